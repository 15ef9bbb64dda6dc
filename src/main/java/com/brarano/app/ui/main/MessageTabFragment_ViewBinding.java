/*
 * Binds MessageTabFragment's title bar and its two tab headers, each with a label, a bottom view
 * and an unread count, plus the view pager. Taps on the more button and on each tab header go to
 * their own fragment method. unbind nulls every field and detaches the three listeners; a second
 * call throws.
 */
package com.brarano.app.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarano.app.R;

public class MessageTabFragment_ViewBinding implements Unbinder {
  private MessageTabFragment target;

  /**
   * These three keep the clickable views so unbind can remove their listeners after the fragment's
   * fields are already nulled.
   */
  private View moreView;

  private View msgTabView;

  private View notifyTabView;

  @UiThread
  public MessageTabFragment_ViewBinding(final MessageTabFragment target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    // One lookup serves both the field and the click method. The message names both, so a missing
    // id reports which binding needed it.
    view = Utils.findRequiredView(source, R.id.ibMore, "field 'ibMore' and method 'onMoreClick'");
    // castView reuses the view just found and throws, naming ibMore, if the layout declares
    // something other than an ImageButton.
    target.ibMore = Utils.castView(view, R.id.ibMore, "field 'ibMore'", ImageButton.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMoreClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.msg_tab, "field 'msg_tab' and method 'onMsgTabClick'");
    target.msg_tab = Utils.castView(view, R.id.msg_tab, "field 'msg_tab'", RelativeLayout.class);
    msgTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMsgTabClick();
      }
    });
    target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
    // msg_bottom and notify_bottom are bound as plain Views, so any view type in the layout is
    // accepted.
    target.msg_bottom = Utils.findRequiredView(source, R.id.msg_bottom, "field 'msg_bottom'");
    target.tv_msg_unread_count = Utils.findRequiredViewAsType(source, R.id.tv_msg_unread_count, "field 'tv_msg_unread_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.notify_tab, "field 'notify_tab' and method 'onNotifyTabClick'");
    target.notify_tab = Utils.castView(view, R.id.notify_tab, "field 'notify_tab'", RelativeLayout.class);
    notifyTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNotifyTabClick();
      }
    });
    target.tv_notify = Utils.findRequiredViewAsType(source, R.id.tv_notify, "field 'tv_notify'", TextView.class);
    target.notify_bottom = Utils.findRequiredView(source, R.id.notify_bottom, "field 'notify_bottom'");
    target.tv_notify_unread_count = Utils.findRequiredViewAsType(source, R.id.tv_notify_unread_count, "field 'tv_notify_unread_count'", TextView.class);
    target.msgViewpager = Utils.findRequiredViewAsType(source, R.id.msgViewpager, "field 'msgViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageTabFragment target = this.target;
    // target doubles as the bound flag. It is nulled before anything else is cleared, so a second
    // call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.ibMore = null;
    target.msg_tab = null;
    target.tv_msg = null;
    target.msg_bottom = null;
    target.tv_msg_unread_count = null;
    target.notify_tab = null;
    target.tv_notify = null;
    target.notify_bottom = null;
    target.tv_notify_unread_count = null;
    target.msgViewpager = null;

    // Each anonymous listener captured target. Removing them stops these views from keeping the
    // fragment alive if they outlive it.
    moreView.setOnClickListener(null);
    moreView = null;
    msgTabView.setOnClickListener(null);
    msgTabView = null;
    notifyTabView.setOnClickListener(null);
    notifyTabView = null;
  }
}
