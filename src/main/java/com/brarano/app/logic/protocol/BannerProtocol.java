/*
 * Pairs the banner list request (code 166, route banner/list) with an answer holding a list of
 * BannerData.Banner; the slot set on the request picks the banners.
 */
package com.brarano.app.logic.protocol;

import com.brarano.app.logic.data.banner.BannerData;

import java.io.Serializable;
import java.util.List;

/**
 * 166: the banners of a slot.
 */
public class BannerProtocol {

    public static class Request extends BaseRequest {
        /**
         * Stays 0 unless setSlot is called before sending.
         */
        private int slot;

        public Request() {
            super(166, "banner/list", Response.class);
        }

        public int getSlot() {
            return slot;
        }

        public void setSlot(int slot) {
            this.slot = slot;
        }
    }

    public static class Response implements Serializable {
        private List<BannerData.Banner> banners;

        public List<BannerData.Banner> getBanners() {
            return banners;
        }
    }
}
