/*
 * Converts dp to whole pixels and reads the screen width in pixels.
 */
package com.brarano.app.util;

import android.content.Context;

import com.brarano.app.core.MeowApp;

public class DensityUtil {

    public static int dp2px(float dp) {
        // Rounds to the nearest pixel, so 12 dp at density 1.5 gives 18 px.
        return Math.round(dp * MeowApp.getInstance().getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
