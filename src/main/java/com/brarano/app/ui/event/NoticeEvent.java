package com.brarano.app.ui.event;

/**
 * Posted by GameCountManager when an answer about notify messages has come in.
 */
public class NoticeEvent {
    public String type;

    public NoticeEvent(String type) {
        this.type = type;
    }
}
