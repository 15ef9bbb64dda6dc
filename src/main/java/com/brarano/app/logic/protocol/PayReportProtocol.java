package com.brarano.app.logic.protocol;

import java.io.Serializable;

/**
 * A pay report (a selection, a buy click, a purchase's success or failure); its answer is not read.
 */
public class PayReportProtocol {

    public static class Request extends BaseRequest {
        private String type;
        private String userId;
        private String sceneType;
        private String product;
        private String price;

        public Request(String type, String userId, String sceneType, String product, String price) {
            super(0, "pay/report", Response.class);
            this.type = type;
            this.userId = userId;
            this.sceneType = sceneType;
            this.product = product;
            this.price = price;
        }
    }

    public static class Response implements Serializable {
    }
}
