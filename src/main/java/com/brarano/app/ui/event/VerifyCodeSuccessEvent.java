package com.brarano.app.ui.event;

/**
 * Posted by the code screen when the server accepted the code.
 */
public class VerifyCodeSuccessEvent {
    public int requestCode;
}
