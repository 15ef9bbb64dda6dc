/*
 * Pairs code 103 on route pay/channels, sent with a package id, with an answer listing that
 * package's ChannelItems; PayManager stores the list only when the result is 0 and an answer came
 * back.
 */
package com.brarano.app.logic.protocol;

import com.brarano.app.logic.net.model.ChannelInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 103: the pay channels for a package.
 */
public class ChannelListProtocol {

    public static class Request extends BaseRequest {
        private String packageId;

        public Request(String packageId) {
            super(103, "pay/channels", Response.class);
            this.packageId = packageId;
        }
    }

    public static class Response implements Serializable {
        private List<ChannelInfo.ChannelItem> channels;

        public List<ChannelInfo.ChannelItem> getChannels() {
            return channels;
        }
    }
}
