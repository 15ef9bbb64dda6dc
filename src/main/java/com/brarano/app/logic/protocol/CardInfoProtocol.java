/*
 * Pairs request code 101 on route game/cardInfo with an answer holding one CardInfo; the
 * constructor binds the request to the user whose card is asked for.
 */
package com.brarano.app.logic.protocol;

import com.brarano.app.logic.videogame.model.CardInfo;

import java.io.Serializable;

/**
 * 101: a user's card info (its card count).
 */
public class CardInfoProtocol {

    public static class Request extends BaseRequest {
        private String userId;

        public Request(String userId) {
            super(101, "game/cardInfo", Response.class);
            this.userId = userId;
        }
    }

    public static class Response implements Serializable {
        private CardInfo cardInfo;

        public CardInfo getCardInfo() {
            return cardInfo;
        }
    }
}
