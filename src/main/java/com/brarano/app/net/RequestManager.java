/*
 * Queues each request on one background thread, POSTs it as JSON to the configured server URL plus
 * the request's route, and packs the outcome into a Message for the manager's onAsynThread. With
 * one thread, requests run one at a time in submit order, and a slow call delays every later one.
 */
package com.brarano.app.net;

import android.os.Bundle;
import android.os.Message;

import com.brarano.app.R;
import com.brarano.app.core.BaseManager;
import com.brarano.app.core.MeowApp;
import com.brarano.app.logic.protocol.BaseRequest;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends each request as JSON to the app server on one worker thread, so answers come back in the
 * order sent, and hands the answer to the manager: msg.what is the request's code, the data holds
 * "result" (0 = ok, 1 when the server cannot be reached), "req" and "resp".
 */
public class RequestManager {
    private static final RequestManager instance = new RequestManager();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Gson gson = new Gson();

    public static RequestManager getInstance() {
        return instance;
    }

    public void request(final BaseRequest req, final BaseManager handler) {
        // Read on the caller's thread before queueing, so the URL in effect at submit time is
        // used.
        final String server = MeowApp.getInstance().getString(R.string.server_url);
        worker.execute(new Runnable() {
            @Override
            public void run() {
                // Starts as failure: any exception below, from the network, from parsing or from a
                // non-number "result", leaves result 1 and resp null.
                int result = 1;
                Serializable resp = null;
                try {
                    JsonObject answer = post(server + req.getRoute(), gson.toJson(req));
                    JsonElement code = answer.get("result");
                    // A missing "result" field counts as success (0); otherwise the server's own
                    // code passes through, e.g. {"result":3} gives 3.
                    result = code == null ? 0 : code.getAsInt();
                    resp = gson.fromJson(answer, req.getResponseClass());
                } catch (Exception e) {
                    result = 1;
                }
                Bundle data = new Bundle();
                data.putInt("result", result);
                data.putSerializable("req", req);
                data.putSerializable("resp", resp);
                Message msg = Message.obtain();
                msg.what = req.getCode();
                msg.setData(data);
                // Runs on the worker thread, not the main thread.
                handler.onAsynThread(msg);
            }
        });
    }

    /**
     * Returns the body as a JSON object. An HTTP error status makes getInputStream throw, and a
     * body that is not a JSON object throws too; both end as result 1. Connecting waits at most 5
     * s, reading 10 s.
     */
    private JsonObject post(String url, String body) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = conn.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            Reader in = new InputStreamReader(conn.getInputStream(), "UTF-8");
            try {
                return JsonParser.parseReader(in).getAsJsonObject();
            } finally {
                in.close();
            }
        } finally {
            conn.disconnect();
        }
    }
}
