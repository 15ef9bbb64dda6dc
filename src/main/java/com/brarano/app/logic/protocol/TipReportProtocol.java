/*
 * Sends request 200 to path tip/report, carrying one analytics key and the user id. Both are fixed
 * at construction, and the empty Response holds nothing to read.
 */
package com.brarano.app.logic.protocol;

import java.io.Serializable;

/**
 * 200: reports an analytics key for the logged-in user.
 */
public class TipReportProtocol {

    public static class Request extends BaseRequest {
        private String userId;
        private String key;

        public Request(String userId, String key) {
            super(200, "tip/report", Response.class);
            this.userId = userId;
            this.key = key;
        }
    }

    public static class Response implements Serializable {
    }
}
