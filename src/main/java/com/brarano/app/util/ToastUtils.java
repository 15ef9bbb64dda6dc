package com.brarano.app.util;

import android.widget.Toast;

import com.brarano.app.core.MeowApp;

/**
 * Short toasts from the application context.
 */
public class ToastUtils {

    public static void show(int resId) {
        Toast.makeText(MeowApp.getInstance(), resId, Toast.LENGTH_SHORT).show();
    }
}
