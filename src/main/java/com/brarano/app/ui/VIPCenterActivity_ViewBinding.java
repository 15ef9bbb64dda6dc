/*
 * Connects VIPCenterActivity's view fields and click handlers to its inflated layout, and unbind
 * undoes this. Each required lookup fails with an exception that names its description string if
 * the id is missing or the view has the wrong type. The five clickable views are kept in fields so
 * unbind can detach their listeners. tvVipStatus and btn_buy both route to onBuyClicked, and
 * btn_back routes to onBackClicked without filling any field. unbind nulls the activity's fields
 * and works once; a second call throws.
 */
package com.brarano.app.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarano.app.R;
import com.brarano.app.ui.widget.CCCircleImageView;

public class VIPCenterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null here to detect a second call.
   */
  private VIPCenterActivity target;

  /**
   * Kept only so unbind can remove the listeners set on these views.
   */
  private View vipStatusView;
  private View payButtonView;
  private View payDialogView;
  private View buyView;
  private View backView;
  
  @UiThread
  public VIPCenterActivity_ViewBinding(VIPCenterActivity target, View source) 
  {
    this.target = target;

    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.ivHeader, "field 'ivHeader'", CCCircleImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);


    // The description string appears in the lookup error. This view is both the tvVipStatus field
    // and a second trigger for onBuyClicked.
    View view = Utils.findRequiredView(source, R.id.tv_vip_status, "field 'tvVipStatus' and method 'onBuyClicked'");
    target.tvVipStatus = Utils.castView(view, R.id.tv_vip_status, "field 'tvVipStatus'", TextView.class);
    vipStatusView = view;
    // ButterKnife's debouncing listener filters out rapid repeat clicks before calling the
    // activity method.
    vipStatusView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyClicked();
      }
    });

    target.ivActivated = Utils.findRequiredViewAsType(source, R.id.ivActivated, "field 'ivActivated'", ImageView.class);
    target.vipList = Utils.findRequiredViewAsType(source, R.id.vip_list, "field 'vipList'", LinearLayout.class);


    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tvValue, "field 'tvValue'", TextView.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);

    // Payment itself starts only from this button, through buttonPayOnClick.
    view = Utils.findRequiredView(source, R.id.buttonPay, "field 'buttonPay' and method 'buttonPayOnClick'");
    target.buttonPay = Utils.castView(view, R.id.buttonPay, "field 'buttonPay'", Button.class);
    payButtonView = view;
    payButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonPayOnClick();
      }
    });

    // The dialog container is itself clickable, and a click on it closes it through
    // layoutPayDialogOnClick.
    view = Utils.findRequiredView(source, R.id.layoutPayDialog, "field 'layoutPayDialog' and method 'layoutPayDialogOnClick'");
    target.layoutPayDialog = Utils.castView(view, R.id.layoutPayDialog, "field 'layoutPayDialog'", RelativeLayout.class);
    payDialogView = view;
    payDialogView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutPayDialogOnClick();
      }
    });

    target.auto_cancel_desc = Utils.findRequiredViewAsType(source, R.id.auto_cancel_desc, "field 'auto_cancel_desc'", TextView.class);

    target.tv_vip_expiration = Utils.findRequiredViewAsType(source, R.id.tv_vip_expiration, "field 'tv_vip_expiration'", TextView.class);
    target.tv_vip_tips = Utils.findRequiredViewAsType(source, R.id.tv_vip_tips, "field 'tv_vip_tips'", TextView.class);

    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btn_buy' and method 'onBuyClicked'");
    target.btn_buy = Utils.castView(view, R.id.btn_buy, "field 'btn_buy'", TextView.class);
    buyView = view;
    buyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyClicked();
      }
    });

    // Only a listener is bound here; the activity has no field for the back button.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackClicked'");
    backView = view;
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VIPCenterActivity target = this.target;
    // A second unbind fails here instead of dereferencing the cleared views below.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so that any later call hits the check above.
    this.target = null;

    target.ivHeader = null;
    target.tvNickname = null;
    target.tvVipStatus = null;
    target.ivActivated = null;
    target.vipList = null;
    target.tvValue = null;
    target.recyclerView1 = null;
    target.buttonPay = null;
    target.layoutPayDialog = null;
    target.auto_cancel_desc = null;
    target.tv_vip_expiration = null;
    target.tv_vip_tips = null;
    target.btn_buy = null;

    // Removing the listeners stops these views from calling into the activity after unbinding.
    vipStatusView.setOnClickListener(null);
    vipStatusView = null;
    payButtonView.setOnClickListener(null);
    payButtonView = null;
    payDialogView.setOnClickListener(null);
    payDialogView = null;
    buyView.setOnClickListener(null);
    buyView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
