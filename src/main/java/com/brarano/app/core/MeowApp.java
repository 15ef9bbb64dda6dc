package com.brarano.app.core;

import android.app.Application;
import android.content.SharedPreferences;

import com.brarano.app.logic.protocol.GameConfigProtocol;
import com.brarano.app.logic.videogame.GameDataManager;

/**
 * The application: keeps the logged-in user's id.
 */
public class MeowApp extends Application {
    private static MeowApp instance;

    public static MeowApp getInstance() {
        return instance;
    }

    /** Whether the game config says the app runs without pay; false until it is loaded. */
    public boolean isNoPay() {
        GameConfigProtocol.Response config = GameDataManager.getInstance().getGameConfig();
        return config != null && config.isNoPay();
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
