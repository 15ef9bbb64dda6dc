package com.brarano.app.logic.videogame;

/**
 * The running video game session: whether the user closed its free call offer.
 */
public class VideoGameSession {
    private static final VideoGameSession instance = new VideoGameSession();
    private boolean freeCallClosed;

    private VideoGameSession() {
    }

    public static VideoGameSession getInstance() {
        return instance;
    }

    public void onFreeCallClosed() {
        freeCallClosed = true;
    }

    public boolean isFreeCallClosed() {
        return freeCallClosed;
    }
}
