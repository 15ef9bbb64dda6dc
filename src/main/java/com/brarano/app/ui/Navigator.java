package com.brarano.app.ui;

import android.app.Activity;

/**
 * Opens the app's screens, from the application context.
 */
public class Navigator {
    private static final Navigator instance = new Navigator();

    public static Navigator getInstance() {
        return instance;
    }

    public boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /** The search screen (not part of this code), told where it was opened from. */
    public static void openSearch(String source) {
        com.brarano.app.core.MeowApp.getInstance().startActivity(
                new android.content.Intent("com.brarano.app.action.SEARCH").putExtra("source", source)
                        .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void openWebPage(String url) {
        openJumpUi(url);
    }

    /** Views the uri (a banner's jump target). */
    public static void openJumpUi(String uri) {
        com.brarano.app.core.MeowApp.getInstance().startActivity(
                new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(uri))
                        .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
