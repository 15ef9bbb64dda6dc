/*
 * Sends the logged-in user's history request through RequestManager with this singleton as
 * handler, and turns an answer message into a HistoryEvent posted on the default EventBus.
 */
package com.brarano.app.logic.videogame;

import android.os.Message;

import com.brarano.app.core.BaseManager;
import com.brarano.app.core.MeowApp;
import com.brarano.app.logic.event.BaseEvent;
import com.brarano.app.logic.protocol.HistoryProtocol;
import com.brarano.app.net.RequestManager;

import org.greenrobot.eventbus.EventBus;

/**
 * The logged-in user's game history.
 */
public class VideoGameManager extends BaseManager {
    private static final VideoGameManager instance = new VideoGameManager();

    public static class HistoryEvent extends BaseEvent {
    }

    private VideoGameManager() {
    }

    public static VideoGameManager getInstance() {
        return instance;
    }

    /** Asks for the history: HistoryEvent 172. */
    public void requestHistory() {
        HistoryProtocol.Request req = new HistoryProtocol.Request();
        // The user id is read at call time, so each request names whoever is logged in when it is
        // sent.
        req.setUserId(MeowApp.getInstance().getLoginUserId());
        RequestManager.getInstance().request(req, this);
    }

    @Override
    public void onMainThread(Message msg) {
        HistoryEvent evt = new HistoryEvent();
        evt.setMsgWhat(msg.what);
        // The event carries only msg.what and the "result" int; the "resp" object in the same data
        // is not copied into it.
        evt.setResult(msg.getData().getInt("result"));
        EventBus.getDefault().post(evt);
    }
}
