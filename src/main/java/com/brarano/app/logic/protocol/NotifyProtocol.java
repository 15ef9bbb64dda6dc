/*
 * Pairs code 169 on route notify/messages with an answer holding two lists of ChatMessage,
 * notifies and chats, kept apart.
 */
package com.brarano.app.logic.protocol;

import com.brarano.app.logic.chat.ChatMessage;

import java.io.Serializable;
import java.util.List;

/**
 * 169: the notify and chat messages newer than the last one the app holds.
 */
public class NotifyProtocol {

    public static class Request extends BaseRequest {
        private long lastId;

        /**
         * For example, an app holding messages up to id 500 passes 500 and gets those after it.
         */
        public Request(long lastId) {
            super(169, "notify/messages", Response.class);
            this.lastId = lastId;
        }
    }

    public static class Response implements Serializable {
        private List<ChatMessage> notifies;
        private List<ChatMessage> chats;

        public List<ChatMessage> getNotifies() {
            return notifies;
        }

        public List<ChatMessage> getChats() {
            return chats;
        }
    }
}
