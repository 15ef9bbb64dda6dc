package com.brarano.app.logic.videogame;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.brarano.app.core.BaseManager;
import com.brarano.app.core.MeowApp;
import com.brarano.app.logic.event.BaseEvent;
import com.brarano.app.logic.net.model.InviteCodeResult;
import com.brarano.app.logic.protocol.CardInfoProtocol;
import com.brarano.app.logic.protocol.FollowDataProtocol;
import com.brarano.app.logic.protocol.GameAccountProtocol;
import com.brarano.app.logic.protocol.GameConfigProtocol;
import com.brarano.app.logic.protocol.InviteCodeProtocol;
import com.brarano.app.logic.protocol.MyInfoProtocol;
import com.brarano.app.logic.protocol.VipStatusProtocol;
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
    private CardInfo cardInfo;
    private CardInfo currentCard;
    private GameConfigProtocol.Response gameConfig;
    private JudgeInfo receivedJudge;
    private InviteCodeResult.InviteInfo inviteInfo;
    private String inviteUserId;
    private CardInfo myInfo;
    private GameRoomData.RoomInfo[] followList;

    public static class GameDataEvent extends BaseEvent {
    }

    /** A finished game: with whom, how long (seconds) and the coins it cost. */
    public static class GameResult implements Serializable {
        public String nickname;
        public int duration;
        public int coins;
    }

    /** A judge the user received: its text. */
    public static class JudgeInfo implements Serializable {
        public String content;
    }

    private GameDataManager() {
    }

    public static GameDataManager getInstance() {
        return instance;
    }

    /** The logged-in user's card info (card count), null until asked for. */
    public CardInfo getCardInfo() {
        return cardInfo;
    }

    /** Asks for the card info: GameDataEvent 101. */
    public void queryCardInfo() {
        RequestManager.getInstance().request(new CardInfoProtocol.Request(MeowApp.getInstance().getLoginUserId()), this);
    }

    public void refreshCardInfo() {
        queryCardInfo();
    }

    /** Asks for the game account, which updates the card info: GameDataEvent 81. */
    public void queryGameAccount() {
        RequestManager.getInstance().request(new GameAccountProtocol.Request(MeowApp.getInstance().getLoginUserId()), this);
    }

    /** Asks for the VIP status and expiration, which go into the profile: GameDataEvent 105. */
    public void refreshStatus() {
        RequestManager.getInstance().request(new VipStatusProtocol.Request(MeowApp.getInstance().getLoginUserId()), this);
    }

    public CardInfo getCurrentCard() {
        return currentCard;
    }

    /** The logged-in user's invite info; asks for it (120) once while none is held for the user. */
    public InviteCodeResult.InviteInfo getInviteInfo() {
        String userId = MeowApp.getInstance().getLoginUserId();
        if (!TextUtils.equals(userId, inviteUserId)) {
            inviteUserId = userId;
            inviteInfo = null;
            RequestManager.getInstance().request(new InviteCodeProtocol.InfoRequest(userId), this);
        }
        return inviteInfo;
    }

    /** Applies an invite code for the logged-in user (121); success holds the new invite info. */
    public void submitInviteCode(String code) {
        String userId = MeowApp.getInstance().getLoginUserId();
        RequestManager.getInstance().request(new InviteCodeProtocol.SubmitRequest(userId, code), this);
    }

    /** Sets the gender type (0 woman, 1 man, 2 all) of the current card, which the room lists use. */
    public void setMatchGender(int gender) {
        if (currentCard == null) {
            currentCard = new CardInfo();
        }
        currentCard.setGenderType(gender);
    }

    public void setReceivedJudge(JudgeInfo judge) {
        receivedJudge = judge;
    }

    /** Asks for the game config: GameDataEvent 83. */
    public void queryGameConfig() {
        RequestManager.getInstance().request(new GameConfigProtocol.Request(), this);
    }

    /** The game config, null until it is loaded. */
    public GameConfigProtocol.Response getGameConfig() {
        return gameConfig;
    }

    /** The match card of the game config. */
    public CardInfo getMatchCard() {
        return gameConfig != null ? gameConfig.getMatchCard() : null;
    }

    @Override
    public void onMainThread(Message msg) {
        Bundle data = msg.getData();
        int result = data.getInt("result");
        Serializable resp = data.getSerializable("resp");
        if (result == 0 && resp != null) {
            switch (msg.what) {
                case 120:
                case 121:
                    inviteInfo = ((InviteCodeResult) resp).getInviteInfo();
                    break;
                case 83:
                    gameConfig = (GameConfigProtocol.Response) resp;
                    break;
                case 81:
                case 101:
                    cardInfo = ((CardInfoProtocol.Response) resp).getCardInfo();
                    break;
                case 105: {
                    VipStatusProtocol.Response status = (VipStatusProtocol.Response) resp;
                    CardInfo profile = UserManager.getInstance().getMyProfile();
                    if (profile != null) {
                        profile.setVipStatus(status.getVipStatus());
                        profile.setVipExpiration(status.getVipExpiration());
                    }
                    break;
                }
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
