package com.brarano.app.ui.adapter.notify;

import com.brarano.app.R;

/**
 * The official activities (group 111), each on a card of its own.
 */
public class OfficialMessageAdapter extends MessageAdapter {

    @Override
    protected int getItemLayout() {
        return R.layout.item_official_message;
    }
}
