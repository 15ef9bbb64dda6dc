package com.brarano.app.logic.room.data;

import java.io.Serializable;

/**
 * Rooms as the app server sends them.
 */
public class GameRoomData {

    /** A followed user's room; the screens only count them. */
    public static class RoomInfo implements Serializable {
    }
}
