/*
 * Shows a received judge: the sender card's nickname as the title and the judge's content as the
 * hint. This builder does not override setCallback, so that call returns the base Builder and
 * should come after setData in a chain.
 */
package com.brarano.app.ui.dialog;

import android.content.Context;

import com.brarano.app.R;
import com.brarano.app.logic.videogame.GameDataManager;
import com.brarano.app.logic.videogame.model.CardInfo;

/**
 * A judge the user received: who sent it and its text; OK closes it.
 */
public class VideoGameReceviedJudgeDialog extends CommonHintDialog {

    public VideoGameReceviedJudgeDialog(Context context) {
        super(context);
    }

    public static class Builder extends CommonHintDialog.Builder {

        public Builder(Context context) {
            super(new VideoGameReceviedJudgeDialog(context), true, null);
        }

        /**
         * The card is used only for its nickname, and both arguments must be non-null.
         */
        public Builder setData(GameDataManager.JudgeInfo judge, CardInfo card) {
            setText(R.id.tvTitle, card.getNickname());
            setText(R.id.tvHint, judge.content);
            return this;
        }

        @Override
        public VideoGameReceviedJudgeDialog build() {
            // The cast holds because the constructor passed this dialog type.
            return (VideoGameReceviedJudgeDialog) dialog;
        }
    }
}
