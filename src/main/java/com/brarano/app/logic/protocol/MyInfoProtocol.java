/*
 * Pairs code 116 on route user/myinfo with an answer holding one CardInfo; the user id goes in
 * through setUserId and stays null if it is never set.
 */
package com.brarano.app.logic.protocol;

import com.brarano.app.logic.videogame.model.CardInfo;

import java.io.Serializable;

/**
 * 116: the logged-in user's own card.
 */
public class MyInfoProtocol {

    public static class Request extends BaseRequest {
        private String userId;

        public Request() {
            super(116, "user/myinfo", Response.class);
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

    public static class Response implements Serializable {
        private CardInfo info;

        public CardInfo getInfo() {
            return info;
        }
    }
}
