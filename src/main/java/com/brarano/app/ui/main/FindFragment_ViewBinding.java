/*
 * Connects FindFragment's fourteen view fields to its layout and sends seven views' clicks to the
 * fragment's handlers. Four of the clickable views, tabHot, tabVerify, tabNew and ibMatch, have no
 * field and are referenced only here. Each clickable view is kept in a private field so unbind can
 * detach its listener after clearing the target's fields.
 */
package com.brarano.app.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarano.app.R;

public class FindFragment_ViewBinding implements Unbinder {
  private FindFragment target;

  /**
   * One reference per clickable view; unbind uses these, not the target's fields, to remove
   * listeners.
   */
  private View tabMatchView;

  private View ibSearchView;

  private View ibMoreView;

  private View tabHotView;

  private View tabVerifyView;

  private View tabNewView;

  private View ibMatchView;

  @UiThread
  public FindFragment_ViewBinding(final FindFragment target, View source) {
    this.target = target;

    View view;
    // tabMatch is stored as a plain View, so it needs no cast, but it is still a required view.
    view = Utils.findRequiredView(source, R.id.tabMatch, "field 'tabMatch' and method 'onClickMatch'");
    target.tabMatch = view;
    tabMatchView = view;
    // Debouncing drops rapid repeat taps, so a double tap on a tab calls its handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMatch();
      }
    });
    // The *_bottom fields are plain Views, so any view type with these ids is accepted.
    target.hot_bottom = Utils.findRequiredView(source, R.id.hot_bottom, "field 'hot_bottom'");
    target.tvHot = Utils.findRequiredViewAsType(source, R.id.tvHot, "field 'tvHot'", TextView.class);
    target.new_bottom = Utils.findRequiredView(source, R.id.new_bottom, "field 'new_bottom'");
    target.tvNew = Utils.findRequiredViewAsType(source, R.id.tvNew, "field 'tvNew'", TextView.class);
    target.match_bottom = Utils.findRequiredView(source, R.id.match_bottom, "field 'match_bottom'");
    target.tvMatch = Utils.findRequiredViewAsType(source, R.id.tvMatch, "field 'tvMatch'", TextView.class);
    target.verify_bottom = Utils.findRequiredView(source, R.id.verify_bottom, "field 'verify_bottom'");
    target.tvVerify = Utils.findRequiredViewAsType(source, R.id.tvVerify, "field 'tvVerify'", TextView.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.flContainer, "field 'flContainer'", FrameLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ibSearch, "field 'ibSearch' and method 'onIbSearchClick'");
    // castView throws IllegalStateException naming ibSearch when the view is not an ImageButton.
    target.ibSearch = Utils.castView(view, R.id.ibSearch, "field 'ibSearch'", ImageButton.class);
    ibSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIbSearchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ibMore, "field 'ibMore' and method 'onIbMoreClick'");
    target.ibMore = Utils.castView(view, R.id.ibMore, "field 'ibMore'", ImageButton.class);
    ibMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIbMoreClick();
      }
    });
    target.rlBar = Utils.findRequiredViewAsType(source, R.id.rlBar, "field 'rlBar'", RelativeLayout.class);
    // tabHot has only a method binding, so the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.tabHot, "method 'onClickHot'");
    tabHotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickHot();
      }
    });
    view = Utils.findRequiredView(source, R.id.tabVerify, "method 'onClickVerify'");
    tabVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickVerify();
      }
    });
    view = Utils.findRequiredView(source, R.id.tabNew, "method 'onClickNew'");
    tabNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNew();
      }
    });
    // ibMatch likewise has only a click binding; its handler is onIbMatchClick.
    view = Utils.findRequiredView(source, R.id.ibMatch, "method 'onIbMatchClick'");
    ibMatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIbMatchClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindFragment target = this.target;
    // A second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field so the fragment holds no views after its layout is gone.
    target.tabMatch = null;
    target.hot_bottom = null;
    target.tvHot = null;
    target.new_bottom = null;
    target.tvNew = null;
    target.match_bottom = null;
    target.tvMatch = null;
    target.verify_bottom = null;
    target.tvVerify = null;
    target.flContainer = null;
    target.viewpager = null;
    target.ibSearch = null;
    target.ibMore = null;
    target.rlBar = null;

    // Clearing each listener drops the anonymous listener's captured target, so a view that
    // outlives the fragment does not keep the fragment in memory.
    tabMatchView.setOnClickListener(null);
    tabMatchView = null;
    ibSearchView.setOnClickListener(null);
    ibSearchView = null;
    ibMoreView.setOnClickListener(null);
    ibMoreView = null;
    tabHotView.setOnClickListener(null);
    tabHotView = null;
    tabVerifyView.setOnClickListener(null);
    tabVerifyView = null;
    tabNewView.setOnClickListener(null);
    tabNewView = null;
    ibMatchView.setOnClickListener(null);
    ibMatchView = null;
  }
}
