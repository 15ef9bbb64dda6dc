/*
 * Summarises a finished game: the other user's nickname as the title, and the call duration and
 * coins in the hint. It is built on CommonHintDialog.Builder, and OK reports 0 to the callback.
 */
package com.brarano.app.ui.dialog;

import android.content.Context;

import com.brarano.app.R;
import com.brarano.app.logic.videogame.GameDataManager;

/**
 * A finished game: with whom, the call time and the coins; OK calls back with 0.
 */
public class VideoGameResultDialog extends CommonHintDialog {

    public VideoGameResultDialog(Context context) {
        super(context);
    }

    public static class Builder extends CommonHintDialog.Builder {

        public Builder(Context context) {
            super(new VideoGameResultDialog(context), true, null);
        }

        public Builder setResult(GameDataManager.GameResult result) {
            setText(R.id.tvTitle, result.nickname);
            // The duration and coins are, in that order, the format arguments of the string
            // resource video_game_result.
            setText(R.id.tvHint, dialog.getContext().getString(R.string.video_game_result, result.duration, result.coins));
            return this;
        }

        @Override
        public Builder setCallback(DialogCallback callback) {
            super.setCallback(callback);
            return this;
        }

        @Override
        public VideoGameResultDialog build() {
            // The cast holds because the constructor passed a VideoGameResultDialog.
            return (VideoGameResultDialog) dialog;
        }
    }
}
