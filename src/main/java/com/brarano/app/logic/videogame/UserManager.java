/*
 * Holds the logged-in user's profile from the last successful profile answer. refreshMyProfile
 * sends the request. onMainThread stores the profile and posts a UserProfileEvent, and other
 * managers such as GameDataManager read and update the held profile.
 */
package com.brarano.app.logic.videogame;

import android.os.Bundle;
import android.os.Message;

import com.brarano.app.core.BaseManager;
import com.brarano.app.core.MeowApp;
import com.brarano.app.logic.event.BaseEvent;
import com.brarano.app.logic.protocol.ProfileProtocol;
import com.brarano.app.logic.videogame.model.CardInfo;
import com.brarano.app.net.RequestManager;

import org.greenrobot.eventbus.EventBus;

/**
 * The logged-in user's profile.
 */
public class UserManager extends BaseManager {
    private static final UserManager instance = new UserManager();
    private CardInfo myProfile;

    public static class UserProfileEvent extends BaseEvent {
        public String userId;
    }

    private UserManager() {
    }

    public static UserManager getInstance() {
        return instance;
    }

    public CardInfo getMyProfile() {
        return myProfile;
    }

    /**
     * The result is false while no profile has loaded yet.
     */
    public boolean isAuthorized() {
        return myProfile != null && myProfile.isAuthorized();
    }

    /** Asks for the logged-in user's profile: UserProfileEvent 81. */
    public void refreshMyProfile() {
        ProfileProtocol.Request req = new ProfileProtocol.Request();
        req.setUserId(MeowApp.getInstance().getLoginUserId());
        RequestManager.getInstance().request(req, this);
    }

    @Override
    public void onMainThread(Message msg) {
        Bundle data = msg.getData();
        int result = data.getInt("result");
        // The request is read back so that the event can carry the user id that was asked for.
        ProfileProtocol.Request req = (ProfileProtocol.Request) data.getSerializable("req");
        ProfileProtocol.Response resp = (ProfileProtocol.Response) data.getSerializable("resp");
        // A failed or empty answer keeps the previous profile, which is null before the first
        // success.
        if (result == 0 && resp != null && resp.getProfile() != null) {
            myProfile = resp.getProfile();
        }
        UserProfileEvent evt = new UserProfileEvent();
        evt.setMsgWhat(msg.what);
        evt.setResult(result);
        // The user id comes from the request rather than the answer, so it is present even on
        // failure.
        evt.userId = req.getUserId();
        EventBus.getDefault().post(evt);
    }
}
