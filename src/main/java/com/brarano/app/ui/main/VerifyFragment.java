package com.brarano.app.ui.main;

/**
 * The Find tab's verify list: the host list (game type 3).
 */
public class VerifyFragment extends BaseFindFragment {

    @Override
    protected int getSpanCount() {
        return 2;
    }

    @Override
    protected int getGameType() {
        return 3;
    }
}
