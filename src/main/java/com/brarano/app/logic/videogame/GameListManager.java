/*
 * Holds a singleton that requests a room list through RoomListProtocol and keeps the returned
 * cards until a caller takes them. requestGameList sends the request with this manager as
 * callback. onAsynThread passes on only replies whose code is in requestCodes, which holds just
 * 134. onMainThread then refills gameList on success and posts a GameListEvent with the result and
 * code. consumeGameList hands out a copy and drops the stored list, so each reply's data can be
 * taken once. setCurrentGame also records the card in a cache of 20 entries keyed by id.
 */
package com.brarano.app.logic.videogame;

import android.os.Bundle;
import android.os.Message;

import com.brarano.app.core.BaseManager;
import com.brarano.app.logic.cache.LimitedCache;
import com.brarano.app.logic.event.BaseEvent;
import com.brarano.app.logic.protocol.room.RoomListProtocol;
import com.brarano.app.logic.videogame.model.CardInfo;
import com.brarano.app.net.RequestManager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class GameListManager extends BaseManager {
    public static class GameListEvent extends BaseEvent {
    }

    private static GameListManager instance;
    private ArrayList<Integer> requestCodes = new ArrayList<Integer>();
    private List<CardInfo> gameList;
    private LimitedCache<String, CardInfo> gameCache;
    private boolean loading = false;

    private int index = 0;
    private CardInfo currentGame;

    private GameListManager() {
    }

    /**
     * Returns a new copy and then clears and nulls gameList, so a second call returns null until
     * another successful reply arrives; an empty stored list also yields null.
     */
    public List<CardInfo> consumeGameList() {
        if (gameList != null && gameList.size() > 0) {
            List<CardInfo> result = new ArrayList<CardInfo>();
            result.addAll(gameList);
            gameList.clear();
            gameList = null;
            return result;
        }
        return null;
    }

    /**
     * 应用最新的列表
     */
    private boolean applyPendingList() {
        // Takes the stored list through consumeGameList; when there was one, or a refresh was
        // flagged, it becomes pendingGames, index restarts at 0, the current game is cleared and
        // true is returned. With only the flag set, pendingGames becomes null.
        boolean result = false;
        List<CardInfo> templist = consumeGameList();
        if (templist != null || pendingRefresh) {
            pendingGames = templist;
            index = 0;
            setCurrentGame(null);
            result = true;
        }
        return result;
    }

    //游戏列表数据
    private List<CardInfo> pendingGames;
    private int currentIndex = -1;

    public void setCurrentGame(CardInfo game) {
        currentGame = game;
        cacheGame(game);
    }

    private void cacheGame(CardInfo game) {
        if (game != null) {
            // The cache is created on the first non-null card with a limit of 20; a null card is
            // still set as currentGame by setCurrentGame but never cached.
            if (gameCache == null) {
                gameCache = new LimitedCache<>(20);
            }
            gameCache.remove(game.getId());
            gameCache.put(game.getId(), game);
        }
    }

    private boolean pendingRefresh = false;

    public static GameListManager getInstance() {
        // Lazy creation under a lock; code 134 is registered once, when the instance is built, so
        // onAsynThread accepts room-list replies.
        if (instance != null) return instance;
        synchronized (GameDataManager.class) {
            if (instance == null) {
                instance = new GameListManager();
                // A new instance already has a list from its field initializer, so this takes the
                // else branch and empties it before adding the code.
                if (instance.requestCodes == null) {
                    instance.requestCodes = new ArrayList<Integer>();
                } else {
                    instance.requestCodes.clear();
                }
                instance.requestCodes.add(134);
            }
        }
        return instance;
    }

    public void requestGameList() {
        RoomListProtocol.Request req = new RoomListProtocol.Request();
        RequestManager.getInstance().request(req, this);
    }


    @Override
    public void onAsynThread(Message msg) {
        // Replies with any other code stop here and never reach onMainThread.
        if (requestCodes.contains(msg.what)) {
            sendToMainThread(msg);
        }
    }

    @Override
    public void onMainThread(Message msg) {
        Bundle bundle = null;
        GameListEvent evt = new GameListEvent();
        if (msg != null) {
            bundle = msg.getData();
        }
        // Stays 1, meaning failure, when the message carries no bundle; a "result" of 0 means
        // success.
        int result = 1;
        int msgWhat = msg.what;

        if (bundle != null) {
            result = bundle.getInt("result");
        }

        if (msgWhat == 134) {

            // Cleared on every reply with code 134, whether it succeeded or not.
            loading = false;
            if (result == 0) {
                // On success gameList is emptied and refilled from the response array; a null
                // array leaves it empty, and a null response keeps the previous list.
                RoomListProtocol.Response resp = (RoomListProtocol.Response) bundle.getSerializable("resp");
                if (resp != null) {
                    if (gameList == null) {
                        gameList = new ArrayList<CardInfo>();
                    }
                    gameList.clear();
                    if (resp.getData() != null) {
                        CardInfo[] data = resp.getData();
                        for (CardInfo g : data) {
                            gameList.add(g);
                        }
                    }
                }
            }
            // With a refresh flagged, the new list moves straight into pendingGames and the flag
            // is reset.
            if (pendingRefresh) {
                applyPendingList();
                pendingRefresh = false;
            }
        }

        // Every message that reaches here posts an event, whatever its code.
        evt.setResult(result);
        evt.setMsgWhat(msgWhat);
        EventBus.getDefault().post(evt);
    }
}
