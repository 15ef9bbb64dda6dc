/*
 * Collects an area code and phone number; the send button swaps the entry form for a code-entry
 * fragment and asks for a sign-up SMS code. A back event from the code screen removes that
 * fragment and restores the form, and a success event closes the activity.
 */
package com.brarano.app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.brarano.app.R;
import com.brarano.app.logic.SmsCodeManager;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.event.VerifyCodeBackEvent;
import com.brarano.app.ui.event.VerifyCodeSuccessEvent;

import org.greenrobot.eventbus.Subscribe;

/**
 * Sign-up: asks for the area code and phone, sends the SMS code and shows the code screen.
 * Closes once the code is verified.
 */
public class SignUpActivity extends BaseActivity {
    private View entry;
    private EditText etAreaCode;
    private EditText etPhone;
    private VerifyCodeFragment verifyFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_signup;
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        entry = findViewById(R.id.entry);
        etAreaCode = (EditText) findViewById(R.id.etAreaCode);
        etPhone = (EditText) findViewById(R.id.etPhone);
        findViewById(R.id.btnSendCode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment is shown first, so it hears the countdown's first tick.
                verifyFragment = VerifyCodeFragment.newInstance("signup", 0, getAreaCode(), getPhoneNumber());
                getSupportFragmentManager().beginTransaction().add(R.id.container, verifyFragment).commitNow();
                SmsCodeManager.getInstance().sendCode(getAreaCode(), getPhoneNumber(), SmsCodeManager.SCENE_SIGNUP);
                // Hiding the form means the button cannot be pressed again while the code fragment
                // is shown.
                entry.setVisibility(View.GONE);
            }
        });
    }

    public String getAreaCode() {
        return etAreaCode.getText().toString();
    }

    public String getPhoneNumber() {
        return etPhone.getText().toString();
    }

    @Subscribe
    public void onVerifyCodeSuccess(VerifyCodeSuccessEvent evt) {
        finish();
    }

    @Subscribe
    public void onVerifyCodeBack(VerifyCodeBackEvent evt) {
        // A plain commit removes the fragment on a later frame; verifyFragment is the one added by
        // the latest click.
        getSupportFragmentManager().beginTransaction().remove(verifyFragment).commit();
        entry.setVisibility(View.VISIBLE);
    }
}
