/*
 * Holds, as a single instance, the chat messages that arrive with notify answers, in arrival
 * order, together with an unread counter. A single listener is told of every change.
 */
package com.brarano.app.logic.videogame;

import com.brarano.app.logic.chat.ChatMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The chat messages that GameCountManager receives, oldest first, and how many are unread.
 */
public class DiamondRecord {
    private static final DiamondRecord instance = new DiamondRecord();
    private final List<ChatMessage> messages = new ArrayList<>();
    private int unreadCount;
    private MessageListener listener;

    public interface MessageListener {
        void onMessagesChanged();
    }

    private DiamondRecord() {
    }

    public static DiamondRecord getInstance() {
        return instance;
    }

    public void setMessageListener(MessageListener listener) {
        this.listener = listener;
    }

    public List<ChatMessage> getMessages() {
        // The returned view is read-only but still reflects later additions and clears.
        return Collections.unmodifiableList(messages);
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    /**
     * Only the counter resets; the messages themselves stay.
     */
    public void markAllRead() {
        unreadCount = 0;
        changed();
    }

    public void clearAllMessages() {
        messages.clear();
        unreadCount = 0;
        changed();
    }

    /**
     * GameCountManager calls this with each answer's new chats. Each added message raises the
     * unread count by one, so 3 new chats on top of 2 unread gives 5.
     */
    void addMessages(List<ChatMessage> received) {
        // An empty list changes nothing and notifies no one.
        if (!received.isEmpty()) {
            messages.addAll(received);
            unreadCount += received.size();
            // No broadcast is sent here, because GameCountManager sends one itself after handling
            // each answer.
            if (listener != null) {
                listener.onMessagesChanged();
            }
        }
    }

    private void changed() {
        if (listener != null) {
            listener.onMessagesChanged();
        }
        // The badge broadcast goes out after the listener, so listeners see the new state first.
        GameCountManager.sendUpdateBroadcast();
    }
}
