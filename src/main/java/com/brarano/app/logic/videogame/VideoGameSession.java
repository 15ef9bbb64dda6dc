package com.brarano.app.logic.videogame;

/**
 * The running video game session. The calls themselves are not part of this code, so nothing here
 * acts on a closed free call offer yet.
 */
public class VideoGameSession {
    private static final VideoGameSession instance = new VideoGameSession();

    private VideoGameSession() {
    }

    public static VideoGameSession getInstance() {
        return instance;
    }

    public void onFreeCallClosed() {
    }
}
