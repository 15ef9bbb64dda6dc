/*
 * Shows the user's VIP state and a list of purchasable VIP packages, then starts a purchase
 * through PayManager. onCreate asks PayManager for products and GameDataManager for status, and
 * the @Subscribe handlers redraw the screen. Message 158 rebuilds the header and package rows and
 * queries pay channels, 103 fills the channel adapter, and profile and status events redraw the
 * header. The chosen package is kept in selectedVip. onBuyClicked opens the pay dialog for it, and
 * buttonPayOnClick pays with the adapter's chosen channel. Results return through onActivityResult
 * to the pay helper and through GooglePayResultEvent, which reports the outcome with the sceneType
 * and forUserId read in getExtra.
 */
package com.brarano.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brarano.app.R;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.utils.StatusBarUtils;
import com.brarano.app.logic.PayManager;
import com.brarano.app.logic.net.model.ChannelInfo;
import com.brarano.app.logic.videogame.PayOrderManager;
import com.brarano.app.logic.videogame.GameDataManager;
import com.brarano.app.logic.videogame.UserManager;
import com.brarano.app.logic.videogame.model.CardInfo;
import com.brarano.app.logic.videogame.model.CoinPackage;
import com.brarano.app.ui.adapter.VideoCardPayChannelAdapter;
import com.brarano.app.ui.event.GooglePayResultEvent;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.widget.CCCircleImageView;
import com.brarano.app.ui.widget.CustomLinearLayoutManager;

import org.greenrobot.eventbus.Subscribe;

public class VIPCenterActivity extends BaseActivity {

    @BindView(R.id.ivHeader)
    CCCircleImageView ivHeader;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_vip_status)
    TextView tvVipStatus;
    @BindView(R.id.ivActivated)
    ImageView ivActivated;
    @BindView(R.id.vip_list)
    LinearLayout vipList;
    @BindView(R.id.tvValue)
    TextView tvValue;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.buttonPay)
    Button buttonPay;
    @BindView(R.id.layoutPayDialog)
    RelativeLayout layoutPayDialog;
    @BindView(R.id.auto_cancel_desc)
    TextView auto_cancel_desc;
    @BindView(R.id.tv_vip_expiration)
    TextView tv_vip_expiration;
    @BindView(R.id.tv_vip_tips)
    TextView tv_vip_tips;
    @BindView(R.id.btn_buy)
    TextView btn_buy;

    /**
     * Package that the buy, pay and report steps act on. It is set while the list is built
     * (auto-renew packages) and on each row tap, and it stays null until one of those happens,
     * which makes onBuyClicked return early.
     */
    private CoinPackage selectedVip;

    VideoCardPayChannelAdapter adapter;
    /**
     * Both stay empty unless the launch extras carry these keys, and both are passed to every
     * PayOrderManager report call in this class.
     */
    private String sceneType = "";
    private String forUserId = "";

    @Override
    protected void setStatusBarIconStyle() {
        StatusBarUtils.setStatusBarStyle(this, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.vip_center_activity;
    }

    @Override
    protected void getExtra() {
        Bundle bundle = getIntent().getExtras();
        // With no extras at all, the early return also skips normalizeSceneType, so sceneType
        // stays exactly the empty string.
        if (bundle == null) {
            return;
        }
        if (bundle.containsKey("sceneType")) {
            sceneType = bundle.getString("sceneType");
        }
        if (bundle.containsKey("forUserId")) {
            forUserId = bundle.getString("forUserId");
        }
        // Runs whenever a bundle exists, even without a sceneType key, so a missing key is
        // normalized from the empty default.
        sceneType = PayOrderManager.normalizeSceneType(sceneType);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Nothing is taken from these calls' return values; the product list and status reach the
        // screen through the event handlers below. updateVipView runs at once with whatever
        // profile UserManager already holds.
        PayManager.getInstance().requestVipProducts();
        GameDataManager.getInstance().refreshStatus();
        updateVipView();
        recyclerView1.setLayoutManager(new CustomLinearLayoutManager(this));
        adapter = new VideoCardPayChannelAdapter();
        recyclerView1.setAdapter(adapter);

        // Fills the placeholder in the vip_cancel_desc format string with a contact address.
        auto_cancel_desc.setText(String.format(getString(R.string.vip_cancel_desc), "support@mail.example"));
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Does nothing when UserManager has no profile yet. Status 0 shows the tips and status text
     * and hides the badge and expiration. Any nonzero status shows the badge and expiration date.
     * The package list and buy button stay visible for status 0 or 1, but for another nonzero
     * value such as 2 both are hidden.
     */
    private void updateVipView() {
        CardInfo vipUser = UserManager.getInstance().getMyProfile();
        if (vipUser != null) {
            tvNickname.setText(vipUser.getNickname());
            ImageLoader.getInstance().loadAvatar(ivHeader, vipUser.getAvatar());
            if (PayManager.getInstance().getVipStatus() != 0) {
                ivActivated.setVisibility(View.VISIBLE);
                tvVipStatus.setVisibility(View.GONE);
                tv_vip_tips.setVisibility(View.GONE);
                tv_vip_expiration.setVisibility(View.VISIBLE);
                tv_vip_expiration.setText(vipUser.getVipExpiration());

                if (PayManager.getInstance().getVipStatus() == 1) {
                    vipList.setVisibility(View.VISIBLE);
                    btn_buy.setVisibility(View.VISIBLE);
                } else {
                    vipList.setVisibility(View.GONE);
                    btn_buy.setVisibility(View.GONE);
                }
                onAutoRenewChanged(true);
            } else {
                ivActivated.setVisibility(View.GONE);
                tvVipStatus.setVisibility(View.VISIBLE);
                tv_vip_tips.setVisibility(View.VISIBLE);
                tv_vip_expiration.setVisibility(View.GONE);
                vipList.setVisibility(View.VISIBLE);
                btn_buy.setVisibility(View.VISIBLE);
            }
        }
    }

    @Subscribe
    public void onRecvVIP(PayManager.PayCoreEvent event) {
        // Rebuilding starts by removing all rows, so repeated 158 events replace the list instead
        // of appending duplicates.
        if (event.getMsgId() == 158) {
            updateVipView();

            vipList.removeAllViews();
            final CoinPackage[] coinPackages = PayManager.getInstance().getVipProducts();
            if (coinPackages != null && coinPackages.length > 0) {
                for (int i = 0; i < coinPackages.length; i++) {
                    final CoinPackage coinPackage = coinPackages[i];
                    // Inflated without a parent, so the row's layout params are set when addView
                    // attaches it.
                    View v = getLayoutInflater().inflate(R.layout.vip_item, null);
                    RelativeLayout content_layout = (RelativeLayout) v.findViewById(R.id.content_layout);
                    TextView vip_name = (TextView) v.findViewById(R.id.vip_name);
                    TextView tv_buy = (TextView) v.findViewById(R.id.tv_buy);
                    vip_name.setText(coinPackage.getName());
                    tv_buy.setText(coinPackage.getPrice());
                    // An auto-renew package is preselected. highlightVipItem resets the rows
                    // already added, and this row is added afterwards, so with several auto-renew
                    // packages the last one stays highlighted and selected. selectedVip is not
                    // cleared here, so without an auto-renew package it keeps any earlier choice.
                    if (coinPackage.isAutoRenew()) {
                        content_layout.setBackgroundResource(R.drawable.vip_item_choosed_bg);
                        highlightVipItem(v, coinPackage.isAutoRenew());
                        selectedVip = coinPackage;
                    } else {
                        content_layout.setBackgroundResource(R.drawable.vip_item_bg);
                    }
                    // The tapped row's own view is passed on, so highlightVipItem can reset every
                    // row and then mark only this one.
                    v.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            highlightVipItem(v, coinPackage.isAutoRenew());
                            selectedVip = coinPackage;
                        }
                    });
                    vipList.addView(v);
                }
            }
            // Channels are queried only for the first package's id, turned into a string by
            // concatenation. The adapter is filled separately when message 103 arrives.
            if (coinPackages != null && coinPackages.length > 0) {
                PayManager.getInstance().queryChannels(coinPackages[0].getId() + "");
            }
        } else if (event.getMsgId() == 103) {
            adapter.setChannels(PayManager.getInstance().getChannels());
        } else if (event.getMsgId() == 80) {
            // Message 80 only asks UserManager to refresh; the redraw itself happens in
            // onRecvUserInfo on message 81.
            UserManager.getInstance().refreshMyProfile();
        }
    }

    /**
     * Resets every child of vipList to the plain background and then marks v, so exactly one row
     * looks chosen if v is in the list. Each child must contain content_layout. autoBuy decides
     * whether the auto-cancel description is shown.
     */
    private void highlightVipItem(View v, final boolean autoBuy) {
        for (int i = 0; i < vipList.getChildCount(); i++) {
            View view = vipList.getChildAt(i);
            view.findViewById(R.id.content_layout).setBackgroundResource(R.drawable.vip_item_bg);
        }
        v.findViewById(R.id.content_layout).setBackgroundResource(R.drawable.vip_item_choosed_bg);
        if (autoBuy) {
            auto_cancel_desc.setVisibility(View.VISIBLE);
            onAutoRenewChanged(true);
        } else {
            auto_cancel_desc.setVisibility(View.GONE);
            onAutoRenewChanged(false);
        }
    }

    private void onAutoRenewChanged(final boolean autoBuy) {
        // No-op.
    }

    @Subscribe
    public void onRecvUserInfo(UserManager.UserProfileEvent evt) {
        if (evt.getMsgId() == 81) {
            updateVipView();
        }
    }

    @Subscribe
    public void onRecvStatus(GameDataManager.GameDataEvent evt) {
        if (evt.getMsgId() == 105) {
            updateVipView();
        }
    }

    /**
     * Ignores results whose scene is not "VIP_CENTER". On success a progress dialog stays up for
     * 5000 ms before the success report. On failure, a report is sent only when a package is
     * selected.
     */
    @Subscribe
    public void onRecvGooglePayResult(GooglePayResultEvent evt) {
        if (!"VIP_CENTER".equals(evt.scene)) {
            return;
        }
        if (evt.success) {
            showProcessDialogNoMsg();
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissProcessDialog();
                    PayOrderManager.getInstance().reportPaySuccess(forUserId, sceneType, selectedVip.getName(), selectedVip.getPrice());

                }
            }, 5000);
        } else if (selectedVip != null) {
            PayOrderManager.getInstance().reportPayFailure(forUserId, sceneType, selectedVip.getName(), selectedVip.getPrice());

        }
    }

    @OnClick
    public void onBackClicked() {
        finish();
    }

    /**
     * Bound to both btn_buy and tvVipStatus. It does not pay yet: it selects the product, shows
     * the pay dialog with the price in tvValue and reports the click; payment starts in
     * buttonPayOnClick.
     */
    @OnClick
    public void onBuyClicked() {
        if (selectedVip == null) {
            return;
        }
        PayManager.getInstance().selectProduct(selectedVip.getProductId());
        layoutPayDialog.setVisibility(View.VISIBLE);
        tvValue.setText(selectedVip.getPrice());
        PayOrderManager.getInstance().reportBuyClick(forUserId, sceneType, selectedVip.getName(), selectedVip.getPrice());
    }

    /**
     * Tapping the dialog layout hides it without paying.
     */
    @OnClick
    public void layoutPayDialogOnClick() {
        layoutPayDialog.setVisibility(View.GONE);
    }

    /**
     * The dialog closes first either way. If the adapter has no selected channel, nothing is paid.
     * The activity is passed so the result can come back through onActivityResult.
     */
    @OnClick
    public void buttonPayOnClick() {
        layoutPayDialog.setVisibility(View.GONE);
        ChannelInfo.ChannelItem channelItem = adapter.getSelectedChannel();
        if (channelItem != null) {
            PayManager.getInstance().pay(selectedVip, channelItem.getType(), channelItem.geteType(), this);
        }
    }

    /**
     * Results with PAY_REQUEST_CODE go to the pay helper, and super is called for them only after
     * the helper reports them handled. Every other request code goes straight to super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PayManager.PAY_REQUEST_CODE) {
            if (PayManager.getInstance().getPayHelper() != null &&
                    PayManager.getInstance().getPayHelper().handleActivityResult(requestCode, resultCode, data)) {
                super.onActivityResult(requestCode, resultCode, data);
                return;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
