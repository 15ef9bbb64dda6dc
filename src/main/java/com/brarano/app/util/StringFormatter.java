/*
 * Gives null-tolerant empty and blank checks, plus formatting in a fixed locale.
 */
package com.brarano.app.util;

import java.util.Locale;

public class StringFormatter {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isBlank(String s) {
        // Whitespace-only strings count as blank, since trim removes every character up to a
        // space.
        return s == null || s.trim().length() == 0;
    }

    public static String format(String fmt, Object... args) {
        // Locale.US keeps numbers the same on every device, so %.1f of 2.5 always gives 2.5.
        return String.format(Locale.US, fmt, args);
    }
}
