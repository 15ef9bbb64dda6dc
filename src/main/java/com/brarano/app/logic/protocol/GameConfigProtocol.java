package com.brarano.app.logic.protocol;

import com.brarano.app.logic.videogame.model.CardInfo;

import java.io.Serializable;

/**
 * 83: the game config: the match card, and whether the app runs without pay and shows flags.
 */
public class GameConfigProtocol {

    public static class Request extends BaseRequest {

        public Request() {
            super(83, "game/config", Response.class);
        }
    }

    public static class Response implements Serializable {
        private CardInfo matchCard;
        private boolean noPay;
        private boolean showFlag;

        public CardInfo getMatchCard() {
            return matchCard;
        }

        public boolean isNoPay() {
            return noPay;
        }

        public boolean isShowFlag() {
            return showFlag;
        }
    }
}
