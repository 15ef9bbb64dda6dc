package com.brarano.app.ui.adapter.notify;

import com.brarano.app.R;

/**
 * The notices of a group.
 */
public class NoticeMessageAdapter extends MessageAdapter {

    @Override
    protected int getItemLayout() {
        return R.layout.item_notice_message;
    }
}
