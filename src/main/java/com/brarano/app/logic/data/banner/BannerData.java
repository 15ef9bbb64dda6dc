package com.brarano.app.logic.data.banner;

import java.io.Serializable;

/**
 * Banner data from the app server.
 */
public class BannerData {

    /** A banner: its image and the uri that a tap opens (none: the tap does nothing). */
    public static class Banner implements Serializable {
        private String imageUrl;
        private String jumpui;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getJumpui() {
            return jumpui;
        }
    }
}
