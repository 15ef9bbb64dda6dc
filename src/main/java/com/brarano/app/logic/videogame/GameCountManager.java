/*
 * Polls the server for notify and chat messages newer than the highest id seen so far. It files
 * notify messages per group with unread counts. It forwards new chats to DiamondRecord.
 * requestNotifies sends the query, and onMainThread handles the answer on the main thread.
 * onMainThread merges the messages, advances lastId, re-sorts the groups, and then fans the change
 * out to the two listeners, to the EventBus, and to the badge broadcast. history, unread, groups
 * and lastId are shared by every method and are only consistent after rebuildGroups has run.
 */
package com.brarano.app.logic.videogame;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.brarano.app.core.BaseManager;
import com.brarano.app.core.MeowApp;
import com.brarano.app.logic.CountEvents;
import com.brarano.app.logic.chat.ChatMessage;
import com.brarano.app.logic.protocol.NotifyProtocol;
import com.brarano.app.net.RequestManager;
import com.brarano.app.ui.event.NoticeEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Notify messages: asks the server for the messages newer than the last one held, keeps the
 * notify messages per group (oldest first) with unread counts and hands chat messages to
 * DiamondRecord. Each answer goes to the listeners, as NoticeEvent and CountEvent 169 on the
 * EventBus, and as the update_num broadcast for the unread badges.
 */
public class GameCountManager extends BaseManager {
    public static final String ACTION_UPDATE_NUM = "com.brarano.receiver.action.update_num";
    public static final String EVENT_TYPE_UPDATE_NOTICE_MESSAGE = "EVENT_TYPE_UPDATE_NOTICE_MESSAGE";
    private static final GameCountManager instance = new GameCountManager();
    /**
     * Maps each group id to its notify messages in arrival order. A list is created only when its
     * first message arrives, so no list here is ever empty.
     */
    private final Map<Integer, List<ChatMessage>> history = new HashMap<>();
    /**
     * A group absent from this map counts as 0 unread.
     */
    private final Map<Integer, Integer> unread = new HashMap<>();
    /**
     * A sorted copy of history's keys; rebuildGroups refreshes it after every change.
     */
    private final List<Integer> groups = new ArrayList<>();
    /**
     * The highest message id seen across notifies and chats. It starts at 0, so the first request
     * asks for everything.
     */
    private long lastId;
    private NotifyListener notifyListener;
    private GameCountListener countListener;

    public interface NotifyListener {
        void onNotifyUpdated(int groupId);

        boolean onNotifyCleared(int groupId);

        void onNotifyCountChanged(int cnt);

        void onNotifyMessage(int groupId, String message);
    }

    public interface GameCountListener {
        void onCountChanged(int accountType);
    }

    private GameCountManager() {
    }

    public static GameCountManager getInstance() {
        return instance;
    }

    public void setNotifyListener(NotifyListener listener) {
        notifyListener = listener;
    }

    public void registerListener(GameCountListener listener) {
        countListener = listener;
    }

    /** Asks for the messages newer than the last one held. */
    public void requestNotifies() {
        RequestManager.getInstance().request(new NotifyProtocol.Request(lastId), this);
    }

    public void requestCounts() {
        requestNotifies();
    }

    /** The held notify messages of a group, oldest first. */
    public List<ChatMessage> getLocalHistoryMessages(int groupId) {
        List<ChatMessage> list = history.get(groupId);
        // A copy is returned, so callers can change it without touching the history.
        return list == null ? new ArrayList<ChatMessage>() : new ArrayList<>(list);
    }

    /** The groups that have messages, the one with the newest message first. */
    public List<Integer> getGroups() {
        return Collections.unmodifiableList(groups);
    }

    public int getUnreadCount(int groupId) {
        Integer cnt = unread.get(groupId);
        return cnt == null ? 0 : cnt;
    }

    public void clearUnread(int groupId) {
        // Only the group's unread count is dropped; its messages stay in history.
        unread.remove(groupId);
        if (notifyListener != null) {
            notifyListener.onNotifyCleared(groupId);
        }
        // Tells count listeners that the counts changed, with 0 as the result code.
        EventBus.getDefault().post(new CountEvents.CountEvent(161, 0));
        sendUpdateBroadcast();
    }

    /** Rebuilds the group list from what is held. */
    public void reloadCounts() {
        rebuildGroups();
        EventBus.getDefault().post(new CountEvents.CountEvent(164, 0));
    }

    private void rebuildGroups() {
        groups.clear();
        groups.addAll(history.keySet());
        Collections.sort(groups, new Comparator<Integer>() {
            @Override
            public int compare(Integer a, Integer b) {
                // b is compared before a, so groups sort by their newest message id in descending
                // order. For example, group 1 ending at id 40 comes before group 2 ending at id
                // 25.
                return Long.compare(latest(b).getId(), latest(a).getId());
            }
        });
    }

    private ChatMessage latest(int groupId) {
        List<ChatMessage> list = history.get(groupId);
        // This relies on every history list holding at least one message, which holds because
        // lists are created only when a message is added.
        return list.get(list.size() - 1);
    }

    static void sendUpdateBroadcast() {
        MeowApp.getInstance().sendBroadcast(new Intent(ACTION_UPDATE_NUM));
    }

    @Override
    public void onMainThread(Message msg) {
        Bundle data = msg.getData();
        int result = data.getInt("result");
        NotifyProtocol.Response resp = (NotifyProtocol.Response) data.getSerializable("resp");
        List<Integer> updated = new ArrayList<>();
        if (result == 0 && resp != null) {
            // Two requests sent before the first answer ask from the same id: skip what is held.
            long from = lastId;
            for (ChatMessage m : resp.getNotifies()) {
                // Example: lastId is 10 and the answer holds ids 9, 11 and 12 in group 3. Id 9 is
                // skipped, group 3 gains 2 messages and 2 unread, and lastId becomes 12. A second
                // answer to the same query then skips 11 and 12.
                if (m.getId() > from) {
                    // The maximum is used because the answer's order is not assumed; lastId only
                    // ever grows.
                    lastId = Math.max(lastId, m.getId());
                    if (!history.containsKey(m.getGroupId())) {
                        history.put(m.getGroupId(), new ArrayList<ChatMessage>());
                    }
                    history.get(m.getGroupId()).add(m);
                    // Each accepted message adds one to its group's count.
                    unread.put(m.getGroupId(), getUnreadCount(m.getGroupId()) + 1);
                    // The group is listed once, in the order its first new message appeared.
                    if (!updated.contains(m.getGroupId())) {
                        updated.add(m.getGroupId());
                    }
                }
            }
            List<ChatMessage> chats = new ArrayList<>();
            for (ChatMessage m : resp.getChats()) {
                if (m.getId() > from) {
                    // Chats advance lastId too, so the next query also skips chats that are
                    // already held.
                    lastId = Math.max(lastId, m.getId());
                    chats.add(m);
                }
            }
            DiamondRecord.getInstance().addMessages(chats);
            // The sort runs after all messages are added, since it reads each group's last
            // message.
            rebuildGroups();
        }
        // The total covers every group, not only the updated ones, and is computed even when the
        // answer failed.
        int total = 0;
        for (int cnt : unread.values()) {
            total += cnt;
        }
        // updated is only filled on success, so a failed answer triggers no per-group callbacks.
        for (int groupId : updated) {
            if (notifyListener != null) {
                notifyListener.onNotifyUpdated(groupId);
                // The group's latest message is the last one that was added, so its text is what
                // the listener shows.
                notifyListener.onNotifyMessage(groupId, latest(groupId).getContent());
            }
            if (countListener != null) {
                // The listener receives the group id in place of its accountType parameter.
                countListener.onCountChanged(groupId);
            }
        }
        if (notifyListener != null) {
            notifyListener.onNotifyCountChanged(total);
        }
        EventBus.getDefault().post(new NoticeEvent(EVENT_TYPE_UPDATE_NOTICE_MESSAGE));
        // Posted with the raw result code, so listeners can tell a failed poll from one that
        // brought nothing new.
        EventBus.getDefault().post(new CountEvents.CountEvent(169, result));
        sendUpdateBroadcast();
    }
}
