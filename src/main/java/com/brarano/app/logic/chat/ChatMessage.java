package com.brarano.app.logic.chat;

import java.io.Serializable;

/**
 * A message from the app server: a notify message of a group (101 system, 105 follow, 106 reward,
 * 108 missed call, 109 like, 110 comment, 111 official) or a chat message from another user.
 * Ids grow with each message; msgTime is in milliseconds.
 */
public class ChatMessage implements Serializable {
    private long id;
    private int groupId;
    private String from;
    private String content;
    private String msgTime;

    public long getId() {
        return id;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getFrom() {
        return from;
    }

    public String getContent() {
        return content;
    }

    public String getMsgTime() {
        return msgTime;
    }
}
