/*
 * Describes request 134 on path room/list. The Response gives the rooms as a CardInfo array and a
 * flag for more pages.
 */
package com.brarano.app.logic.protocol.room;

import com.brarano.app.logic.protocol.BaseRequest;
import com.brarano.app.logic.videogame.model.CardInfo;

import java.io.Serializable;

/**
 * 134: the game (room) list.
 */
public class RoomListProtocol {

    public static class Request extends BaseRequest {
        private int type;
        /**
         * The page starts at 1 and has no setter, and type has no setter and stays 0. A request
         * built here therefore always sends type 0 and page 1.
         */
        private int page = 1;

        public Request() {
            super(134, "room/list", Response.class);
        }

        public int getType() {
            return type;
        }

        public int getPage() {
            return page;
        }
    }

    public static class Response implements Serializable {
        private CardInfo[] data;
        private boolean hasMore;

        public CardInfo[] getData() {
            return data;
        }

        public boolean hasMore() {
            return hasMore;
        }
    }
}
