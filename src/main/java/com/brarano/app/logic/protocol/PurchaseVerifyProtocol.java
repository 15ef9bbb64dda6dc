package com.brarano.app.logic.protocol;

import java.io.Serializable;

/**
 * 80: has the app server verify a store purchase of a product for the user.
 */
public class PurchaseVerifyProtocol {

    public static class Request extends BaseRequest {
        private String userId;
        private String productId;
        private String purchaseToken;

        public Request(String userId, String productId, String purchaseToken) {
            super(80, "pay/verify", Response.class);
            this.userId = userId;
            this.productId = productId;
            this.purchaseToken = purchaseToken;
        }
    }

    public static class Response implements Serializable {
    }
}
