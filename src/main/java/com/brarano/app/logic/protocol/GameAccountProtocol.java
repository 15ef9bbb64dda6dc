package com.brarano.app.logic.protocol;

/**
 * 81: a user's game account, answered as card info.
 */
public class GameAccountProtocol {

    public static class Request extends BaseRequest {
        private String userId;

        public Request(String userId) {
            super(81, "game/account", CardInfoProtocol.Response.class);
            this.userId = userId;
        }
    }
}
