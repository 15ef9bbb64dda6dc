package com.brarano.app.ui.main;

/**
 * The Find tab's hot list: rank list 1 (game type 1).
 */
public class HotFragment extends BaseFindFragment {

    @Override
    protected int getSpanCount() {
        return 2;
    }

    @Override
    protected int getGameType() {
        return 1;
    }
}
