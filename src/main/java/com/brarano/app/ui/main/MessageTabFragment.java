package com.brarano.app.ui.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarano.app.R;
import com.brarano.app.logic.videogame.DiamondRecord;
import com.brarano.app.logic.videogame.GameCountManager;
import com.brarano.app.ui.base.BaseFragment;
import com.brarano.app.ui.dialog.DialogCallback;
import com.brarano.app.ui.dialog.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageTabFragment extends BaseFragment {

    @BindView(R.id.title)
    RelativeLayout title;

    @BindView(R.id.ibMore)
    ImageButton ibMore;

    @BindView(R.id.msg_tab)
    RelativeLayout msg_tab;

    @BindView(R.id.tv_msg)
    TextView tv_msg;

    @BindView(R.id.msg_bottom)
    View msg_bottom;

    @BindView(R.id.tv_msg_unread_count)
    TextView tv_msg_unread_count;

    @BindView(R.id.notify_tab)
    RelativeLayout notify_tab;

    @BindView(R.id.tv_notify)
    TextView tv_notify;

    @BindView(R.id.notify_bottom)
    View notify_bottom;

    @BindView(R.id.tv_notify_unread_count)
    TextView tv_notify_unread_count;

    @BindView(R.id.msgViewpager)
    ViewPager msgViewpager;


    private MessageFragment messageFragment;
    private DynamicFragment notifyFragment;


    private MessagePagerAdapter pagerAdapter;

    private List<Fragment> fragments = new ArrayList<>();

    private int currentTab = 0;

    private UpdateNumReceiver updateReceiver = null;



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.message_tab, container, false);
        ButterKnife.bind(this, view);
        if (savedInstanceState != null){
            fragments.clear();
            messageFragment = (MessageFragment)getChildFragmentManager().getFragment(savedInstanceState,"MessageFragment");
            notifyFragment = (DynamicFragment)getChildFragmentManager().getFragment(savedInstanceState,"NotifyFragment");
        }
        if (messageFragment==null){
            messageFragment = new MessageFragment();
        }
        if (notifyFragment==null){
            notifyFragment = new DynamicFragment();
        }

        addFragment(messageFragment);
        addFragment(notifyFragment);
        selectTab(currentTab);
        pagerAdapter = new MessagePagerAdapter(getChildFragmentManager());
        msgViewpager.setAdapter(pagerAdapter);
        msgViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        return view;
    }


    @OnClick
    public void onMoreClick(){
        switch (currentTab){
            case 0:
                showMoreMenu();
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean isBackEnabled() {
        return false;
    }

    private void addFragment(Fragment fragment) {
        if (fragment!=null && !fragments.contains(fragment)){
            fragments.add(fragment);
        }
    }

    private class MessagePagerAdapter extends FragmentPagerAdapter {

        public MessagePagerAdapter(FragmentManager fm){
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position==0){
                return messageFragment;
            }else if (position==1){
                return notifyFragment;
            }
            return null;
        }

        @Override
        public int getCount() {
            return fragments==null?0:fragments.size();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        if(messageFragment != null && messageFragment.isAdded()){
            getChildFragmentManager().putFragment(
                    outState, "MessageFragment", messageFragment);
        }
        if(notifyFragment != null && notifyFragment.isAdded()){
            getChildFragmentManager().putFragment(
                    outState, "NotifyFragment", notifyFragment);
        }
        super.onSaveInstanceState(outState);
    }

    private void selectTab(int position){

        currentTab = position;
        switch (position){
            case 0:
                ibMore.setVisibility(View.VISIBLE);
                tv_msg.setTextColor(ContextCompat.getColor(getActivity(),R.color.font_color_6));
                tv_msg.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                msg_bottom.setVisibility(View.VISIBLE);
                tv_notify.setTextColor(ContextCompat.getColor(getActivity(),R.color.font_color_3));
                tv_notify.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                notify_bottom.setVisibility(View.INVISIBLE);

                break;
            case 1:
                ibMore.setVisibility(View.INVISIBLE);
                tv_msg.setTextColor(ContextCompat.getColor(getActivity(),R.color.font_color_3));
                tv_msg.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                msg_bottom.setVisibility(View.INVISIBLE);
                tv_notify.setTextColor(ContextCompat.getColor(getActivity(),R.color.font_color_6));
                tv_notify.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                notify_bottom.setVisibility(View.VISIBLE);
                break;
            case 2:
            {
                ibMore.setVisibility(View.INVISIBLE);
                GameCountManager.getInstance().clearUnread(107);
            }
            break;
            default:
                break;
        }
        refreshUnreadBadges();
    }


    private void refreshUnreadBadges(){
        int dbMsgCount = DiamondRecord.getInstance().getUnreadCount();
        if(dbMsgCount > 0){
            tv_msg_unread_count.setVisibility(View.VISIBLE);
            if (dbMsgCount < 100){
                tv_msg_unread_count.setText(dbMsgCount+"");
            }else {
                tv_msg_unread_count.setText("99+");
            }
        }else{
            tv_msg_unread_count.setVisibility(View.GONE);
        }
        int notifyCount = GameCountManager.getInstance().getUnreadCount(105) + GameCountManager.getInstance().getUnreadCount(101) + GameCountManager.getInstance().getUnreadCount(111);
        if (notifyCount > 0){
            tv_notify_unread_count.setVisibility(View.VISIBLE);
            if (notifyCount < 100){
                tv_notify_unread_count.setText(notifyCount+"");
            }else {
                tv_notify_unread_count.setText("99+");
            }
        }else {
            tv_notify_unread_count.setVisibility(View.GONE);
        }
    }


    @OnClick
    public void onMsgTabClick(){
        selectTab(0);
        msgViewpager.setCurrentItem(0);
    }

    @OnClick
    public void onNotifyTabClick(){
        selectTab(1);
        msgViewpager.setCurrentItem(1);
    }

    private void showMoreMenu() {
        int[] itemIds = new int[]{ 
                R.string.pin_readed, 
                R.string.clean_msg 
        };
        DialogCallback callback = new DialogCallback() {
            @Override
            public void onItemSelected(int type, int button, int requestCode) {
                if (type == 0) {
                    if (button == 0) {
                        showPinReadedDialog();
                    } else if (button == 1) {
                        showClearAllDialog();
                    }
                }
            }

            @Override
            public void onButtonClick(int which, int requestCode) {

            }
        };
        DialogUtils.showListDialog(getActivity(), callback, itemIds, 0);
    }

    private void showClearAllDialog() {
        DialogCallback callback = new DialogCallback() {
            @Override
            public void onButtonClick(int which, int requestCode) {
                if (which == 0) {
                    DiamondRecord.getInstance().clearAllMessages();
                }
            }

            @Override
            public void onItemSelected(int type, int button, int requestCode) {

            }
        };
        DialogUtils.showConfirmDialog(
                getActivity(), callback, R.string.tips, getString(R.string.clean_all),
                R.string.confirm, R.string.cancel, 0, false);
    }

    private void showPinReadedDialog() {
        DialogCallback callback = new DialogCallback() {
            @Override
            public void onButtonClick(int which, int requestCode) {
                if (which == 0) {
                    DiamondRecord.getInstance().markAllRead();
                    GameCountManager.getInstance().clearUnread(101);
                }
            }

            @Override
            public void onItemSelected(int type, int button, int requestCode) {

            }
        };
        DialogUtils.showConfirmDialog(getActivity(), callback, R.string.tips,
                getString(R.string.pin_all_msg_readed), R.string.confirm, R.string.cancel, 0, false);
    }

    public void registerUpdateReceiver() {
        IntentFilter intentFilter = new IntentFilter(GameCountManager.ACTION_UPDATE_NUM);
        updateReceiver = new UpdateNumReceiver();
        getActivity().registerReceiver(updateReceiver, intentFilter);
    }

    @Override
    public void onAttach( Context context) {
        registerUpdateReceiver();
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        getActivity().unregisterReceiver(updateReceiver);
        super.onDetach();
    }

    class UpdateNumReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action ==null)return;
            if (action.equals(GameCountManager.ACTION_UPDATE_NUM)) {
                refreshUnreadBadges();
            }
        }
    }

}
