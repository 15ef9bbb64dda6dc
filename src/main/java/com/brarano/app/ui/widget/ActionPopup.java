/*
 * Builds a popup whose content is an arrow view above a row or column of items. addItem inflates
 * one view per item and gives it a tap handler that closes the popup and reports the item. Items
 * are numbered in the order they are added. The listener can be set before or after the items,
 * since it is read only when a tap happens.
 */
package com.brarano.app.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brarano.app.R;
import com.brarano.app.util.DensityUtil;

/**
 * A popup menu of items, laid out in the given orientation under an arrow; a tap on an item
 * closes it and calls the listener with the item's index and id.
 */
public class ActionPopup extends PopupWindow {

    /**
     * index is the item's position in adding order; actionId is the id its TabItem carries.
     */
    public interface OnItemClickListener {
        void onItemClick(ActionPopup popup, int index, int actionId);
    }

    private final Context context;
    private final LinearLayout items;
    private final View arrow;
    private OnItemClickListener listener;

    public ActionPopup(Context context, int orientation) {
        super(context);
        this.context = context;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        arrow = new View(context);
        arrow.setBackgroundResource(R.drawable.host_choose_pop_bg);
        // The arrow is 12 by 6 dp, converted with the application's display density.
        content.addView(arrow, new LinearLayout.LayoutParams(DensityUtil.dp2px(12), DensityUtil.dp2px(6)));
        items = new LinearLayout(context);
        // orientation goes straight to the item row, so LinearLayout.HORIZONTAL lays items side by
        // side and VERTICAL stacks them.
        items.setOrientation(orientation);
        content.addView(items);
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
    }

    public void setShowArrow(boolean show) {
        arrow.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void addItem(final TabItem item, int layoutRes) {
        // Taken before the view is added, so the first item gets 0, the second 1, and so on. Items
        // cannot be removed, so indexes stay stable.
        final int index = items.getChildCount();
        View view = LayoutInflater.from(context).inflate(layoutRes, items, false);
        ((TextView) view.findViewById(R.id.tvTitle)).setText(item.getTitle());
        ((ImageView) view.findViewById(R.id.ivIcon)).setImageDrawable(item.getIcon());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes before the listener runs, so the listener may show another
                // popup or screen without this one still on top.
                dismiss();
                if (listener != null) {
                    listener.onItemClick(ActionPopup.this, index, item.getId());
                }
            }
        });
        items.addView(view);
    }

    public void setBackground(int drawableRes) {
        // Uses the plain getDrawable(int) resource lookup, without a theme.
        setBackgroundDrawable(context.getResources().getDrawable(drawableRes));
    }

    public void show(View anchor) {
        // Shows the popup below the anchor, aligned to its left edge.
        showAsDropDown(anchor);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
