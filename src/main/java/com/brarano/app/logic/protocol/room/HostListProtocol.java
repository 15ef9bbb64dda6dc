/*
 * Describes request 175 on path host/list, which fetches hosts one page at a time. The caller sets
 * a gender type and a page number on the request. The Response returns that page's hosts as
 * CardInfo entries, plus a flag that the caller reads to decide whether to ask for the next page.
 */
package com.brarano.app.logic.protocol.room;

import com.brarano.app.logic.protocol.BaseRequest;
import com.brarano.app.logic.videogame.model.CardInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 175: the host list, a page at a time.
 */
public class HostListProtocol {

    public static class Request extends BaseRequest {
        private int genderType;
        private int page;

        /**
         * Gender type and page stay 0 until their setters are called, so a request sent without
         * them asks for page 0 and gender type 0.
         */
        public Request() {
            super(175, "host/list", Response.class);
        }

        public int getGenderType() {
            return genderType;
        }

        public void setGenderType(int genderType) {
            this.genderType = genderType;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }
    }

    public static class Response implements Serializable {
        private List<CardInfo> hostList;
        private boolean hasMore;

        public List<CardInfo> getHostList() {
            return hostList;
        }

        public boolean hasMore() {
            return hasMore;
        }
    }
}
