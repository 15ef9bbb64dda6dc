package com.brarano.app.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Base of the logic managers: RequestManager calls onAsynThread with each answer on its worker
 * thread; by default it hands the message on to onMainThread on the main looper.
 */
public abstract class BaseManager {

    public void onAsynThread(Message msg) {
        sendToMainThread(msg);
    }

    public void onMainThread(Message msg) {
    }

    protected void sendToMainThread(final Message msg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onMainThread(msg);
            }
        });
    }
}
