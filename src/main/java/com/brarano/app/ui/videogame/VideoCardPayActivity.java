/*
 * Lets the user buy coin packages for cards. It draws PayManager's packages as a grid, opens a pay
 * panel when one is tapped, and hands the tapped package and the selected channel to PayManager.
 * Event-bus handlers keep the screen current: package and channel events refill the grid and
 * channel list, and game data events update the card count. Pay results are reported through
 * PayOrderManager with the sceneType and targetUserId read in getExtra. selectedCoin links a tap,
 * the pay button and the result report.
 */
package com.brarano.app.ui.videogame;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brarano.app.R;
import com.brarano.app.common.Logger;
import com.brarano.app.util.DensityUtil;
import com.brarano.app.util.ResourceUtil;
import com.brarano.app.logic.net.model.ChannelInfo;
import com.brarano.app.logic.PayManager;
import com.brarano.app.logic.videogame.model.CoinPackage;
import com.brarano.app.logic.videogame.model.CardInfo;
import com.brarano.app.logic.videogame.GameDataManager;
import com.brarano.app.logic.videogame.PayOrderManager;
import com.brarano.app.ui.adapter.VideoCardPayChannelAdapter;
import com.brarano.app.ui.event.GooglePayResultEvent;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.widget.CustomLinearLayoutManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoCardPayActivity extends BaseActivity {

    
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.layoutPayDialog)
    RelativeLayout layoutPayDialog;
    @BindView(R.id.grid_coins)
    GridLayout gridCoins;
    @BindView(R.id.tvCardNum)
    TextView tvCardNum;
    @BindView(R.id.tvValue)
    TextView tvValue;
    @BindView(R.id.title_text)
    TextView tvTitle;
    @BindView(R.id.btn_back)
    ImageButton btnBack;

    /**
     * Last tapped package, set in OnVgCardPackageEvent; it is null until the first tap. The pay
     * button uses it, and result reporting falls back to it when PayManager has no valid paying
     * package.
     */
    private CoinPackage selectedCoin;

    /**
     * Normalized in getExtra when extras exist, and sent with every PayOrderManager report.
     */
    private String sceneType;
    private String targetUserId;
    CardInfo cardInfo;

    /**
     * Created in onCreate before any query is sent, because the channel event handler writes to
     * it; it also tracks which channel is selected.
     */
    VideoCardPayChannelAdapter channelAdapter;


    /**
     * The panel is hidden first, so with no channel selected the panel still closes and no payment
     * starts.
     */
    @OnClick
    public void buttonPayOnClick() {
        layoutPayDialog.setVisibility(View.GONE);

        ChannelInfo.ChannelItem channelItem = channelAdapter.getSelectedChannel();
        if (channelItem != null) {
            PayManager.getInstance().pay(selectedCoin, channelItem.getType(), channelItem.geteType(),  this);
        }
    }

    @OnClick
    public void layoutPayDialogOnClick() {
        layoutPayDialog.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_card;
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    /**
     * Called both by the bus and directly by grid cell clicks. It remembers the package, tells
     * PayManager its goods code, shows the panel with the price and reports the selection; a null
     * package is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnVgCardPackageEvent(CoinPackage event) {
        if (null == event)
            return;
        
        selectedCoin = event;

        PayManager.getInstance().selectGoods(selectedCoin.getGoodsCode());

        layoutPayDialog.setVisibility(View.VISIBLE);
        tvValue.setText(event.getPrice());

        PayOrderManager.getInstance().reportSelect(targetUserId, sceneType, event.getProductId(), event.getPrice());
    }


    /**
     * Only results tagged "CARD_PAY" belong to this screen. No threadMode is given, so this runs
     * on the posting thread. The reported package is PayManager's paying one when it is valid,
     * otherwise the last one tapped here; with neither, nothing is reported.
     */
    @Subscribe
    public void onRecvGooglePayResult(GooglePayResultEvent event) {
        if (!"CARD_PAY".equals(event.scene)) {
            return;
        }

        CoinPackage payingCoin = PayManager.getInstance().getPayingPackage();

        if (event.success) {

            if (payingCoin != null && payingCoin.isValid()) {
                PayOrderManager.getInstance().reportPaySuccess(targetUserId, sceneType, payingCoin.getProductId(), payingCoin.getPrice());
            } else if (selectedCoin != null) {
                // The Selected variants report the package tapped on this screen instead of
                // PayManager's paying one.
                PayOrderManager.getInstance().reportSelectedPaySuccess(targetUserId, sceneType, selectedCoin.getProductId(), selectedCoin.getPrice());
            }

        } else {

            if (payingCoin != null && payingCoin.isValid()) {
                PayOrderManager.getInstance().reportPayFailure(targetUserId, sceneType, payingCoin.getProductId(), payingCoin.getPrice());
            } else if (selectedCoin != null) {
                PayOrderManager.getInstance().reportSelectedPayFailure(targetUserId, sceneType, selectedCoin.getProductId(), selectedCoin.getPrice());
            }

        }
    }

    /**
     * Type 102 redraws the package grid, and type 103 passes the fetched channels to the adapter;
     * negative and other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChargeCoreEvent(PayManager.PayCoreEvent event) {
        if (null != event) {
            int type = event.getType();

            if (type < 0)
                return;

            switch (type) {
                case 102: {
                    CoinPackage[] coins = PayManager.getInstance().getPackages();
                    // Channels are requested only if none are cached, using the first package's id
                    // as text, e.g. id 7 is sent as "7", so repeated 102 events do not refetch.
                    if (coins != null && coins.length > 0 && PayManager.getInstance().getChannels() == null) {
                        PayManager.getInstance().queryChannels(coins[0].getId() + "");
                    }

                    showCoinList();
                }
                break;
                case 103: {
                    channelAdapter.setChannels(PayManager.getInstance().getChannels());
                }
                break;
            }
        }
    }


    /**
     * Type 81 reloads card info and shows the count through refreshCardNum. Type 101 does the same
     * only when the event result is 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoGameMgrEvent(GameDataManager.GameDataEvent event) {
        Logger.debug("onVideoGameMgrEvent");
        if (null != event) {

            int type = event.getType();

            if (type < 0)
                return;

            switch (type) {
                case 81: {
                    cardInfo = GameDataManager.getInstance().getCardInfo();
                    refreshCardNum();
                }
                break;

                case 101: {
                    int code = event.getResult();
                    if (code != 0) {

                        return;
                    }
                    cardInfo = GameDataManager.getInstance().getCardInfo();
                    tvCardNum.setText(cardInfo.getCardCount()+"");
                }
                break;

            }
        }
    }


    /**
     * For PayManager's request code, super runs only when a pay helper exists and
     * handleActivityResult returns true; otherwise the method returns early. Other request codes
     * go straight to super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PayManager.PAY_REQUEST_CODE) {

            if (PayManager.getInstance().getPayHelper() != null && PayManager.getInstance().getPayHelper().handleActivityResult(requestCode, resultCode, data)) {

            } else {
                return;
            }

        }


        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick
    public void onBack() {
        finish();
    }


    /**
     * Shows what PayManager and GameDataManager already hold and requests the rest; the replies
     * come back through the event handlers above.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle.setText(R.string.my_coin);
        cardInfo = GameDataManager.getInstance().getCardInfo();

        recyclerView1.setLayoutManager(new CustomLinearLayoutManager(this));
        channelAdapter = new VideoCardPayChannelAdapter();
        recyclerView1.setAdapter(channelAdapter);

        GameDataManager.getInstance().queryGameConfig();
        GameDataManager.getInstance().queryGameAccount();


        if (null != cardInfo) {
            refreshCardNum();
        } else {
            GameDataManager.getInstance().queryCardInfo();
        }

        PayManager.getInstance().queryPackages();

        // Draws any cached packages now; if there are none, the grid is filled when the type 102
        // event arrives.
        showCoinList();

        // Uses cached channels if present; otherwise requests them for the first cached package.
        // With no packages cached, the type 102 handler makes the request later.
        if (PayManager.getInstance().getChannels() != null) {
            channelAdapter.setChannels(PayManager.getInstance().getChannels());
        } else {
            CoinPackage[] coins = PayManager.getInstance().getPackages();
            if (coins != null && coins.length > 0) {
                PayManager.getInstance().queryChannels(coins[0].getId() + "" );
            }
        }
    }


    /**
     * Rebuilds the grid with one inflated cell per package. For null or empty packages it returns
     * before clearing, so the old cells stay.
     */
    private void showCoinList() {

        final CoinPackage[] cp = PayManager.getInstance().getPackages();
        if (cp == null || cp.length == 0) {
            return;
        }


        gridCoins.removeAllViews();
        // Each cell is a third of the screen width, e.g. 1080 px gives 360 px. Its height is 40 ×
        // 4.375 = 175 dp, converted to pixels.
        int cellWidth = DensityUtil.getScreenWidth(this) / 3;
        int cellHeight = DensityUtil.dp2px(40 * 4.375f);

        for (int i = 0; i < cp.length; i++) {
            final CoinPackage coinPackage = cp[i];

            View view = getLayoutInflater().inflate(R.layout.item_game_card, null);

            TextView tvNum = (TextView) view.findViewById(R.id.tvNum);
            TextView button = (TextView) view.findViewById(R.id.btn);
            ImageView ivCoin = (ImageView) view.findViewById(R.id.ivCoin);

            int num = coinPackage.getCount();
            tvNum.setText(num + "");
            button.setText(coinPackage.getPrice());


            // The icon is chosen by coin count: 21–80 uses coin_big2, above 80 uses coin_big3, and
            // 20 or less (zero included) uses coin_big. For example, 50 coins gives coin_big2.
            if (num > 20 && num <= 80) {
                ivCoin.setImageDrawable(ResourceUtil.getDrawable(R.drawable.coin_big2));

            } else if (num > 80) {
                ivCoin.setImageDrawable(ResourceUtil.getDrawable(R.drawable.coin_big3));

            } else {
                ivCoin.setImageDrawable(ResourceUtil.getDrawable(R.drawable.coin_big));
            }

            // A tap runs the package handler directly with this cell's package, without posting an
            // event.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnVgCardPackageEvent(coinPackage);
                }
            });
            view.setLayoutParams(new RelativeLayout.LayoutParams(cellWidth, cellHeight));

            gridCoins.addView(view);

        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        GameDataManager.getInstance().refreshCardInfo();
    }

    /**
     * Reads GameDataManager's current card info rather than the cardInfo field, and leaves the
     * text unchanged when it is null.
     */
    private void refreshCardNum() {
        CardInfo cardParams = GameDataManager.getInstance().getCardInfo();

        if (cardParams == null) return;

        tvCardNum.setText(cardParams.getCardCount() + "");
    }

    /**
     * Both keys are optional. sceneType is normalized even when its key is absent, and is then
     * passed in as null. With no extras, both fields stay null.
     */
    @Override
    protected void getExtra() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("sceneType")) {
                sceneType = extras.getString("sceneType");
            }

            if (extras.containsKey("forUserId")) {
                targetUserId = extras.getString("forUserId");
            }


            sceneType = PayOrderManager.normalizeSceneType(sceneType);
        }
    }

}
