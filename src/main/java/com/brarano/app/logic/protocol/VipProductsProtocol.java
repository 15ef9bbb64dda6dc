package com.brarano.app.logic.protocol;

/**
 * 158: the VIP products on sale, answered as a package list.
 */
public class VipProductsProtocol {

    public static class Request extends BaseRequest {

        public Request() {
            super(158, "pay/vipProducts", PackageListProtocol.Response.class);
        }
    }
}
