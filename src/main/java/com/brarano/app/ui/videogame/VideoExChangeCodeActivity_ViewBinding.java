/*
 * Binds VideoExChangeCodeActivity's code screen. Twelve view fields are looked up in source. Copy,
 * share, back and OK get debounced listeners that all call onViewClicked with the tapped view,
 * which is the handler's only way to tell them apart. unbind nulls the twelve fields, removes the
 * four listeners and throws if called a second time.
 */
package com.brarano.app.ui.videogame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarano.app.R;

/**
 * Binds the views of VideoExChangeCodeActivity; back, copy, share and OK all go to onViewClicked.
 */
public class VideoExChangeCodeActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is also how a second unbind is detected.
   */
  private VideoExChangeCodeActivity target;

  /**
   * Each clickable view keeps its own handle here, apart from the activity's fields. That way
   * unbind can still reach it after those fields are cleared.
   */
  private View viewIvCopy;

  private View viewIvShare;

  private View viewBtnBack;

  private View viewBtnOk;

  @UiThread
  public VideoExChangeCodeActivity_ViewBinding(final VideoExChangeCodeActivity target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the method, so a missing ivCopy id reports both uses.
    view = Utils.findRequiredView(source, R.id.ivCopy, "field 'ivCopy' and method 'onViewClicked'");
    // The view found above is cast rather than looked up again. castView throws, naming ivCopy, if
    // it is not an ImageView.
    target.ivCopy = Utils.castView(view, R.id.ivCopy, "field 'ivCopy'", ImageView.class);
    viewIvCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing v lets one handler serve all four buttons.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivShare, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.ivShare, "field 'ivShare'", ImageView.class);
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCode'", TextView.class);
    target.tvCodeTitle = Utils.findRequiredViewAsType(source, R.id.tvCodeTitle, "field 'tvCodeTitle'", TextView.class);
    // The layout id title_text maps to the field titleText. The id and the field name are matched
    // here, not by convention.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // titleLine is bound as a plain View, so any view type in the layout is accepted.
    target.titleLine = Utils.findRequiredView(source, R.id.title_line, "field 'titleLine'");
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    // btnRight gets no listener in this binding, unlike in VideoMessageActivity's binding. Taps on
    // it reach nothing through this class.
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btnRight, "field 'btnRight'", ImageButton.class);
    target.tvMobileNumber = Utils.findRequiredViewAsType(source, R.id.tvMobileNumber, "field 'tvMobileNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btnOk, "field 'btnOk'", Button.class);
    viewBtnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoExChangeCodeActivity target = this.target;
    // A second call throws here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCopy = null;
    target.ivShare = null;
    target.etCode = null;
    target.tvCode = null;
    target.tvCodeTitle = null;
    target.titleText = null;
    target.titleLine = null;
    target.btnBack = null;
    target.tvRight = null;
    target.btnRight = null;
    target.tvMobileNumber = null;
    target.btnOk = null;

    // The anonymous listeners captured target. Clearing them stops these views from holding the
    // activity if they outlive it.
    viewIvCopy.setOnClickListener(null);
    viewIvCopy = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
  }
}
