/*
 * Pages through one ImageView per model. setData builds all the views at once, asks the adapter to
 * fill each one and attaches a tap handler that reports to the delegate. It then installs a fresh
 * pager adapter over those views. The adapter must be set before setData to take effect; the
 * delegate is read at tap time, so it may be set at any point.
 */
package com.brarano.app.ui.widget.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager of banners, one image each: the adapter binds each model to its image, the delegate
 * hears the taps.
 */
@SuppressWarnings("unchecked")
public class BannerView extends ViewPager {

    public interface Adapter<V, M> {
        void bindView(BannerView banner, V itemView, M model, int position);
    }

    public interface Delegate<V, M> {
        void onItemClick(BannerView banner, V itemView, M model, int position);
    }

    /**
     * Raw types let any adapter or delegate be stored. Nothing checks that its model type matches
     * the list handed to setData.
     */
    private Adapter adapter;
    private Delegate delegate;
    private final List<ImageView> views = new ArrayList<ImageView>();

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Overloads ViewPager's setAdapter rather than replacing it. It only stores the binder, and
     * the pager keeps showing its current pages until setData runs.
     */
    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Shows one image per model; tips (titles for the models) are not shown.
     */
    public <M> void setData(final List<M> models, List<String> tips) {
        // Rebuilds from scratch; an empty models list leaves zero pages.
        views.clear();
        for (int i = 0; i < models.size(); i++) {
            final int position = i;
            final ImageView view = new ImageView(getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (adapter != null) {
                adapter.bindView(this, view, models.get(i), i);
            }
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (delegate != null) {
                        // Reads the model from the models list at tap time. A list changed by the
                        // caller after setData can therefore report a different model than the one
                        // bound.
                        delegate.onItemClick(BannerView.this, view, models.get(position), position);
                    }
                }
            });
            views.add(view);
        }
        // A new PagerAdapter is installed on every call, so the pager resets to the new pages.
        super.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page view is created once in setData and reused, so it is added here and
                // removed again in destroyItem.
                container.addView(views.get(position));
                return views.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }
}
