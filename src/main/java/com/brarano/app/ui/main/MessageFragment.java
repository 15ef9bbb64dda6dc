package com.brarano.app.ui.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarano.app.R;
import com.brarano.app.logic.chat.ChatMessage;
import com.brarano.app.logic.videogame.DiamondRecord;
import com.brarano.app.logic.videogame.GameCountManager;
import com.brarano.app.logic.videogame.UserManager;
import com.brarano.app.ui.Navigator;
import com.brarano.app.ui.adapter.MessageListAdapter;
import com.brarano.app.ui.base.BaseFragment;
import com.brarano.app.ui.widget.CustomLinearLayoutManager;
import com.brarano.app.util.DateUtils;

import org.greenrobot.eventbus.Subscribe;

import java.util.List;

public class MessageFragment extends BaseFragment implements DiamondRecord.MessageListener,GameCountManager.NotifyListener{

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tvNotifyDesc)
    TextView tvNotifyDesc;

    @BindView(R.id.tvNotifyDate)
    TextView tvNotifyDate;

    @BindView(R.id.tvNotifyUnReadCount)
    TextView tvNotifyUnReadCount;

    private MessageListAdapter listAdapter;


    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        ButterKnife.bind(this,view);
        listAdapter = new MessageListAdapter();
        recyclerView.setLayoutManager(new CustomLinearLayoutManager(getActivity()));
        recyclerView.setAdapter(listAdapter);
        DiamondRecord.getInstance().setMessageListener(this);
        refreshUnreadCount();
        GameCountManager.getInstance().setNotifyListener(this);
        GameCountManager.getInstance().requestNotifies();
        showLatestNotify();
        return view;
    }

    @Override
    protected void loadData() {
        super.loadData();
        if(null != listAdapter){
            listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onMessagesChanged() {
        if(Navigator.getInstance().isActivityAlive(getActivity())){
            listAdapter.notifyDataSetChanged();
        }
    }

    private void showLatestNotify(){
        tvNotifyDesc.setText("");
        tvNotifyDate.setText("");
        // 101 is the official notification group
        List<ChatMessage> messages = GameCountManager.getInstance().getLocalHistoryMessages(101);
        if(null == messages || messages.size() <= 0){
            return;
        }
        ChatMessage msg = messages.get(messages.size()-1);
        if(null != msg){
            tvNotifyDesc.setText(msg.getContent());
            String date = DateUtils.getDateFormat("MM/dd HH:mm").format(Long.parseLong(msg.getMsgTime()));
            tvNotifyDate.setText(date);
        }
    }

    @OnClick
    void onClickNotify(){
        GameCountManager.getInstance().clearUnread(101);
        refreshUnreadCount();
        Navigator.openNotifyList("101");
    }


    private void refreshUnreadCount(){
        int cnt = GameCountManager.getInstance().getUnreadCount(101);
        tvNotifyUnReadCount.setVisibility(cnt==0 ? View.GONE : View.VISIBLE);
        tvNotifyUnReadCount.setText(String.valueOf(cnt));
    }

    @Subscribe
    public void onVgUserInfo(UserManager.UserProfileEvent rmevent){
        if(rmevent.getEventType() == 190){
            if(rmevent.getResult() == 0 && null != listAdapter){
                listAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroyView() {
        GameCountManager.getInstance().setNotifyListener(null);
        DiamondRecord.getInstance().setMessageListener(null);
        recyclerView = null;
        super.onDestroyView();
    }

    @Override
    public void onNotifyUpdated(int groupId) {
        refreshUnreadCount();
        showLatestNotify();
    }

    @Override
    public boolean onNotifyCleared(int groupId) {
        refreshUnreadCount();
        return true;
    }

    @Override
    public void onNotifyCountChanged(int cnt) {
        refreshUnreadCount();

    }

    @Override
    public void onNotifyMessage(int groupId, String message) {

    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

}
