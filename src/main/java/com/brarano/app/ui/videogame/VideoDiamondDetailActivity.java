/*
 * Shows a diamond record's detail using the shared record detail base class. This subclass
 * supplies the record lookup, the header icon and text, and the title, and reloads the detail when
 * DiamondManager posts a type 98 event.
 */
package com.brarano.app.ui.videogame;

import com.brarano.app.R;
import com.brarano.app.common.Logger;
import com.brarano.app.logic.videogame.model.RecordDetail;
import com.brarano.app.logic.videogame.DiamondManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Diamond variant of the record detail screen, loading records by id from DiamondManager.
 */
public class VideoDiamondDetailActivity extends VGRecordDetailBaseActivity {


    /**
     * Only type 98 triggers refreshDetail; null events and other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoDiamondMgrEvent(DiamondManager.DiamondEvent event) {
        Logger.debug("onVideoDiamondMgrEvent");
        if (null != event) {

            int type = event.getType();
            if (type == 98) {
                super.refreshDetail();
                return;
            }

        }
    }

    @Override
    protected RecordDetail loadRecord(String id) {
        return DiamondManager.getInstance().getRecord(id);
    }

    @Override
    protected void setupHeader() {
        ivRecord.setImageResource(R.drawable.zs_detail_icon_dia);
        tvRecordDesc.setText(R.string.surplus_diamond);
    }

    @Override
    protected String getRecordTitle(RecordDetail r) {
        return r.getTitle();
    }
}
