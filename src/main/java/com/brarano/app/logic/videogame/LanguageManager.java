/*
 * Keeps a singleton that fetches the OS language reported for a user id and stores it in a map
 * keyed by that id. requestLanguage sends a LanguageProtocol request for a non-blank id with this
 * manager as callback. Every reply is handed to the main thread, where handleResult stores the id
 * and language on success and posts a LanguageEvent with the result and code. clear empties the
 * map and drops it.
 */
package com.brarano.app.logic.videogame;

import android.os.Bundle;
import android.os.Message;

import com.brarano.app.core.BaseManager;
import com.brarano.app.logic.event.BaseEvent;
import com.brarano.app.logic.protocol.LanguageProtocol;
import com.brarano.app.net.RequestManager;
import com.brarano.app.util.StringFormatter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 主播语言控制器
 */
public class LanguageManager extends BaseManager {
    private static volatile LanguageManager instance;
    private HashMap<String, String> languageMap;
    private ArrayList<Integer> requestCodes = new ArrayList<Integer>();

    private LanguageManager() {
    }

    public static LanguageManager getInstance() {
        // Double-checked creation on a volatile field. The code list reset below runs for every
        // caller that reached the lock, leaving the single code 180.
        if (instance == null) {
            synchronized (LanguageManager.class) {
                if (instance == null) {
                    instance = new LanguageManager();
                }

                if (instance.requestCodes == null) {
                    instance.requestCodes = new ArrayList<Integer>();
                } else {
                    instance.requestCodes.clear();
                }

                instance.requestCodes.add(180);
            }
        }
        return instance;
    }

    @Override
    public void onAsynThread(Message msg) {
        sendToMainThread(msg);
    }

    @Override
    public void onMainThread(Message msg) {
        int what = msg.what;
        // Stays 1, meaning failure, when the message has no bundle.
        int result = 1;
        Bundle data = msg.getData();
        Object req = null;
        Object resp = null;

        if (data != null) {
            req = msg.getData().getSerializable("req");
            resp = msg.getData().getSerializable("resp");
            result = msg.getData().getInt("result");
        }
        handleResult(what, result, req, resp);
    }

    private void handleResult(final int msgCode, int result, final Object object, final Object response) {
        LanguageEvent levt = new LanguageEvent();
        if (msgCode == 180) {
            // The do-while(false) lets any failed check break straight to the event post. A
            // failure forces result to 1, so listeners see a failure even when the bundle reported
            // 0.
            do {
                if (result != 0 || object == null || response == null) {
                    result = 1;
                    break;
                }
                LanguageProtocol.Request req = (LanguageProtocol.Request) object;
                LanguageProtocol.Response resp = (LanguageProtocol.Response) response;

                if (req == null || resp == null) {
                    break;
                }
                String suid = req.getSuid();
                String language = resp.getOsLanguage();

                // The map is created on the first successful reply; a later reply for the same
                // suid replaces the stored language.
                if (languageMap == null) {
                    languageMap = new HashMap<String, String>();
                }
                languageMap.put(suid, language);
            } while (false);
        }

        levt.setResult(result);
        levt.setMsgWhat(msgCode);
        EventBus.getDefault().post(levt);
    }

    public void requestLanguage(String suid) {
        // A blank id sends nothing and posts no event.
        if (StringFormatter.isBlank(suid)) {
            return;
        }
        LanguageProtocol.Request r = new LanguageProtocol.Request();
        r.setSuid(suid);
        RequestManager.getInstance().request(r, this);
    }

    public void clear() {
        if (languageMap != null) {
            languageMap.clear();
        }
        // After clear the map is null and is recreated by the next successful reply.
        languageMap = null;
    }

    public static class LanguageEvent extends BaseEvent {

    }
}
