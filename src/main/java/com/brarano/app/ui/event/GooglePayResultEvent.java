package com.brarano.app.ui.event;

/**
 * The store's answer to a purchase: the scene that selected the product and whether it was paid.
 */
public class GooglePayResultEvent {
    public String scene;
    public boolean success;

    public GooglePayResultEvent(String scene, boolean success) {
        this.scene = scene;
        this.success = success;
    }
}
