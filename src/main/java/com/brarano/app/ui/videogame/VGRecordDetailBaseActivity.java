/*
 * Holds the shared flow of a record detail screen. It reads the record id in getExtra, finds its
 * three views in onCreate and lets the subclass fill the header. It then asks the subclass to load
 * the record by that id and sets the title only when a record comes back. Subclasses may call
 * refreshDetail again later, for example when their manager's event arrives.
 */
package com.brarano.app.ui.videogame;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarano.app.R;
import com.brarano.app.logic.videogame.model.RecordDetail;
import com.brarano.app.ui.base.BaseActivity;

/**
 * A record's detail screen: the subclass's header, then the title of the record whose id the
 * "recordId" extra gives, once the record is held. Subclasses subscribe to their manager's event.
 */
public abstract class VGRecordDetailBaseActivity extends BaseActivity {
    protected ImageView ivRecord;
    protected TextView tvRecordDesc;
    private TextView tvRecordTitle;
    private String recordId;

    /**
     * Receives null when the intent had no recordId extra. Returning null leaves the title
     * unchanged.
     */
    protected abstract RecordDetail loadRecord(String id);

    protected abstract void setupHeader();

    protected abstract String getRecordTitle(RecordDetail r);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_detail;
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    protected void getExtra() {
        // Stays null if the extra is missing. That null is passed on to loadRecord.
        recordId = getIntent().getStringExtra("recordId");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ivRecord = findViewById(R.id.ivRecord);
        tvRecordDesc = findViewById(R.id.tvRecordDesc);
        tvRecordTitle = findViewById(R.id.tvRecordTitle);
        // The header is set up after all three views are found, so subclasses can use ivRecord and
        // tvRecordDesc in setupHeader.
        setupHeader();
        refreshDetail();
    }

    /**
     * Safe to call repeatedly. Each call reloads by the same id and only ever replaces the title
     * text.
     */
    protected void refreshDetail() {
        RecordDetail record = loadRecord(recordId);
        if (record != null) {
            tvRecordTitle.setText(getRecordTitle(record));
        }
    }
}
