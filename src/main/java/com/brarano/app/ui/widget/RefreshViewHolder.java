/*
 * Supplies the refresh layout's header as one ImageView, created lazily on first request. The
 * state callbacks swap its drawable: idle on idle, on pull-down and after refreshing; pulling on
 * ready-to-release; refreshing while refreshing. The drawable setters must be called before the
 * matching state arrives to take effect. handleScale grows the header from initialScale toward
 * full size as the pull progresses.
 */
package com.brarano.app.ui.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

/**
 * The refresh layouts' header and footer. The header shows the idle drawable, the pulling one once
 * a release would refresh and the refreshing one while refreshing (animation lists run), growing
 * from the initial scale as it is pulled; the footer shows the loading text.
 */
public class RefreshViewHolder extends BGARefreshViewHolder {
    /**
     * A value of 0 means none was set, and show then leaves the image as it is.
     */
    private int idleDrawable;
    private int pullingDrawable;
    private int refreshingDrawable;
    /**
     * Starts at 1, in which case handleScale keeps the header at full size at every pull distance.
     */
    private float initialScale = 1f;
    private ImageView headerImage;

    public RefreshViewHolder(Context context, boolean loadingMoreEnabled) {
        super(context, loadingMoreEnabled);
    }

    public void setIdleDrawable(int resId) {
        idleDrawable = resId;
    }

    public void setPullingDrawable(int resId) {
        pullingDrawable = resId;
    }

    public void setRefreshingDrawable(int resId) {
        refreshingDrawable = resId;
    }

    public void setLoadingText(String text) {
        setLoadingMoreText(text);
    }

    public void setInitialScale(float scale) {
        initialScale = scale;
    }

    @Override
    public View getRefreshHeaderView() {
        // The header is built once; later calls return the same view, and headerImage stays set
        // from then on.
        if (mRefreshHeaderView == null) {
            headerImage = new ImageView(mContext);
            // Converts 12 dp to pixels, truncating; at density 2.0 this gives 24 px above and
            // below the image.
            int padding = (int) (12 * mContext.getResources().getDisplayMetrics().density);
            headerImage.setPadding(0, padding, 0, padding);
            mRefreshHeaderView = headerImage;
            show(idleDrawable);
        }
        return mRefreshHeaderView;
    }

    private void show(int resId) {
        // Skips unset states, so for example without a pulling drawable the idle one stays visible
        // on ready-to-release.
        if (resId != 0) {
            headerImage.setImageResource(resId);
            // Animation lists are started on every switch, so each time a state is entered its
            // animation restarts.
            if (headerImage.getDrawable() instanceof AnimationDrawable) {
                ((AnimationDrawable) headerImage.getDrawable()).start();
            }
        }
    }

    @Override
    public void handleScale(float scale, int moveYDistance) {
        // Interpolates from initialScale to 1 and caps at 1. For example, initialScale 0.5 with
        // scale 0.4 gives 0.5 + 0.5 × 0.4 = 0.7, and any scale of 1 or more gives 1.
        float s = initialScale + (1 - initialScale) * Math.min(scale, 1f);
        headerImage.setScaleX(s);
        headerImage.setScaleY(s);
    }

    @Override
    public void changeToIdle() {
        show(idleDrawable);
    }

    @Override
    public void changeToPullDown() {
        // Pulling down shows the same drawable as idle. Only passing the release point switches
        // it.
        show(idleDrawable);
    }

    @Override
    public void changeToReleaseRefresh() {
        show(pullingDrawable);
    }

    @Override
    public void changeToRefreshing() {
        show(refreshingDrawable);
    }

    @Override
    public void onEndRefreshing() {
        show(idleDrawable);
    }
}
