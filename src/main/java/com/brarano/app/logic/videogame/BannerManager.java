/*
 * Keeps one banner list per integer slot and fetches a slot's list from the server the first time
 * a caller finds it empty. Callers poll getBanners. If it returns null, they wait for the
 * BannerEvent that onMainThread posts when the answer arrives, then call getBanners again. Both
 * collections are used from the main thread.
 */
package com.brarano.app.logic.videogame;

import android.os.Bundle;
import android.os.Message;

import com.brarano.app.core.BaseManager;
import com.brarano.app.logic.data.banner.BannerData;
import com.brarano.app.logic.event.BaseEvent;
import com.brarano.app.logic.protocol.BannerProtocol;
import com.brarano.app.net.RequestManager;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The banners of each slot, asked for once while none are held: BannerEvent 166.
 */
public class BannerManager extends BaseManager {
    private static final BannerManager instance = new BannerManager();
    private final Map<Integer, List<BannerData.Banner>> banners = new HashMap<Integer, List<BannerData.Banner>>();
    /**
     * Holds the slots whose request is still in flight, so a slot is asked for at most once at a
     * time.
     */
    private final Set<Integer> requested = new HashSet<Integer>();

    public static class BannerEvent extends BaseEvent {
    }

    private BannerManager() {
    }

    public static BannerManager getInstance() {
        return instance;
    }

    /** The banners held for the slot, or null (then it asks for them). */
    public List<BannerData.Banner> getBanners(int slot) {
        List<BannerData.Banner> list = banners.get(slot);
        // add returns false while the slot is already pending, so repeated calls before the answer
        // send only one request. A slot that already holds a list never asks again.
        if (list == null && requested.add(slot)) {
            BannerProtocol.Request req = new BannerProtocol.Request();
            req.setSlot(slot);
            RequestManager.getInstance().request(req, this);
        }
        return list;
    }

    @Override
    public void onMainThread(Message msg) {
        Bundle data = msg.getData();
        int result = data.getInt("result");
        BannerProtocol.Request req = (BannerProtocol.Request) data.getSerializable("req");
        BannerProtocol.Response resp = (BannerProtocol.Response) data.getSerializable("resp");
        // The slot is released before the result is checked, so after a failed answer the next
        // getBanners call sends a fresh request.
        requested.remove(req.getSlot());
        // Only a successful answer with a non-null list is stored. A failure leaves any earlier
        // list for that slot in place.
        if (result == 0 && resp != null && resp.getBanners() != null) {
            banners.put(req.getSlot(), resp.getBanners());
        }
        // The event is posted for every answer, success or failure, carrying the result code so
        // listeners can tell them apart.
        BannerEvent evt = new BannerEvent();
        evt.setMsgWhat(msg.what);
        evt.setResult(result);
        EventBus.getDefault().post(evt);
    }
}
