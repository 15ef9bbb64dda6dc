package com.brarano.app.logic.event;

/**
 * Base of the managers' events: the message code and its result, read under the names the
 * screens use.
 */
public class BaseEvent {
    private int msgWhat;
    private int result;

    public void setMsgWhat(int msgWhat) {
        this.msgWhat = msgWhat;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getCode() {
        return msgWhat;
    }

    public int getMsgId() {
        return msgWhat;
    }

    public int getEventType() {
        return msgWhat;
    }

    public int getType() {
        return msgWhat;
    }

    public int getResult() {
        return result;
    }

    public int getResultCode() {
        return result;
    }

    public int getStatus() {
        return result;
    }
}
