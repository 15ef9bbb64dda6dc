/*
 * Collects an SMS code typed across six EditTexts whose contents, joined in order, form the code.
 * One button works as both resend and continue. Text watchers move focus forward and refresh the
 * button; key listeners move focus back when delete is pressed in an empty box. Countdown ticks
 * from SmsCodeManager update tickCount and the button label. Pressing the button with fewer than
 * six characters requests a new code; otherwise it asks for verification and shows the loading
 * view until an SmsResultEvent arrives. A successful result 9 posts VerifyCodeSuccessEvent with
 * requestCode, and back posts VerifyCodeBackEvent with it.
 */
package com.brarano.app.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarano.app.R;
import com.brarano.app.util.StringFormatter;
import com.brarano.app.logic.SmsCodeManager;
import com.brarano.app.logic.tip.TipDialogManager;
import com.brarano.app.ui.event.VerifyCodeBackEvent;
import com.brarano.app.ui.event.VerifyCodeSuccessEvent;
import com.brarano.app.ui.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VerifyCodeFragment extends BaseFragment {
  @BindView(R.id.btn_back)
  ImageButton btnBack;
  @BindView(R.id.btn_continue)
  Button btnContinue;
  @BindView(R.id.tips)
  TextView tips;

  @BindView(R.id.etCode1)
  EditText etCode1;
  @BindView(R.id.etCode2)
  EditText etCode2;
  @BindView(R.id.etCode3)
  EditText etCode3;
  @BindView(R.id.etCode4)
  EditText etCode4;
  @BindView(R.id.etCode5)
  EditText etCode5;
  @BindView(R.id.etCode6)
  EditText etCode6;
  @BindView(R.id.tvErrorInfo)
  TextView tvErrorInfo;

  @BindView(R.id.lodingView)
  RelativeLayout lodingView;

  private String scene;
  private String areaCode;
  private String account;
  private int requestCode;
  /**
   * Last countdown value from onRecvTick. The text watchers pass it on so that typing keeps the
   * countdown shown on the button.
   */
  int tickCount = 0;


  /**
   * May run before the view exists, as from newInstance, when tips is still null; the guard allows
   * that, and onCreateView sets the tip text again once bound.
   */
  public void initParams(String scene, int requestCode, String areaCode, String account) {
    this.scene = scene;
    this.requestCode = requestCode;
    this.account = account;
    this.areaCode = areaCode;
    if (tips != null) {
      tips.setText(StringFormatter.format(getResources().getString(R.string.enter_code_tips), account));
    }
  }

  public static VerifyCodeFragment newInstance(String scene, int requestCode, String areaCode, String account) {
    VerifyCodeFragment verifyCodeFragment = new VerifyCodeFragment();
    verifyCodeFragment.initParams(scene, requestCode, areaCode, account);
    return verifyCodeFragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_signup_code, container, false);
    ButterKnife.bind(this, v);
    // The loading overlay stays hidden until a send or verify request starts.
    lodingView.setVisibility(View.GONE);
    etCode1.requestFocus();
    bindCodeInputs();
    tips.setText(StringFormatter.format(getResources().getString(R.string.enter_code_tips), account));

    return v;
  }

  /**
   * Each of the first five boxes moves focus to the next once it holds at least one character, and
   * the sixth has no forward step. Every box refreshes the button on each change.
   */
  private void bindCodeInputs() {
    etCode1.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateContinueButton(tickCount);
      }

      @Override
      public void afterTextChanged(Editable s) {
        if (s.length() >= 1) {
          etCode2.requestFocus();
        }
      }
    });
    etCode2.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateContinueButton(tickCount);
      }

      @Override
      public void afterTextChanged(Editable s) {
        if (s.length() >= 1) {
          etCode3.requestFocus();
        }
      }
    });
    etCode3.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateContinueButton(tickCount);
      }

      @Override
      public void afterTextChanged(Editable s) {
        if (s.length() >= 1) {
          etCode4.requestFocus();
        }
      }
    });
    etCode4.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateContinueButton(tickCount);
      }

      @Override
      public void afterTextChanged(Editable s) {
        if (s.length() >= 1) {
          etCode5.requestFocus();
        }
      }
    });

    etCode5.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateContinueButton(tickCount);
      }

      @Override
      public void afterTextChanged(Editable s) {
        if (s.length() >= 1) {
          etCode6.requestFocus();
        }
      }
    });
    etCode6.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateContinueButton(tickCount);
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });

    // Back-navigation on delete applies only when the current box is already empty. Returning
    // false lets the key still reach the EditText. The first box has no such listener.
    etCode6.setOnKeyListener(new View.OnKeyListener() {
      @Override
      public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL &&
                etCode6.getText().length() == 0) {
          etCode5.requestFocus();
        }
        return false;
      }
    });

    etCode5.setOnKeyListener(new View.OnKeyListener() {
      @Override
      public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL &&
                etCode5.getText().length() == 0) {
          etCode4.requestFocus();
        }
        return false;
      }
    });
    etCode4.setOnKeyListener(new View.OnKeyListener() {
      @Override
      public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL &&
                etCode4.getText().length() == 0) {
          etCode3.requestFocus();
        }
        return false;
      }
    });
    etCode3.setOnKeyListener(new View.OnKeyListener() {
      @Override
      public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL &&
                etCode3.getText().length() == 0) {
          etCode2.requestFocus();
        }
        return false;
      }
    });
    etCode2.setOnKeyListener(new View.OnKeyListener() {
      @Override
      public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL &&
                etCode2.getText().length() == 0) {
          etCode1.requestFocus();
        }
        return false;
      }
    });
  }

  /**
   * Example: code "123" with tickCount 30 gives the resend label plus " 30", disabled. With
   * tickCount 0 it gives the plain resend label, enabled. Any code of six or more characters shows
   * the continue label, enabled, whatever the countdown.
   */
  private void updateContinueButton(int tickCount) {
    if (TextUtils.isEmpty(getCode()) || (getCode() != null && getCode().length() < 6)) {
      String text = "";
      if (tickCount > 0) {
        text = getResources().getString(R.string.send_code_again) + " " + tickCount;
        btnContinue.setEnabled(false);
      } else {
        text = getResources().getString(R.string.send_code_again);
        btnContinue.setEnabled(true);
      }
      btnContinue.setText(text);
    } else {
      btnContinue.setText(R.string.btn_continue);
      btnContinue.setEnabled(true);
    }
  }

  /**
   * The button is disabled first. Its label and state come back through updateContinueButton on
   * the next text change or tick.
   */
  @OnClick
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_continue:
        btnContinue.setEnabled(false);
        if (getCode().length() < 6) {
          // Defaults to the signup scene, and only "find_pwd" switches to the find-password scene.
          // The signup branch also sends a fixed label through TipDialogManager.report.
          String scene = SmsCodeManager.SCENE_SIGNUP;
          if ("signup".equals(this.scene)) {
            scene = SmsCodeManager.SCENE_SIGNUP;
            TipDialogManager.getInstance().report(getActivity(), "注册验证码提交确认");
          } else if ("find_pwd".equals(this.scene)) {
            scene = SmsCodeManager.SCENE_FIND_PASSWORD;
          }
          tvErrorInfo.setText("");
          lodingView.setVisibility(View.VISIBLE);
          SmsCodeManager.getInstance().sendCode(areaCode, account, scene);
        } else {
          // Area code and phone number come from the host activity, which must be SignUpActivity
          // or FindPasswordActivity to match the scene. Any other scene verifies with two empty
          // strings.
          String code = getCode();
          String areaCode = "";
          String phoneNumber = "";
          if ("signup".equals(this.scene)) {
            areaCode = ((SignUpActivity) getActivity()).getAreaCode();
            phoneNumber = ((SignUpActivity) getActivity()).getPhoneNumber();
          } else if ("find_pwd".equals(this.scene)) {
            areaCode = ((FindPasswordActivity) getActivity()).getAreaCode();
            phoneNumber = ((FindPasswordActivity) getActivity()).getPhoneNumber();
          }
          tvErrorInfo.setText("");
          lodingView.setVisibility(View.VISIBLE);
          SmsCodeManager.getInstance().verifyCode(areaCode, phoneNumber, code);
        }
        break;
      case R.id.btn_back:
        VerifyCodeBackEvent event = new VerifyCodeBackEvent();
        event.requestCode = requestCode;
        EventBus.getDefault().post(event);
        break;
    }
  }

  /**
   * Joins the boxes in on-screen order, so an empty box in the middle shortens the code and it
   * counts as incomplete.
   */
  private String getCode() {
    return etCode1.getText().toString() + etCode2.getText().toString() + etCode3.getText().toString() +
            etCode4.getText().toString() + etCode5.getText().toString() + etCode6.getText().toString();
  }

  @Override
  protected boolean useEventBus() {
    return true;
  }

  /**
   * The loading view is hidden for every SmsResultEvent, but only message 9 is acted on. On
   * success under "find_pwd", the code is handed to FindPasswordActivity before the success event
   * is posted. On failure, the event's message is shown.
   */
  @Subscribe
  public void onLogicCallBack(SmsCodeManager.SmsResultEvent evt) {
    lodingView.setVisibility(View.GONE);
    if (evt.getMsgId() == 9) {
      if (evt.getResultCode() == 0) {
        if ("find_pwd".equals(scene)) {
          ((FindPasswordActivity) getActivity()).setVerifyCode(getCode());
        }
        VerifyCodeSuccessEvent event = new VerifyCodeSuccessEvent();
        event.requestCode = requestCode;
        EventBus.getDefault().post(event);
        tvErrorInfo.setText("");
      } else {
        tvErrorInfo.setText(evt.message);
        tvErrorInfo.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * Stores the seconds for later text changes and refreshes now. When a tick of 0 arrives and the
   * code is incomplete, the button turns into the enabled plain resend label.
   */
  @Subscribe
  public void onRecvTick(SmsCodeManager.CountdownTickEvent evt) {
    tickCount = evt.getSeconds();
    updateContinueButton(evt.getSeconds());
  }

}
