/*
 * Lays out items exactly as GridLayoutManager does with spanCount columns and no other changes.
 */
package com.brarano.app.ui.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A vertical grid layout.
 */
public class CustomGridLayoutManager extends GridLayoutManager {

    public CustomGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
