/*
 * Sends and checks SMS codes through RequestManager and turns each answer, on the main thread,
 * into EventBus events. onMainThread posts an SmsResultEvent with the answer's code and result.
 * For a right code (9, result 0) it first stores the user id as logged in, refreshes the profile
 * and posts a UserProfileEvent 20. A sent code (8, result 0) starts a countdown on the main looper
 * that posts a CountdownTickEvent once a second. handler and seconds are state shared by
 * startCountdown and tick.
 */
package com.brarano.app.logic;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.brarano.app.core.BaseManager;
import com.brarano.app.core.MeowApp;
import com.brarano.app.logic.event.BaseEvent;
import com.brarano.app.logic.protocol.SendCodeProtocol;
import com.brarano.app.logic.protocol.VerifyCodeProtocol;
import com.brarano.app.logic.videogame.UserManager;
import com.brarano.app.net.RequestManager;

import org.greenrobot.eventbus.EventBus;

/**
 * SMS codes of sign-up and find password: SmsResultEvent 8 (sent, then a CountdownTickEvent each
 * second from 60 down to 0) and 9 (checked; a right code logs the phone's user in).
 */
public class SmsCodeManager extends BaseManager {
    public static final String SCENE_SIGNUP = "signup";
    public static final String SCENE_FIND_PASSWORD = "find_pwd";
    private static final int COUNTDOWN_SECONDS = 60;
    private static final SmsCodeManager instance = new SmsCodeManager();
    private Handler handler;
    private int seconds;

    public static class SmsResultEvent extends BaseEvent {
        public String message;
    }

    public static class CountdownTickEvent extends BaseEvent {
        private int seconds;

        public int getSeconds() {
            return seconds;
        }
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            CountdownTickEvent evt = new CountdownTickEvent();
            evt.seconds = seconds;
            EventBus.getDefault().post(evt);
            // Trace: seconds starts at 60, so the events carry 60, 59 and so on down to 0, 61 in
            // all; the run that posts 0 finds 0 > 0 false, leaves seconds at -1 and schedules
            // nothing more.
            if (seconds-- > 0) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    private SmsCodeManager() {
    }

    public static SmsCodeManager getInstance() {
        return instance;
    }

    public void sendCode(String areaCode, String account, String scene) {
        SendCodeProtocol.Request req = new SendCodeProtocol.Request();
        req.setAreaCode(areaCode);
        req.setPhoneNumber(account);
        req.setScene(scene);
        RequestManager.getInstance().request(req, this);
    }

    public void verifyCode(String areaCode, String phoneNumber, String code) {
        VerifyCodeProtocol.Request req = new VerifyCodeProtocol.Request();
        req.setAreaCode(areaCode);
        req.setPhoneNumber(phoneNumber);
        req.setCode(code);
        RequestManager.getInstance().request(req, this);
    }

    @Override
    public void onMainThread(Message msg) {
        Bundle data = msg.getData();
        int result = data.getInt("result");
        SmsResultEvent evt = new SmsResultEvent();
        evt.setMsgWhat(msg.what);
        evt.setResult(result);
        // Only the check answer (9) reads resp; on a failed check, the server's message, when
        // there is one, goes into the result event for the screen.
        if (msg.what == 9) {
            VerifyCodeProtocol.Response resp = (VerifyCodeProtocol.Response) data.getSerializable("resp");
            if (result == 0) {
                // The id is stored before any event is posted, so listeners to the login event or
                // the result event already find MeowApp logged in.
                MeowApp.getInstance().setLoginUserId(resp.getUserId());
                UserManager.getInstance().refreshMyProfile();
                UserManager.UserProfileEvent login = new UserManager.UserProfileEvent();
                login.setMsgWhat(20);
                login.userId = resp.getUserId();
                EventBus.getDefault().post(login);
            } else if (resp != null) {
                evt.message = resp.getMessage();
            }
        }
        // The result event goes out before the countdown starts, so the first tick (60) always
        // follows the SmsResultEvent.
        EventBus.getDefault().post(evt);
        if (msg.what == 8 && result == 0) {
            startCountdown();
        }
    }

    private void startCountdown() {
        // A second sent code restarts the countdown: the earlier handler's pending tick is
        // removed, so two countdowns never decrement the same seconds.
        if (handler != null) {
            handler.removeCallbacks(tick);
        }
        handler = new Handler(Looper.getMainLooper());
        seconds = COUNTDOWN_SECONDS;
        // The first tick runs at once, posting 60 with no delay, and each later tick comes a
        // second after the one before.
        tick.run();
    }
}
