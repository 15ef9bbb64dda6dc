/*
 * Describes request 174 on path rank/list. The caller picks a rank id, a gender type and a page
 * with the setters; each defaults to 0 otherwise. One Response holds both a user list and a host
 * list for that page, plus a flag that the caller reads to decide whether to ask for the next
 * page.
 */
package com.brarano.app.logic.protocol.room;

import com.brarano.app.logic.protocol.BaseRequest;
import com.brarano.app.logic.videogame.model.CardInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 174: a rank list (rank id 1 hot, 2 new) of hosts and users, by gender type, a page at a time.
 */
public class RankListProtocol {

    public static class Request extends BaseRequest {
        private int genderType;
        private int page;
        /**
         * The rank id defaults to 0, which is neither of the ids 1 or 2 listed above, so a caller
         * must set it to get either list.
         */
        private int rankid;

        public Request() {
            super(174, "rank/list", Response.class);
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

        public int getRankid() {
            return rankid;
        }

        public void setRankid(int rankid) {
            this.rankid = rankid;
        }
    }

    public static class Response implements Serializable {
        /**
         * Users and hosts come back as separate lists from the same answer; either may be null if
         * the answer left it out.
         */
        private List<CardInfo> userList;
        private List<CardInfo> hostList;
        private boolean hasMore;

        public List<CardInfo> getUserList() {
            return userList;
        }

        public List<CardInfo> getHostList() {
            return hostList;
        }

        public boolean hasMore() {
            return hasMore;
        }
    }
}
