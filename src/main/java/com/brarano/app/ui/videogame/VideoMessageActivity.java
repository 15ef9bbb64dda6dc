/*
 * Shows the local history of one kind of notice message, chosen by the "type" extra. onCreate maps
 * that type to a title and empty-state text. It picks the official adapter for type 111 and the
 * notice adapter for every other type, then fills it from GameCountManager's local history. An
 * EVENT_TYPE_UPDATE_NOTICE_MESSAGE notice stops the refresh indicator, reloads the list and
 * switches between the empty view and the content background.
 */
package com.brarano.app.ui.videogame;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.brarano.app.R;
import com.brarano.app.common.Logger;
import com.brarano.app.util.ResourceUtil;
import com.brarano.app.logic.chat.ChatMessage;
import com.brarano.app.logic.videogame.model.CardInfo;
import com.brarano.app.logic.videogame.GameCountManager;
import com.brarano.app.logic.videogame.GameDataManager;
import com.brarano.app.ui.adapter.notify.MessageAdapter;
import com.brarano.app.ui.adapter.notify.NoticeMessageAdapter;
import com.brarano.app.ui.adapter.notify.OfficialMessageAdapter;
import com.brarano.app.ui.event.NoticeEvent;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.widget.CustomLinearLayoutManager;
import com.brarano.app.ui.widget.RefreshViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoMessageActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {


    @BindView(R.id.title_text)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.btnRight)
    ImageButton btnRight;
    @BindView(R.id.refresh_layout)
    BGARefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    @BindView(R.id.tvEmptyText)
    TextView tvEmptyText;
    @BindView(R.id.rlContent)
    View rlContent;

    /**
     * Read as a string from the "type" extra. onCreate compares it with the listed codes, and
     * loadMessages parses it as an int, e.g. "105" becomes 105.
     */
    private String messageType;

    CardInfo cardInfo;

    /**
     * An OfficialMessageAdapter for type 111, otherwise a NoticeMessageAdapter; chosen once in
     * onCreate.
     */
    MessageAdapter messageAdapter;

    // 关注 105
    // 未接来电 108
    // 精灵币奖励 106
    // 系统消息 101
    // 赞 109
    // 评论 110
    // 官方活动 111

    @OnClick
    public void onBack() {
        finish();
    }

    @OnClick
    public void btnRightOnClick() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_message;
    }


    @Override
    protected boolean registerEventBus() {
        return true;
    }


    /**
     * Other NoticeEvent types are ignored. Here the background switches between bg_color_3 when
     * empty and bg_color_5 with messages, while onCreate always sets bg_color_3.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoGameMgrEvent(NoticeEvent event) {
        Logger.debug("ChatMessageEvent");
        if (null != event) {

            if (event.type.equals("EVENT_TYPE_UPDATE_NOTICE_MESSAGE")) {
                refreshLayout.endRefreshing();
                messageAdapter.setData(loadMessages());
                if (messageAdapter.getItemCount() <= 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    rlContent.setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_3));
                } else {
                    emptyView.setVisibility(View.GONE);
                    rlContent.setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_5));
                }
            }

        }
    }


    // Local history in reverse order; a single message is returned as is
    private List<ChatMessage> loadMessages() {
        List<ChatMessage> reversed = new ArrayList<ChatMessage>();
        List<ChatMessage> list = GameCountManager.getInstance().getLocalHistoryMessages(Integer.parseInt(messageType));

        if (list == null || list.size() == 0) {
            return reversed;
        }
        // A single-element list is returned as the manager's own list instead of a new one.
        if (list.size() == 1) {
            return list;
        }

        // Each element is inserted at the front, so [a, b, c] becomes [c, b, a].
        for (int i = 0; i < list.size(); i++) {
            reversed.add(0, list.get(i));
        }

        return reversed;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Sets the refresh header's drawables and loading text, then turns off pull-down refresh, so
     * the list cannot be refreshed by pulling.
     */
    private void setupRefreshLayout() {
        refreshLayout.setDelegate(this);
        RefreshViewHolder refreshViewHolder = new RefreshViewHolder(this, false);
        refreshViewHolder.setIdleDrawable(R.drawable.refresh_anim_image_01);
        refreshViewHolder.setPullingDrawable(R.drawable.refresh_anim);
        refreshViewHolder.setRefreshingDrawable(R.drawable.refresh_anim);
        refreshViewHolder.setLoadingText(ResourceUtil.getString(R.string.com_facebook_loading));
        refreshViewHolder.setPullDistanceScale(0);
        refreshLayout.setPullDownRefreshEnable(false);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    /**
     * An unrecognized or missing type leaves the title and empty text as the layout defines them
     * and uses the notice adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean isOfficial = false;
        if (String.valueOf(105).equals(messageType)) {
            tvTitle.setText(R.string.follow);
            tvEmptyText.setText(R.string.follow_def_text);
        } else if (String.valueOf(108).equals(messageType)) {
            tvTitle.setText(R.string.miss_call);
            tvEmptyText.setText(R.string.missed_call_def_text);
        } else if (String.valueOf(106).equals(messageType)) {
            tvTitle.setText(R.string.add_tag_money_jl);
            tvEmptyText.setText(R.string.reward_def_text);
        } else if (String.valueOf(101).equals(messageType)) {
            tvTitle.setText(R.string.system_msg);
            tvEmptyText.setText(R.string.follow_def_text);
        } else if (String.valueOf(109).equals(messageType)) {
            tvTitle.setText(R.string.like);
            tvEmptyText.setText(R.string.notify_like_def_text);
        } else if (String.valueOf(110).equals(messageType)) {
            tvTitle.setText(R.string.comment);
            tvEmptyText.setText(R.string.notify_comment_def_text);
        } else if (String.valueOf(111).equals(messageType)) {
            tvTitle.setText(R.string.official_activity);
            tvEmptyText.setText(R.string.follow_def_text);
            isOfficial = true;
        }


        tvRight.setVisibility(View.GONE);
        btnRight.setVisibility(View.GONE);


        cardInfo = GameDataManager.getInstance().getCardInfo();

        setupRefreshLayout();

        recyclerView.setLayoutManager(new CustomLinearLayoutManager(this));

        if (isOfficial) {
            messageAdapter = new OfficialMessageAdapter();
        } else {
            messageAdapter = new NoticeMessageAdapter();
        }

        recyclerView.setAdapter(messageAdapter);

        messageAdapter.setData(loadMessages());

        // This empty check covers only the first load; later updates go through the NoticeEvent
        // handler.
        if (messageAdapter.getItemCount() <= 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        rlContent.setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_3));
    }

    @Override
    protected void getExtra() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            messageType = extras.getString("type");

        }
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

    }

    /**
     * Returning false declines loading more.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        return false;
    }
}
