/*
 * Connects BaseFindFragment's view fields to the views in its inflated layout and sends ibToUp
 * clicks to onIbToUpClick. The constructor must run after the layout exists; unbind clears the
 * fields and the listener and may be called only once.
 */
package com.brarano.app.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.brarano.app.R;
import com.brarano.app.ui.widget.banner.BannerView;
import com.brarano.app.ui.widget.recyclerview.CCRecyclerView;

public class BaseFindFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private BaseFindFragment target;

  /**
   * Kept so unbind can remove the click listener after the target's fields are cleared.
   */
  private View ibToUpView;

  @UiThread
  public BaseFindFragment_ViewBinding(final BaseFindFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, naming the field, when the id is missing
    // or the view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", CCRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BGARefreshLayout.class);
    // Looked up once and then cast, because the same view serves both the field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.ibToUp, "field 'ibToUp' and method 'onIbToUpClick'");
    target.ibToUp = Utils.castView(view, R.id.ibToUp, "field 'ibToUp'", ImageView.class);
    ibToUpView = view;
    // The debouncing listener drops rapid repeat clicks, so onIbToUpClick is not run twice for one
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIbToUpClick();
      }
    });
    target.bvBanner = Utils.findRequiredViewAsType(source, R.id.bvBanner, "field 'bvBanner'", BannerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseFindFragment target = this.target;
    // A second unbind fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.ibToUp = null;
    target.bvBanner = null;

    // Removing the listener drops its captured reference to the fragment, so a view that outlives
    // the fragment does not keep the fragment in memory.
    ibToUpView.setOnClickListener(null);
    ibToUpView = null;
  }
}
