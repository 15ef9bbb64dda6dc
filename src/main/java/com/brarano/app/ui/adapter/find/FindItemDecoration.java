/*
 * Gives each host card a top gap and column-based side insets so columns get equal widths and
 * gaps; full-width rows get none.
 */
package com.brarano.app.ui.adapter.find;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brarano.app.util.DensityUtil;

/**
 * Spaces the host cards of a Find list evenly in their columns; user rows get no space.
 */
public class FindItemDecoration extends RecyclerView.ItemDecoration {
    private final FindAdapter adapter;
    private final int spanCount;
    private final int space = DensityUtil.dp2px(4);

    public FindItemDecoration(FindAdapter adapter, int spanCount) {
        this.adapter = adapter;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0 || adapter.getSpanSize(position) != 1) {
            return;
        }
        // Column is position % spanCount, valid since host cards start at position 0. E.g.
        // spanCount 2, space 8 px: column 0 gets left 8, right 4; column 1 left 4, right 8, so
        // both lose 12 and every gap is 8.
        int column = position % spanCount;
        outRect.set(space - column * space / spanCount, space, (column + 1) * space / spanCount, 0);
    }
}
