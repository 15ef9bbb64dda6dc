/*
 * Pairs code 172 on route game/history, with the user id given through setUserId, with an answer
 * holding the played-with users as an array of CardInfo.
 */
package com.brarano.app.logic.protocol;

import com.brarano.app.logic.videogame.model.CardInfo;

import java.io.Serializable;

/**
 * 172: the users the logged-in user has played with.
 */
public class HistoryProtocol {

    public static class Request extends BaseRequest {
        private String userId;

        public Request() {
            super(172, "game/history", Response.class);
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

    public static class Response implements Serializable {
        private CardInfo[] history;
    }
}
