/*
 * Lets code without a Context read strings, colors and drawables through the application instance,
 * resolved against the application's configuration.
 */
package com.brarano.app.util;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.brarano.app.core.MeowApp;

/**
 * The app's resources, read from the application context.
 */
public class ResourceUtil {

    public static String getString(int resId) {
        return MeowApp.getInstance().getString(resId);
    }

    /**
     * Returns the resolved color value, not the resource id.
     */
    public static int getColor(int resId) {
        return ContextCompat.getColor(MeowApp.getInstance(), resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(MeowApp.getInstance(), resId);
    }
}
