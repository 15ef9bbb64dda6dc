package com.brarano.app.logic.tip;

import android.content.Context;

import com.brarano.app.core.BaseManager;
import com.brarano.app.core.MeowApp;
import com.brarano.app.logic.protocol.TipReportProtocol;
import com.brarano.app.net.RequestManager;

/**
 * Analytics: reports what the user did to the app server; the answer is not used.
 */
public class TipDialogManager extends BaseManager {
    private static final TipDialogManager instance = new TipDialogManager();

    private TipDialogManager() {
    }

    public static TipDialogManager getInstance() {
        return instance;
    }

    public void report(Context context, String key) {
        RequestManager.getInstance().request(
                new TipReportProtocol.Request(MeowApp.getInstance().getLoginUserId(), key), this);
    }
}
