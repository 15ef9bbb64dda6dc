package com.brarano.app.common;

/**
 * The app's constants.
 */
public class Constants {
    /** The app's web page. */
    public static final String WEB_PAGE_URL = "https://www.example.com/";
}
