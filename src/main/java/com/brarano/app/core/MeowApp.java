package com.brarano.app.core;

import android.app.Application;
import android.content.SharedPreferences;

/**
 * The application: keeps the logged-in user's id.
 */
public class MeowApp extends Application {
    private static MeowApp instance;

    public static MeowApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    private SharedPreferences getLoginPrefs() {
        return getSharedPreferences("login", MODE_PRIVATE);
    }

    /**
     * The logged-in user's id, null when logged out. (Context has a hidden int getUserId().)
     */
    public String getLoginUserId() {
        return getLoginPrefs().getString("user_id", null);
    }

    public void setLoginUserId(String userId) {
        getLoginPrefs().edit().putString("user_id", userId).apply();
    }

    public boolean isLoggedIn() {
        return getLoginUserId() != null;
    }
}
