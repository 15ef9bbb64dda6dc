/*
 * Binds VideoMessageActivity's title bar, refresh layout and recycler view, empty-state views and
 * content container. It routes the right button to btnRightOnClick and back to onBack. The
 * constructor sets each field from source; unbind nulls them, detaches both listeners and throws
 * when called twice.
 */
package com.brarano.app.ui.videogame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.brarano.app.R;

/**
 * Binds the views and click handlers of VideoMessageActivity: back and the right button.
 */
public class VideoMessageActivity_ViewBinding implements Unbinder {
  private VideoMessageActivity target;

  private View viewBtnRight;

  private View viewBtnBack;

  @UiThread
  public VideoMessageActivity_ViewBinding(final VideoMessageActivity target, View source) {
    this.target = target;

    View view;
    // Here the id is title_text while the field is tvTitle. The lookup goes by id alone.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    // One lookup serves both the field and the listener. castView then requires an ImageButton and
    // throws, naming btnRight, otherwise.
    view = Utils.findRequiredView(source, R.id.btnRight, "field 'btnRight' and method 'btnRightOnClick'");
    target.btnRight = Utils.castView(view, R.id.btnRight, "field 'btnRight'", ImageButton.class);
    viewBtnRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnRightOnClick();
      }
    });
    // The cast to BGARefreshLayout fails at bind time if the layout declares any other class under
    // refresh_layout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", BGARefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    target.tvEmptyText = Utils.findRequiredViewAsType(source, R.id.tvEmptyText, "field 'tvEmptyText'", TextView.class);
    // rlContent is bound as a plain View, so its declared type in the layout does not matter.
    target.rlContent = Utils.findRequiredView(source, R.id.rlContent, "field 'rlContent'");
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoMessageActivity target = this.target;
    // The first unbind nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.btnRight = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.btnBack = null;
    target.emptyView = null;
    target.tvEmptyText = null;
    target.rlContent = null;

    // Removing the listeners drops their captured reference to the activity.
    viewBtnRight.setOnClickListener(null);
    viewBtnRight = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
