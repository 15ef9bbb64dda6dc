package com.brarano.app.logic;

import com.brarano.app.logic.event.BaseEvent;

/**
 * GameCountManager's events.
 */
public class CountEvents {

    /** 161 unread cleared, 164 group list reloaded, 169 new notifies arrived. */
    public static class CountEvent extends BaseEvent {
        public CountEvent(int code, int result) {
            setMsgWhat(code);
            setResult(result);
        }
    }
}
