package com.brarano.app.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Dates shown to the user.
 */
public class DateUtils {

    /** A format for the pattern, in the device's locale. */
    public static SimpleDateFormat getDateFormat(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault());
    }
}
