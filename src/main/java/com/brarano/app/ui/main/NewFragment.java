package com.brarano.app.ui.main;

/**
 * The Find tab's new list: rank list 2 (game type 2).
 */
public class NewFragment extends BaseFindFragment {

    @Override
    protected int getSpanCount() {
        return 2;
    }

    @Override
    protected int getGameType() {
        return 2;
    }
}
