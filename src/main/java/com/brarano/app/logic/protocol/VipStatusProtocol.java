/*
 * Asks path vip/status, as request 105, for one user's VIP state. The Response exposes the status
 * as an int and the expiration as a String, through getters only.
 */
package com.brarano.app.logic.protocol;

import java.io.Serializable;

/**
 * 105: a user's VIP status and its expiration.
 */
public class VipStatusProtocol {

    public static class Request extends BaseRequest {
        private String userId;

        public Request(String userId) {
            super(105, "vip/status", Response.class);
            this.userId = userId;
        }
    }

    public static class Response implements Serializable {
        /**
         * The status is a plain int here; no mapping of its values is defined in this class.
         */
        private int vipStatus;
        private String vipExpiration;

        public int getVipStatus() {
            return vipStatus;
        }

        public String getVipExpiration() {
            return vipExpiration;
        }
    }
}
