package com.brarano.app.ui.event;

/**
 * Posted when the Find tab's current page changes.
 */
public class TabChangeEvent {
}
