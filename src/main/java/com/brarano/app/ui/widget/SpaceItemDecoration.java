/*
 * Reserves space pixels after each item, below it in a vertical list or to its right otherwise.
 * onDraw then paints that reserved strip in the given color for every child currently laid out.
 * The gap follows every item, the last included.
 */
package com.brarano.app.ui.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A gap of space pixels after each item of a list, filled with color.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Only its color is set, so fills are solid in the paint's default style.
     */
    private final Paint paint = new Paint();
    private final int orientation;
    private final int space;

    /** orientation is the list's: LinearLayoutManager.VERTICAL or HORIZONTAL. */
    public SpaceItemDecoration(int color, int orientation, int space) {
        paint.setColor(color);
        this.orientation = orientation;
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any orientation other than VERTICAL is treated as horizontal.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, space);
        } else {
            outRect.set(0, 0, space, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == LinearLayoutManager.VERTICAL) {
                // Fills from the child's bottom to space pixels below it. A child ending at y 200
                // with space 10 gets a strip from 200 to 210, exactly the offset reserved above.
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + space, paint);
            } else {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + space, child.getBottom(), paint);
            }
        }
    }
}
