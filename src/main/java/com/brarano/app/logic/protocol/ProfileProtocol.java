/*
 * Pairs code 81 on route user/profile with an answer holding one CardInfo as profile. The user id
 * is given through setUserId, and getUserId reads it back, null until set.
 */
package com.brarano.app.logic.protocol;

import com.brarano.app.logic.videogame.model.CardInfo;

import java.io.Serializable;

/**
 * 81: a user's profile.
 */
public class ProfileProtocol {

    public static class Request extends BaseRequest {
        private String userId;

        public Request() {
            super(81, "user/profile", Response.class);
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

    public static class Response implements Serializable {
        private CardInfo profile;

        public CardInfo getProfile() {
            return profile;
        }
    }
}
