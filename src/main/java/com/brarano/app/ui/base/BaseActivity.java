/*
 * Base of activities built from hooks: onCreate calls getExtra, sets the subclass layout, binds
 * views with ButterKnife, applies the status bar style and registers with the default EventBus
 * when registerEventBus returns true. onDestroy unregisters and closes the shared progress dialog,
 * which is created lazily and reused across calls.
 */
package com.brarano.app.ui.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;

/**
 * Base of the screens: reads the extras, shows the layout, binds the views and registers with
 * the EventBus when the screen asks for it.
 */
public abstract class BaseActivity extends FragmentActivity {
    private ProgressDialog processDialog;

    protected abstract int getLayoutId();

    protected boolean registerEventBus() {
        return false;
    }

    protected void getExtra() {
    }

    protected void setStatusBarIconStyle() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so extras are already in fields when the layout and bindings
        // are set up.
        getExtra();
        setContentView(getLayoutId());
        // Must follow setContentView, because binding looks up views in the layout that was just
        // set.
        ButterKnife.bind(this);
        setStatusBarIconStyle();
        if (registerEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Checks the actual registration instead of calling registerEventBus again, so unregister
        // runs only for a registered instance.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Closed before super.onDestroy so a showing dialog does not outlive the activity's
        // window.
        dismissProcessDialog();
        super.onDestroy();
    }

    protected void showProcessDialogNoMsg() {
        // Created on first use and reused afterwards; because it is not cancelable, only
        // dismissProcessDialog closes it.
        if (processDialog == null) {
            processDialog = new ProgressDialog(this);
            processDialog.setCancelable(false);
        }
        processDialog.show();
    }

    protected void dismissProcessDialog() {
        if (processDialog != null && processDialog.isShowing()) {
            processDialog.dismiss();
        }
    }
}
