package com.brarano.app.logic.videogame.model;

import java.io.Serializable;

/**
 * A user offered in a video game, as the app server sends it.
 */
public class VideoGameUser implements Serializable {
    private String nickname;
    private String avatar;
    /** The drawable of the user's country flag; 0 for none. */
    private int flagId;

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getFlagId() {
        return flagId;
    }
}
