/*
 * Behaves exactly as RecyclerView and offers only the constructor that layout inflation calls.
 */
package com.brarano.app.ui.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The app's RecyclerView.
 */
public class CCRecyclerView extends RecyclerView {

    public CCRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
