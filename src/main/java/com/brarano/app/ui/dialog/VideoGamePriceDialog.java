/*
 * Shows a card's nickname as the title and its price in the hint, built on
 * CommonHintDialog.Builder with a dialog of this type; the OK button reports 0 to the callback.
 */
package com.brarano.app.ui.dialog;

import android.content.Context;

import com.brarano.app.R;
import com.brarano.app.logic.videogame.model.CardInfo;

/**
 * A card's call price; OK calls back with 0.
 */
public class VideoGamePriceDialog extends CommonHintDialog {

    public VideoGamePriceDialog(Context context) {
        super(context);
    }

    public static class Builder extends CommonHintDialog.Builder {

        public Builder(Context context) {
            // Cancelable with a null hint; setCard must be called to fill in the title and the
            // text.
            super(new VideoGamePriceDialog(context), true, null);
        }

        public Builder setCard(CardInfo card) {
            setText(R.id.tvTitle, card.getNickname());
            // The price is a format argument of the string resource video_game_price.
            setText(R.id.tvHint, dialog.getContext().getString(R.string.video_game_price, card.getPrice()));
            return this;
        }

        @Override
        public Builder setCallback(DialogCallback callback) {
            super.setCallback(callback);
            return this;
        }

        @Override
        public VideoGamePriceDialog build() {
            // The cast holds because the constructor passed a VideoGamePriceDialog.
            return (VideoGamePriceDialog) dialog;
        }
    }
}
