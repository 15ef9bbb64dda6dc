/*
 * Caches diamond records by id and fetches a missing one from the server on first demand.
 * getRecord returns the cached record or null. On null, it sends one request, and the caller waits
 * for the DiamondEvent posted by onMainThread before asking again. The map and the set are touched
 * only from these two methods.
 */
package com.brarano.app.logic.videogame;

import android.os.Bundle;
import android.os.Message;

import com.brarano.app.core.BaseManager;
import com.brarano.app.logic.event.BaseEvent;
import com.brarano.app.logic.protocol.DiamondRecordProtocol;
import com.brarano.app.logic.videogame.model.RecordDetail;
import com.brarano.app.net.RequestManager;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Diamond records by id: getRecord gives the held record, or asks the server for it once; the
 * answer posts DiamondEvent 98.
 */
public class DiamondManager extends BaseManager {
    private static final DiamondManager instance = new DiamondManager();
    private final Map<String, RecordDetail> records = new HashMap<>();
    /**
     * An id is never removed from this set. getRecord therefore sends at most one request per id
     * for the life of the manager, even when that request fails or returns no record.
     */
    private final Set<String> asked = new HashSet<>();

    public static class DiamondEvent extends BaseEvent {
    }

    private DiamondManager() {
    }

    public static DiamondManager getInstance() {
        return instance;
    }

    public RecordDetail getRecord(String id) {
        RecordDetail record = records.get(id);
        if (record == null && asked.add(id)) {
            RequestManager.getInstance().request(new DiamondRecordProtocol.Request(id), this);
        }
        return record;
    }

    @Override
    public void onMainThread(Message msg) {
        Bundle data = msg.getData();
        int result = data.getInt("result");
        DiamondRecordProtocol.Response resp = (DiamondRecordProtocol.Response) data.getSerializable("resp");
        if (result == 0 && resp != null && resp.getRecord() != null) {
            // The record is stored under the id that the answer carries, not under the id that was
            // asked. The request is not read here.
            records.put(resp.getRecord().getId(), resp.getRecord());
        }
        // Posted after every answer, including failures, so waiting screens can stop waiting.
        DiamondEvent evt = new DiamondEvent();
        evt.setMsgWhat(msg.what);
        evt.setResult(result);
        EventBus.getDefault().post(evt);
    }
}
