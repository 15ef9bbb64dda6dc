/*
 * Pairs code 118 on route user/follow with an answer holding an array of RoomInfo for the followed
 * users.
 */
package com.brarano.app.logic.protocol;

import com.brarano.app.logic.room.data.GameRoomData;

import java.io.Serializable;

/**
 * 118: the rooms of the users the logged-in user follows.
 */
public class FollowDataProtocol {

    public static class Request extends BaseRequest {
        private String userId;

        public Request() {
            super(118, "user/follow", Response.class);
        }

        /**
         * userId is given after construction, so a request sent without this call carries null.
         */
        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

    public static class Response implements Serializable {
        private GameRoomData.RoomInfo[] follows;

        public GameRoomData.RoomInfo[] getFollows() {
            return follows;
        }
    }
}
