package com.brarano.app.ui.event;

/**
 * Posted by the code screen's back button.
 */
public class VerifyCodeBackEvent {
    public int requestCode;
}
