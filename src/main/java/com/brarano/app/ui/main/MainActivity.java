package com.brarano.app.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.brarano.app.R;
import com.brarano.app.logic.videogame.GameDataManager;
import com.brarano.app.logic.videogame.UserManager;
import com.brarano.app.ui.Navigator;
import com.brarano.app.ui.base.BaseActivity;

/**
 * The launcher: the tabs Find, Messages and Me, switched by the tab views at the bottom; a tab's
 * fragment is created when the tab is first shown. Messages and Me need a logged-in user.
 */
public class MainActivity extends BaseActivity {
    private static final int TAB_FIND = 0;
    private static final int TAB_MESSAGE = 1;
    private static final String[] TAB_FRAGMENTS = {FindFragment.class.getName(),
            MessageTabFragment.class.getName(), MeFragment.class.getName()};
    private static final int[] TAB_VIEWS = {R.id.tab_find, R.id.tab_message, R.id.tab_me};
    /** The Messages page that Navigator.openMessage asked for, shown on resume; -1 for none. */
    private int messagePage = -1;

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
                    if (tab == TAB_FIND || Navigator.getLoginChecker().checkLogin(MainActivity.this)) {
                        selectTab(tab);
                    }
                }
            });
        }
        selectTab(TAB_FIND);
        final boolean loggedIn = Navigator.getLoginChecker().checkLogin(this);
        // Asked for once the first frame is laid out, so the Find pages that wait for them exist.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                // The config first: FindFragment reads the match card when the profile comes.
                GameDataManager.getInstance().queryGameConfig();
                if (loggedIn) {
                    UserManager.getInstance().refreshMyProfile();
                }
            }
        });
        onNewIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        messagePage = intent.getIntExtra("page", -1);
        if (messagePage >= 0) {
            selectTab(TAB_MESSAGE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MessageTabFragment messages = (MessageTabFragment) getSupportFragmentManager()
                .findFragmentByTag(TAB_FRAGMENTS[TAB_MESSAGE]);
        if (messagePage >= 0 && messages != null && messages.getView() != null) {
            if (messagePage == 0) {
                messages.onMsgTabClick();
            } else {
                messages.onNotifyTabClick();
            }
            messagePage = -1;
        }
    }

    /** Shows the tab's fragment and hides the others. */
    private void selectTab(int tab) {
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
