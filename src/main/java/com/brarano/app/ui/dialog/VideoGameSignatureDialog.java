/*
 * Shows a card's nickname as the title and its signature as the hint, built on
 * CommonHintDialog.Builder; the OK button reports 0 to the callback.
 */
package com.brarano.app.ui.dialog;

import android.content.Context;

import com.brarano.app.R;
import com.brarano.app.logic.videogame.model.CardInfo;

/**
 * A card's signature; OK calls back with 0.
 */
public class VideoGameSignatureDialog extends CommonHintDialog {

    public VideoGameSignatureDialog(Context context) {
        super(context);
    }

    public static class Builder extends CommonHintDialog.Builder {

        public Builder(Context context) {
            super(new VideoGameSignatureDialog(context), true, null);
        }

        public Builder setCard(CardInfo card) {
            setText(R.id.tvTitle, card.getNickname());
            // A null signature shows as empty text, since setText still makes the hint visible.
            setText(R.id.tvHint, card.getSignature());
            return this;
        }

        @Override
        public Builder setCallback(DialogCallback callback) {
            super.setCallback(callback);
            return this;
        }

        @Override
        public VideoGameSignatureDialog build() {
            // The cast holds because the constructor passed a VideoGameSignatureDialog.
            return (VideoGameSignatureDialog) dialog;
        }
    }
}
