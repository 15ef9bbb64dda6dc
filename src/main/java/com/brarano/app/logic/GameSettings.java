package com.brarano.app.logic;

import android.content.Context;
import android.content.SharedPreferences;

import com.brarano.app.core.MeowApp;

import java.util.Collections;

/**
 * Game settings kept in SharedPreferences.
 */
public class GameSettings {
    private static final GameSettings instance = new GameSettings();

    public static GameSettings getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return MeowApp.getInstance().getSharedPreferences("game_settings", Context.MODE_PRIVATE);
    }

    /**
     * Whether the user has blocked this id (the set "blocked_ids").
     */
    public boolean isBlocked(String id) {
        return prefs().getStringSet("blocked_ids", Collections.<String>emptySet()).contains(id);
    }

    /** Whether the Find tab should refresh its list when it shows next. */
    public boolean isRefreshNeeded() {
        return prefs().getBoolean("refresh_needed", false);
    }

    public void setRefreshNeeded(boolean needed) {
        prefs().edit().putBoolean("refresh_needed", needed).apply();
    }
}
