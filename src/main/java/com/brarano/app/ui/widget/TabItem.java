/*
 * Holds one menu item for ActionPopup. The id is fixed; the icon can be swapped.
 */
package com.brarano.app.ui.widget;

import android.graphics.drawable.Drawable;

/**
 * A menu item: its action id, its title and its icon.
 */
public class TabItem {
    private final int id;
    private final String title;
    /**
     * ActionPopup reads the icon when the item is added, so setIcon afterwards does not change an
     * item already shown.
     */
    private Drawable icon;

    public TabItem(int id, String title, Drawable icon) {
        this.id = id;
        this.title = title;
        this.icon = icon;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }
}
