package com.brarano.app.ui.event;

/**
 * The network's state has changed (MeFragment subscribes to it).
 */
public class NetworkEvent {
}
