package com.brarano.app.logic;

import java.io.Serializable;

/**
 * App updates.
 */
public class UpdateManager {

    /** An available update: its text, and whether the app must be updated to go on. */
    public static class UpdateInfo implements Serializable {
        public boolean forceUpdate;
        public String message;
    }
}
