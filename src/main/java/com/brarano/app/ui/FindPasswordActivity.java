/*
 * Starts password recovery for the phone passed in the intent: it shows the code-entry fragment,
 * asks for an SMS code for the find-password scene, keeps a code handed to setVerifyCode, and
 * closes when the code screen signals back.
 */
package com.brarano.app.ui;

import android.os.Bundle;

import com.brarano.app.R;
import com.brarano.app.logic.SmsCodeManager;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.event.VerifyCodeBackEvent;

import org.greenrobot.eventbus.Subscribe;

/**
 * Find password: sends the SMS code to the phone of the extras "areaCode" and "phoneNumber",
 * shows the code screen and keeps the verified code.
 */
public class FindPasswordActivity extends BaseActivity {
    private String areaCode;
    private String phoneNumber;
    String verifyCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_password;
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    protected void getExtra() {
        areaCode = getIntent().getStringExtra("areaCode");
        phoneNumber = getIntent().getStringExtra("phoneNumber");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // commitNow attaches the fragment synchronously, so it exists before sendCode starts.
        // areaCode and phoneNumber must already be filled from the extras, which only getExtra
        // does, or the fragment and the request get null.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, VerifyCodeFragment.newInstance("find_pwd", 0, areaCode, phoneNumber)).commitNow();
        SmsCodeManager.getInstance().sendCode(areaCode, phoneNumber, SmsCodeManager.SCENE_FIND_PASSWORD);
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    @Subscribe
    public void onVerifyCodeBack(VerifyCodeBackEvent evt) {
        finish();
    }
}
