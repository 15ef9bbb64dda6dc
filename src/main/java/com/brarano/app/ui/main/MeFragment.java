package com.brarano.app.ui.main;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarano.app.R;
import com.brarano.app.core.MeowApp;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.logic.room.data.GameRoomData;
import com.brarano.app.logic.videogame.GameDataManager;
import com.brarano.app.logic.videogame.UserManager;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.logic.videogame.model.CardInfo;
import com.brarano.app.ui.Navigator;
import com.brarano.app.ui.base.BaseFragment;
import com.brarano.app.ui.event.NetworkEvent;
import com.brarano.app.ui.widget.CCCircleImageView;
import com.brarano.app.util.StringFormatter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeFragment extends BaseFragment {

    @BindView(R.id.ivHeader)
    CCCircleImageView ivHeader;

    @BindView(R.id.tvNickName)
    TextView tvNickName;

    @BindView(R.id.tvAge)
    TextView tvAge;

    @BindView(R.id.tvID)
    TextView tvID;

    @BindView(R.id.tvFollowingValue)
    TextView tvFollowingValue;

    @BindView(R.id.tvGiftValue)
    TextView tvGiftValue;

    @BindView(R.id.tvFollowValue)
    TextView tvFollowValue;

    @BindView(R.id.rl_wallet)
    RelativeLayout rl_wallet;

    @BindView(R.id.rl_vip)
    RelativeLayout rl_vip;

    @BindView(R.id.rl_calllog)
    RelativeLayout rl_calllog;

    @BindView(R.id.rl_setting)
    RelativeLayout rl_setting;

    @BindView(R.id.rl_talk)
    RelativeLayout rl_talk;


    private void refreshProfile(){
        CardInfo me = UserManager.getInstance().getMyProfile();
        if(null == me){
            return;
        }
        ImageLoader.getInstance().loadAvatar(ivHeader,me.getAvatar());
        tvNickName.setText(me.getNickname());
        tvID.setText("ID:"+me.getUserId());
        tvFollowingValue.setText(me.getFollowingCount() + "");
        tvFollowValue.setText(me.getFollowerCount() + "");
        tvGiftValue.setText(me.getGiftCount() + "");
        tvAge.setText(me.getAge()+"");
        Drawable drawable;
        if(me.getGender() ==0){
            tvAge.setBackgroundResource( R.drawable.bg_gender_age_woman );
            drawable = ContextCompat.getDrawable(MeowApp.getInstance(), R.drawable.female);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumWidth());
            tvAge.setCompoundDrawables(drawable, null, null, null);
        } else if(me.getGender() == 1 ){
            tvAge.setBackgroundResource(R.drawable.bg_gender_age_man);
            drawable = ContextCompat.getDrawable(MeowApp.getInstance(), R.drawable.male);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumWidth());
            tvAge.setCompoundDrawables(drawable, null, null, null);
        }
    }


    private void bindMenuItem( RelativeLayout rlView,
                               int iconId, int titleId,String value){
        TextView titleView;
        ImageView iconView;
        TextView valueV;
        titleView = (TextView)rlView.findViewById(R.id.tvTitle);
        iconView = (ImageView)rlView.findViewById(R.id.ivIcon);
        valueV = (TextView)rlView.findViewById(R.id.tvValue);
        iconView.setImageResource(iconId);
        titleView.setText(titleId);
        valueV.setText(value);
    }



    private void refreshMenu(){
        CardInfo me = UserManager.getInstance().getMyProfile();
        bindMenuItem(rl_wallet,R.drawable.vikko_coin,R.string.my_coin,
                null != me ? (me.getCoinCount()+"") : "");
        bindMenuItem(rl_vip,R.drawable.uc_icon_vip,R.string.vip_center,"");
        bindMenuItem(rl_calllog,R.drawable.vikko_calllog,R.string.chat_record,"");
        bindMenuItem(rl_talk,R.drawable.icon_talk_to_admin,R.string.host_cooperation,"");
        bindMenuItem(rl_setting,R.drawable.icon_set,R.string.action_setting,"");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        ButterKnife.bind(this, view);
        refreshProfile();
        refreshMenu();

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @OnClick
    public void onItemClick(View view){
        switch(view.getId()){
            case R.id.rl_wallet:
                Navigator.openWallet(null, "Me_Acitviy");
                break;
            case R.id.rl_vip:
                Navigator.openVipCenter(null, "Me_Acitviy");
                break;
            case R.id.rl_calllog:
                Navigator.openMessage(0);
                break;
            case R.id.rl_talk:
                Navigator.openChat("53356887");
                break;
            case R.id.rl_setting:
                Navigator.openSetting("other_setting");
                break;

        }
    }

    @OnClick
    public void  onEditClick(){
        CardInfo myProfile = GameDataManager.getInstance().getMyInfo();
        if (null == myProfile || StringFormatter.isEmpty(myProfile.getUserId())){
            return;
        }
        Navigator.openEditProfile();
    }

    @OnClick
    public void onFollowClick(View v){
        switch(v.getId()){
            case R.id.followingLayout:
                Navigator.openFollowList("1");
                break;
            case R.id.followLayout:
                Navigator.openFollowList("0");
                break;
        }
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }


    @Override
    protected void loadData() {

        UserManager.getInstance().refreshMyProfile();
        GameDataManager.getInstance().requestMyInfo();
        GameDataManager.getInstance().requestFollowData();
        VideoGameManager.getInstance().requestHistory();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoGameMgrEvent(GameDataManager.GameDataEvent rmevent){
        if(null == rmevent || rmevent.getEventType() < 0){
            return;
        }

        switch(rmevent.getEventType()){
            case 94:
                refreshProfile();
                break;
            case 118:
            case 119:
                if(rmevent.getResult() == 0){
                    GameRoomData.RoomInfo[] follow = GameDataManager.getInstance().getFollowList();
                    if(null != follow && follow.length > 0){
                        refreshMenu();
                    }
                }

                break;
            case 184:
                if(rmevent.getResult() == 0){
                    refreshProfile();
                }
                break;
            case 116:
                if(rmevent.getResult() == 0){
                    if(null == GameDataManager.getInstance().getMyInfo()){
                        break;
                    }
                    refreshMenu();
                }
            break;
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserProfileMgrEvent(UserManager.UserProfileEvent rmevent){
        if(null == rmevent || rmevent.getEventType() < 0){
            return;
        }

        switch(rmevent.getEventType()){
            case 81:
            case 165:
                if(MeowApp.getInstance().getLoginUserId().equals(rmevent.userId)){
                    if (Navigator.getInstance().isActivityAlive(getActivity())){
                        refreshProfile();
                        refreshMenu();
                    }
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVgHistoryEnvet(VideoGameManager.HistoryEvent rmevent){
        if(null == rmevent || rmevent.getEventType()< 0){
            return;
        }

        switch(rmevent.getEventType()){
            case 172:
                refreshProfile();
                refreshMenu();
                break;
        }
    }

    @Subscribe
    public void onCheckNetWork(NetworkEvent event){
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }
}
