/*
 * Wires MessageFragment's views to its fields. The constructor finds each required view in source
 * and stores it on the fragment, then makes a tap on the notify row call onClickNotify. unbind
 * undoes this and can succeed only once, since the first call clears target.
 */
package com.brarano.app.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarano.app.R;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  /**
   * Kept here so unbind can still remove the row's listener after the fragment's own fields are
   * cleared.
   */
  private View notifyView;

  @UiThread
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field, if the id is missing or the view has another type, so a layout
    // mismatch fails at bind time rather than later.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvNotifyDesc = Utils.findRequiredViewAsType(source, R.id.tvNotifyDesc, "field 'tvNotifyDesc'", TextView.class);
    target.tvNotifyDate = Utils.findRequiredViewAsType(source, R.id.tvNotifyDate, "field 'tvNotifyDate'", TextView.class);
    target.tvNotifyUnReadCount = Utils.findRequiredViewAsType(source, R.id.tvNotifyUnReadCount, "field 'tvNotifyUnReadCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlNotify, "method 'onClickNotify'");
    notifyView = view;
    // The debouncing listener drops taps that arrive while an earlier one is still pending, so a
    // quick double tap runs onClickNotify once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNotify();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    // A second unbind throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvNotifyDesc = null;
    target.tvNotifyDate = null;
    target.tvNotifyUnReadCount = null;

    notifyView.setOnClickListener(null);
    notifyView = null;
  }
}
