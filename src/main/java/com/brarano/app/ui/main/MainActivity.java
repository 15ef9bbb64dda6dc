package com.brarano.app.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.brarano.app.R;
import com.brarano.app.ui.base.BaseActivity;

/**
 * The launcher: the tabs Find, Messages and Me, switched by the tab views at the bottom. Each
 * tab's fragment is created when the tab is first shown.
 */
public class MainActivity extends BaseActivity {
    public static final int TAB_FIND = 0;
    public static final int TAB_MESSAGE = 1;
    public static final int TAB_ME = 2;
    private static final String[] TAB_FRAGMENTS = {"com.brarano.app.ui.main.FindFragment",
            "com.brarano.app.ui.main.MessageTabFragment", "com.brarano.app.ui.main.MeFragment"};
    private static final int[] TAB_VIEWS = {R.id.tab_find, R.id.tab_message, R.id.tab_me};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (int i = 0; i < TAB_VIEWS.length; i++) {
            final int tab = i;
            findViewById(TAB_VIEWS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(tab);
                }
            });
        }
        selectTab(TAB_FIND);
        onNewIntent(getIntent());
    }

    /** Navigator.openMessage(page) brings this screen to the Messages tab. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.hasExtra("page")) {
            selectTab(TAB_MESSAGE);
        }
    }

    /** Shows the tab's fragment (created on first show) and hides the others. */
    public void selectTab(int tab) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < TAB_FRAGMENTS.length; i++) {
            Fragment f = fm.findFragmentByTag(TAB_FRAGMENTS[i]);
            if (i == tab && f == null) {
                ft.add(R.id.flContent, Fragment.instantiate(this, TAB_FRAGMENTS[i]), TAB_FRAGMENTS[i]);
            } else if (f != null) {
                if (i == tab) {
                    ft.show(f);
                } else {
                    ft.hide(f);
                }
                f.setUserVisibleHint(i == tab);
            }
            findViewById(TAB_VIEWS[i]).setSelected(i == tab);
        }
        ft.commitNow();
    }
}
