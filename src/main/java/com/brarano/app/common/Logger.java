/*
 * Writes debug messages to Android's log under one fixed tag.
 */
package com.brarano.app.common;

import android.util.Log;

public class Logger {
    private static final String TAG = "Meow";

    public static void debug(String message) {
        Log.d(TAG, message);
    }
}
