package com.brarano.app.ui.base;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A fragment that holds child fragments by tag (for its pager) and has a title bar.
 */
public class AppBaseFragment extends BaseFragment {
    private final Map<String, Fragment> fragments = new LinkedHashMap<String, Fragment>();

    protected Fragment findFragment(String tag) {
        return fragments.get(tag);
    }

    protected void addFragment(Fragment fragment, String tag) {
        fragments.put(tag, fragment);
    }

    protected void removeFragment(String tag) {
        fragments.remove(tag);
    }

    protected List<String> getFragmentTags() {
        return new ArrayList<String>(fragments.keySet());
    }

    /**
     * Moves the title bar below the status bar when the window draws behind it.
     */
    protected void initTitleBar(View titleBar) {
        if (titleBar == null || getActivity() == null || (getActivity().getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) == 0) {
            return;
        }
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
        titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + height,
                titleBar.getPaddingRight(), titleBar.getPaddingBottom());
    }
}
