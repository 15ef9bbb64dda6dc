/*
 * Sends pay-screen analytics to the app server, one request per event. Each public report method
 * differs only in the type string it passes to the private report method. The answers are not
 * read.
 */
package com.brarano.app.logic.videogame;

import com.brarano.app.core.BaseManager;
import com.brarano.app.logic.protocol.PayReportProtocol;
import com.brarano.app.net.RequestManager;

/**
 * Reports the pay screens' selections, buy clicks and purchase results to the app server.
 */
public class PayOrderManager extends BaseManager {
    private static final PayOrderManager instance = new PayOrderManager();

    private PayOrderManager() {
    }

    public static PayOrderManager getInstance() {
        return instance;
    }

    /** The scene a pay screen was opened from; "unknown" when none is given. */
    public static String normalizeSceneType(String sceneType) {
        // For example, null or "  " gives "unknown", and " home " gives "home". The report methods
        // send sceneType as given, so the caller must apply this if it is wanted.
        return sceneType == null || sceneType.trim().isEmpty() ? "unknown" : sceneType.trim();
    }

    public void reportSelect(String userId, String sceneType, String product, String price) {
        report("select", userId, sceneType, product, price);
    }

    public void reportBuyClick(String userId, String sceneType, String product, String price) {
        report("buyClick", userId, sceneType, product, price);
    }

    public void reportPaySuccess(String userId, String sceneType, String product, String price) {
        report("paySuccess", userId, sceneType, product, price);
    }

    public void reportSelectedPaySuccess(String userId, String sceneType, String product, String price) {
        report("selectedPaySuccess", userId, sceneType, product, price);
    }

    public void reportPayFailure(String userId, String sceneType, String product, String price) {
        report("payFailure", userId, sceneType, product, price);
    }

    public void reportSelectedPayFailure(String userId, String sceneType, String product, String price) {
        report("selectedPayFailure", userId, sceneType, product, price);
    }

    private void report(String type, String userId, String sceneType, String product, String price) {
        // User, scene, product and price pass through as given, with no checks, including nulls.
        RequestManager.getInstance().request(
                new PayReportProtocol.Request(type, userId, sceneType, product, price), this);
    }
}
