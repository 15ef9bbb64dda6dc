/*
 * Drives the VIP center and coin purchase screens against the AppServer under Robolectric. open
 * logs a user in, waits until that user's profile is loaded, and builds the screen from the intent
 * that Navigator started. A test then taps products, opens the pay panel, picks a channel and pays
 * through payWithChannel, and answers the purchase screen with receiveResult. The server records
 * reports, which report and awaitReport search; tearDown idles the main looper so queued work runs
 * before the next test.
 */
package com.brarano.app.ui;

import static com.brarano.app.AppTestSupport.click;
import static com.brarano.app.AppTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarano.app.AppTestSupport;
import com.brarano.app.R;
import com.brarano.app.core.MeowApp;
import com.brarano.app.logic.PayManager;
import com.brarano.app.logic.videogame.UserManager;
import com.brarano.app.ui.videogame.VideoCardPayActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import stub.AppServer;
import stub.PayRoutes;

@RunWith(RobolectricTestRunner.class)
public class PayScreensTest {
    /**
     * Kept so report can read the reports this server recorded.
     */
    private AppServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in, loads the profile as the start does, and opens the screen as Navigator does. */
    private <T extends Activity> ActivityController<T> open(Class<T> screen, final String userId) {
        MeowApp.getInstance().setLoginUserId(userId);
        UserManager.getInstance().refreshMyProfile();
        // The wait also checks the profile's id, so a profile left over from an earlier user does
        // not end it.
        AppTestSupport.await(() -> UserManager.getInstance().getMyProfile() != null
                && userId.equals(UserManager.getInstance().getMyProfile().getId()));
        if (screen == VIPCenterActivity.class) {
            // Both screens open with the scene "Me", which awaitReport later requires in each
            // report.
            Navigator.openVipCenter(null, "Me");
        } else {
            Navigator.openWallet(null, "Me");
        }
        // The intent Navigator started is built into the activity, so the screen gets the extras
        // and flags Navigator set, and it must carry FLAG_ACTIVITY_NEW_TASK.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        return Robolectric.buildActivity(screen, intent).setup();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int visibility(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    /** The recorded report of this type whose product (or price) is this one. */
    private JsonObject report(String type, String product) {
        for (JsonElement e : PayRoutes.reports(server)) {
            // Matches on the report's JSON text: the type as an exact "type" field, the product as
            // any quoted string, so a price such as "$0.49" matches as well as a product name; the
            // first match wins.
            String r = e.toString();
            if (r.contains("\"type\":\"" + type + "\"") && r.contains("\"" + product + "\"")) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private void awaitReport(String type, String product) {
        AppTestSupport.await(() -> report(type, product) != null);
        assertEquals("Me", report(type, product).get("sceneType").getAsString());
    }

    /** Waits for the channels, picks the first, pays and gives the store's purchase screen. */
    private static ShadowActivity.IntentForResult payWithChannel(Activity a) {
        final RecyclerView channels = a.findViewById(R.id.recyclerView1);
        // Channels load asynchronously, so the first row is clicked only once one exists.
        AppTestSupport.await(() -> channels.getChildCount() > 0);
        click(channels.getChildAt(0));
        click(a.findViewById(R.id.buttonPay));
        // Paying hides the panel before the purchase screen starts.
        assertEquals(View.GONE, visibility(a, R.id.layoutPayDialog));
        // The purchase screen is started for result with PayManager's action and request code; the
        // returned record lets a test answer it through receiveResult.
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(PayManager.ACTION_PURCHASE, started.intent.getAction());
        assertEquals(PayManager.PAY_REQUEST_CODE, started.requestCode);
        return started;
    }

    @Test
    public void vipCenterSellsTheSelectedProductAndAPaidOneMakesTheUserVip() {
        try (ActivityController<VIPCenterActivity> c = open(VIPCenterActivity.class, "u1")) {
            VIPCenterActivity a = c.get();
            ViewGroup list = a.findViewById(R.id.vip_list);
            // Three products are listed for u1, and the activated badge stays hidden before any
            // payment.
            AppTestSupport.await(() -> list.getChildCount() == 3);
            assertEquals("Mia", text(a, R.id.tv_nickname));
            assertEquals(View.VISIBLE, visibility(a, R.id.tv_vip_status));
            assertEquals(View.GONE, visibility(a, R.id.ivActivated));
            click(a.findViewById(R.id.btn_buy)); // the auto-renew product starts selected
            assertEquals(View.VISIBLE, visibility(a, R.id.layoutPayDialog));
            // The panel shows the price of the product selected at start.
            assertEquals("$9.99", text(a, R.id.tvValue));
            awaitReport("buyClick", "1 month, auto-renew");
            // Tapping the panel's own layout closes it again.
            click(a.findViewById(R.id.layoutPayDialog));

            // Selecting the third product hides auto_cancel_desc, and tapping tv_vip_status opens
            // the panel with that product's price.
            click(list.getChildAt(2));
            assertEquals(View.GONE, visibility(a, R.id.auto_cancel_desc));
            click(a.findViewById(R.id.tv_vip_status));
            assertEquals("$89.99", text(a, R.id.tvValue));
            ShadowActivity.IntentForResult started = payWithChannel(a);
            // RESULT_OK with a purchaseToken extra is the store's answer for a paid purchase.
            shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("purchaseToken", "t1"));

            // The badge appears once the purchase is confirmed; by then the VIP status is 1 and
            // the expiration shows.
            AppTestSupport.await(() -> a.findViewById(R.id.ivActivated).getVisibility() == View.VISIBLE);
            assertEquals(1, PayManager.getInstance().getVipStatus());
            assertEquals(View.VISIBLE, visibility(a, R.id.tv_vip_expiration));
            assertNull(report("paySuccess", "12 months")); // reported after 5 s
            // idleFor moves the main looper clock on by 5 s, which runs the delayed success
            // report.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            awaitReport("paySuccess", "12 months");
        }
    }

    @Test
    public void vipStatusesOneAndTwoShowTheBadgeAndOnlyOneSellsAndAnUnpaidPurchaseFails() {
        // For u3 the badge and expiration show, while the product list and the buy button are
        // hidden, so this status sells nothing.
        try (ActivityController<VIPCenterActivity> c = open(VIPCenterActivity.class, "u3")) {
            VIPCenterActivity a = c.get();
            assertEquals(View.VISIBLE, visibility(a, R.id.ivActivated));
            assertEquals("2027-06-30", text(a, R.id.tv_vip_expiration));
            assertEquals(View.GONE, visibility(a, R.id.vip_list));
            assertEquals(View.GONE, visibility(a, R.id.btn_buy));
        }
        // u2 also has the badge and an expiration, yet sees the products and can buy; only the
        // status text is hidden.
        try (ActivityController<VIPCenterActivity> c = open(VIPCenterActivity.class, "u2")) {
            VIPCenterActivity a = c.get();
            assertEquals(View.VISIBLE, visibility(a, R.id.ivActivated));
            assertEquals(View.GONE, visibility(a, R.id.tv_vip_status));
            assertEquals("2027-03-01", text(a, R.id.tv_vip_expiration));
            assertEquals(View.VISIBLE, visibility(a, R.id.vip_list));
            AppTestSupport.await(() -> ((ViewGroup) a.findViewById(R.id.vip_list)).getChildCount() == 3);
            click(a.findViewById(R.id.btn_buy));
            ShadowActivity.IntentForResult started = payWithChannel(a);
            // RESULT_CANCELED with no data is an unpaid purchase: a payFailure report names the
            // selected product, and the VIP status stays at 1.
            shadowOf(a).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
            awaitReport("payFailure", "1 month, auto-renew");
            assertEquals(1, PayManager.getInstance().getVipStatus());
        }
    }

    @Test
    public void coinPurchaseShowsTheCountAndThePackagesAndAPaidOneAddsItsCoins() {
        try (ActivityController<VideoCardPayActivity> c = open(VideoCardPayActivity.class, "u4")) {
            VideoCardPayActivity a = c.get();
            ViewGroup grid = a.findViewById(R.id.grid_coins);
            // Waits for both the coin count of u4 and the four packages, which can arrive in
            // either order.
            AppTestSupport.await(() -> "300".equals(text(a, R.id.tvCardNum)) && grid.getChildCount() == 4);
            assertEquals(a.getString(R.string.my_coin), text(a, R.id.title_text));
            // Each of the first three packages shows its own coin icon, checked by the resource it
            // was made from.
            int[] icons = {R.drawable.coin_big, R.drawable.coin_big2, R.drawable.coin_big3};
            for (int i = 0; i < icons.length; i++) {
                ImageView icon = grid.getChildAt(i).findViewById(R.id.ivCoin);
                assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
            }
            // Tapping a package opens the panel at once with its price, and a select report names
            // it.
            click(grid.getChildAt(1));
            assertEquals(View.VISIBLE, visibility(a, R.id.layoutPayDialog));
            assertEquals("$2.99", text(a, R.id.tvValue));
            awaitReport("select", "coins_60");

            ShadowActivity.IntentForResult started = payWithChannel(a);
            // The result arrives while the screen is paused; payment and report still go through,
            // and after resume the count reads 300 + 60 = 360.
            c.pause();
            shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("purchaseToken", "t2"));
            awaitReport("paySuccess", "coins_60");
            c.resume();
            AppTestSupport.await(() -> "360".equals(text(a, R.id.tvCardNum)));
        }
    }

    @Test
    public void anUnpaidPurchaseOfAPackageTheStoreDoesNotSellReportsTheSelectedOne() {
        try (ActivityController<VideoCardPayActivity> c = open(VideoCardPayActivity.class, "u5")) {
            VideoCardPayActivity a = c.get();
            ViewGroup grid = a.findViewById(R.id.grid_coins);
            AppTestSupport.await(() -> grid.getChildCount() == 4);
            // The failure report for the fourth package is found by its price, since report
            // matches any quoted string.
            click(grid.getChildAt(3));
            ShadowActivity.IntentForResult started = payWithChannel(a);
            shadowOf(a).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
            awaitReport("selectedPayFailure", "$0.49");
            // The screen made again while the store shows: the answer reaches it with no package tapped.
            click(grid.getChildAt(3));
            started = payWithChannel(a);
            // The log is opened just before recreate to catch a SubscriberExceptionEvent, which
            // EventBus posts when a subscriber throws; none means the new screen took the answer
            // with no package tapped.
            AppTestSupport.EventLog log = new AppTestSupport.EventLog();
            c.recreate();
            // callOnActivityResult delivers straight to the recreated activity, which never
            // started the purchase screen itself.
            shadowOf(c.get()).callOnActivityResult(started.requestCode, Activity.RESULT_CANCELED, null);
            log.close();
            assertNull(log.last(SubscriberExceptionEvent.class));
        }
    }

    @Test
    public void backdropAndPayWithoutChannelHideThePanelAndBackCloses() {
        // Runs the same steps on both screens; the VIP center opens its panel with btn_buy, the
        // coin screen with a tap on its first package.
        for (Class<? extends Activity> screen : new Class[]{VIPCenterActivity.class, VideoCardPayActivity.class}) {
            try (ActivityController<? extends Activity> c = open(screen, "u6")) {
                Activity a = c.get();
                ViewGroup items = a.findViewById(screen == VIPCenterActivity.class ? R.id.vip_list : R.id.grid_coins);
                AppTestSupport.await(() -> items.getChildCount() > 0);
                View open = screen == VIPCenterActivity.class ? a.findViewById(R.id.btn_buy) : items.getChildAt(0);
                click(open);
                click(a.findViewById(R.id.layoutPayDialog));
                assertEquals(View.GONE, visibility(a, R.id.layoutPayDialog));
                click(open);
                assertEquals(View.VISIBLE, visibility(a, R.id.layoutPayDialog));
                // Paying with no channel picked hides the panel but starts no purchase: any screen
                // started next must lack ACTION_PURCHASE.
                click(a.findViewById(R.id.buttonPay));
                assertEquals(View.GONE, visibility(a, R.id.layoutPayDialog));
                ShadowActivity.IntentForResult next = shadowOf(a).getNextStartedActivityForResult();
                assertTrue(next == null || !PayManager.ACTION_PURCHASE.equals(next.intent.getAction()));
                // Back finishes the screen.
                click(a.findViewById(R.id.btn_back));
                assertTrue(a.isFinishing());
            }
        }
    }
}
