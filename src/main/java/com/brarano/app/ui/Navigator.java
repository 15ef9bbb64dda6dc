package com.brarano.app.ui;

import android.app.Activity;
import android.content.Intent;

import com.brarano.app.core.MeowApp;

/**
 * Opens the app's screens, from the application context.
 */
public class Navigator {
    private static final Navigator instance = new Navigator();

    public static Navigator getInstance() {
        return instance;
    }

    public static LoginChecker getLoginChecker() {
        return new LoginChecker();
    }

    /** Lets a screen go on when a user is logged in, else opens the sign-up screen. */
    public static class LoginChecker {
        public boolean checkLogin(Activity activity) {
            if (MeowApp.getInstance().isLoggedIn()) {
                return true;
            }
            activity.startActivity(new Intent(activity, SignUpActivity.class));
            return false;
        }
    }

    public boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
