package com.brarano.app.logic.net.model;

import java.io.Serializable;

/**
 * Pay channels, as the app server lists them for a package.
 */
public class ChannelInfo {

    public static class ChannelItem implements Serializable {
        private int type;
        private int eType;
        private String name;

        public int getType() {
            return type;
        }

        public int geteType() {
            return eType;
        }

        public String getName() {
            return name;
        }
    }
}
