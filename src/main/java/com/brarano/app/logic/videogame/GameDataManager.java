package com.brarano.app.logic.videogame;

import android.os.Bundle;
import android.os.Message;

import com.brarano.app.core.BaseManager;
import com.brarano.app.core.MeowApp;
import com.brarano.app.logic.event.BaseEvent;
import com.brarano.app.logic.protocol.FollowDataProtocol;
import com.brarano.app.logic.protocol.MyInfoProtocol;
import com.brarano.app.logic.room.data.GameRoomData;
import com.brarano.app.logic.videogame.model.CardInfo;
import com.brarano.app.net.RequestManager;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;

/**
 * The game's data: the current card, whose gender type the room lists use, and the answers that
 * the screens read; each answer posts a GameDataEvent with its code.
 */
public class GameDataManager extends BaseManager {
    private static final GameDataManager instance = new GameDataManager();
    private CardInfo currentCard;

    public static class GameDataEvent extends BaseEvent {
    }

    private GameDataManager() {
    }

    public static GameDataManager getInstance() {
        return instance;
    }

    public CardInfo getCurrentCard() {
        return currentCard;
    }

    @Override
    public void onAsynThread(Message msg) {
        sendToMainThread(msg);
    }

    @Override
    public void onMainThread(Message msg) {
        Bundle data = msg.getData();
        int result = data.getInt("result");
        Serializable resp = data.getSerializable("resp");
        if (result == 0 && resp != null) {
            switch (msg.what) {
                case 116:
                    myInfo = ((MyInfoProtocol.Response) resp).getInfo();
                    break;
                case 118:
                    followList = ((FollowDataProtocol.Response) resp).getFollows();
                    break;
                default:
                    break;
            }
        }
        GameDataEvent evt = new GameDataEvent();
        evt.setMsgWhat(msg.what);
        evt.setResult(result);
        EventBus.getDefault().post(evt);
    }

    private CardInfo myInfo;
    private GameRoomData.RoomInfo[] followList;

    public CardInfo getMyInfo() {
        return myInfo;
    }

    /** Asks for the logged-in user's own card: 116. */
    public void requestMyInfo() {
        MyInfoProtocol.Request req = new MyInfoProtocol.Request();
        req.setUserId(MeowApp.getInstance().getLoginUserId());
        RequestManager.getInstance().request(req, this);
    }

    public GameRoomData.RoomInfo[] getFollowList() {
        return followList;
    }

    /** Asks for the rooms of the users the logged-in user follows: 118. */
    public void requestFollowData() {
        FollowDataProtocol.Request req = new FollowDataProtocol.Request();
        req.setUserId(MeowApp.getInstance().getLoginUserId());
        RequestManager.getInstance().request(req, this);
    }
}
