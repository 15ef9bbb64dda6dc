package com.brarano.app.logic;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.brarano.app.core.BaseManager;
import com.brarano.app.core.MeowApp;
import com.brarano.app.logic.event.BaseEvent;
import com.brarano.app.logic.net.model.ChannelInfo;
import com.brarano.app.logic.protocol.ChannelListProtocol;
import com.brarano.app.logic.protocol.PackageListProtocol;
import com.brarano.app.logic.protocol.PurchaseVerifyProtocol;
import com.brarano.app.logic.protocol.VipProductsProtocol;
import com.brarano.app.logic.videogame.UserManager;
import com.brarano.app.logic.videogame.model.CardInfo;
import com.brarano.app.logic.videogame.model.CoinPackage;
import com.brarano.app.net.RequestManager;
import com.brarano.app.ui.event.GooglePayResultEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.List;

/**
 * Coin packages, VIP products, pay channels and purchases. A purchase goes through the store's
 * purchase screen, started for a result; its answer becomes a GooglePayResultEvent and, when paid,
 * is verified by the app server (PayCoreEvent 80).
 */
public class PayManager extends BaseManager {
    public static final int PAY_REQUEST_CODE = 10001;
    /** The store's purchase screen (none is part of this app). */
    public static final String ACTION_PURCHASE = "com.brarano.app.action.STORE_PURCHASE";

    private static final PayManager instance = new PayManager();
    private final PayHelper payHelper = new PayHelper();
    private CoinPackage[] packages;
    private CoinPackage[] vipProducts;
    private List<ChannelInfo.ChannelItem> channels;
    private CoinPackage payingPackage;
    private String scene;
    private String selectedCode;

    public static class PayCoreEvent extends BaseEvent {
    }

    /** Turns the store's answer into the purchase's result. */
    public class PayHelper {

        public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode != PAY_REQUEST_CODE) {
                return false;
            }
            String token = data == null ? null : data.getStringExtra("purchaseToken");
            boolean paid = resultCode == Activity.RESULT_OK && token != null;
            EventBus.getDefault().post(new GooglePayResultEvent(scene, paid));
            if (paid) {
                RequestManager.getInstance().request(new PurchaseVerifyProtocol.Request(
                        MeowApp.getInstance().getLoginUserId(),
                        payingPackage == null ? null : payingPackage.getProductId(), token), PayManager.this);
            }
            return true;
        }
    }

    private PayManager() {
    }

    public static PayManager getInstance() {
        return instance;
    }

    public PayHelper getPayHelper() {
        return payHelper;
    }

    /** The coin screen's product: its answer goes to the "CARD_PAY" scene. */
    public void selectGoods(String goodsCode) {
        scene = "CARD_PAY";
        selectedCode = goodsCode;
    }

    /** The VIP screen's product: its answer goes to the "VIP_CENTER" scene. */
    public void selectProduct(String productId) {
        scene = "VIP_CENTER";
        selectedCode = productId;
    }

    /** Starts the store's purchase of the selected product; with no store the answer is unpaid. */
    public void pay(CoinPackage coinPackage, int channelType, int eType, Activity activity) {
        payingPackage = coinPackage;
        Intent intent = new Intent(ACTION_PURCHASE).putExtra("productId", selectedCode)
                .putExtra("channelType", channelType).putExtra("eType", eType);
        try {
            activity.startActivityForResult(intent, PAY_REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            payHelper.handleActivityResult(PAY_REQUEST_CODE, Activity.RESULT_CANCELED, null);
        }
    }

    public CoinPackage getPayingPackage() {
        return payingPackage;
    }

    /** The logged-in user's VIP status from the profile: 0 when not VIP. */
    public int getVipStatus() {
        CardInfo profile = UserManager.getInstance().getMyProfile();
        return profile == null ? 0 : profile.getVipStatus();
    }

    public CoinPackage[] getPackages() {
        return packages;
    }

    /** PayCoreEvent 102. */
    public void queryPackages() {
        RequestManager.getInstance().request(new PackageListProtocol.Request(), this);
    }

    public CoinPackage[] getVipProducts() {
        return vipProducts;
    }

    /** PayCoreEvent 158. */
    public void requestVipProducts() {
        RequestManager.getInstance().request(new VipProductsProtocol.Request(), this);
    }

    public List<ChannelInfo.ChannelItem> getChannels() {
        return channels;
    }

    /** The pay channels for the package: PayCoreEvent 103. */
    public void queryChannels(String packageId) {
        RequestManager.getInstance().request(new ChannelListProtocol.Request(packageId), this);
    }

    @Override
    public void onMainThread(Message msg) {
        Bundle data = msg.getData();
        int result = data.getInt("result");
        Serializable resp = data.getSerializable("resp");
        if (result == 0 && resp != null) {
            if (msg.what == 102) {
                packages = ((PackageListProtocol.Response) resp).getPackages();
            } else if (msg.what == 158) {
                vipProducts = ((PackageListProtocol.Response) resp).getPackages();
            } else if (msg.what == 103) {
                channels = ((ChannelListProtocol.Response) resp).getChannels();
            }
        }
        PayCoreEvent evt = new PayCoreEvent();
        evt.setMsgWhat(msg.what);
        evt.setResult(result);
        EventBus.getDefault().post(evt);
    }
}
