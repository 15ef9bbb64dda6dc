package com.brarano.app.ui.main;

import static com.brarano.app.AppTestSupport.click;
import static com.brarano.app.AppTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brarano.app.AppLauncher;
import com.brarano.app.AppTestSupport;
import com.brarano.app.AppTestSupport.EventLog;
import com.brarano.app.R;
import com.brarano.app.core.MeowApp;
import com.brarano.app.logic.videogame.GameRoomListManager.RoomEvent;
import com.brarano.app.logic.videogame.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

import stub.AppServer;

@RunWith(RobolectricTestRunner.class)
public class FindTabTest {
    private AppServer server;
    private EventLog log;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        // The room lists and the profile are singletons: each test starts with none loaded.
        AppTestSupport.forgetRooms();
        Field profile = UserManager.class.getDeclaredField("myProfile");
        profile.setAccessible(true);
        profile.set(UserManager.getInstance(), null);
        log = new EventLog();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        log.close();
        idle();
    }

    /** Starts the app as this user; waits until the profile has come and the lists shown are loaded. */
    private FindFragment start(String userId) {
        MeowApp.getInstance().setLoginUserId(userId);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The Hot page and the Verify page beside it load.
        AppTestSupport.await(() -> loaded(HotFragment.class) && loaded(VerifyFragment.class));
        return (FindFragment) controller.get().getSupportFragmentManager()
                .findFragmentByTag(FindFragment.class.getName());
    }

    private <T extends Fragment> T page(Class<T> type) {
        return AppTestSupport.fragment(controller.get().getSupportFragmentManager(), type);
    }

    private boolean loaded(Class<? extends BaseFindFragment> type) {
        return page(type) != null && page(type).adapter.getItemCount() > 0;
    }

    private int roomEvents() {
        int n = 0;
        for (Object e : log.events) {
            n += e instanceof RoomEvent ? 1 : 0;
        }
        return n;
    }

    private static Intent nextStarted() {
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void findTabLoadsSwitchesAndHandsOff() {
        FindFragment find = start("h1");
        HotFragment hot = page(HotFragment.class);
        // Rank list 1, page 1: four host cards one column each, then four user rows full width.
        assertEquals(8, hot.adapter.getItemCount());
        assertEquals(1, hot.adapter.getSpanSize(3));
        assertEquals(2, hot.adapter.getSpanSize(4));
        assertEquals(View.GONE, hot.ibToUp.getVisibility());
        hot.recyclerView.scrollToPosition(7);
        idle();
        assertEquals(View.VISIBLE, hot.ibToUp.getVisibility());
        click(hot.ibToUp);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, hot.ibToUp.getVisibility());

        // Pull to refresh asks for page 1 again; loading more adds page 2 while there is more.
        int before = roomEvents();
        hot.refreshLayout.beginRefreshing();
        AppTestSupport.await(() -> roomEvents() == before + 1);
        assertEquals(8, hot.adapter.getItemCount());
        hot.refreshLayout.beginLoadingMore();
        AppTestSupport.await(() -> roomEvents() == before + 2);
        assertEquals(14, hot.adapter.getItemCount());

        // The banner shows; a tap on it opens its jump target.
        AppTestSupport.await(() -> hot.bvBanner.getVisibility() == View.VISIBLE && hot.bvBanner.getChildCount() > 0);
        click(hot.bvBanner.getChildAt(0));
        Intent jump = nextStarted();
        assertEquals(Intent.ACTION_VIEW, jump.getAction());
        assertEquals("https://www.example.com/events/1", jump.getDataString());
        click(hot.bvBanner.getChildAt(1)); // no jump target
        assertNull(nextStarted());

        // A tap on New shows it and loads its list, never loaded before.
        click(find.getView().findViewById(R.id.tabNew));
        assertEquals(2, find.viewpager.getCurrentItem());
        assertEquals(View.VISIBLE, find.new_bottom.getVisibility());
        assertEquals(View.INVISIBLE, find.hot_bottom.getVisibility());
        AppTestSupport.await(() -> page(NewFragment.class).adapter.getItemCount() == 5);
        // A swipe to Verify selects its tab.
        find.viewpager.setCurrentItem(1);
        idle();
        assertEquals(View.VISIBLE, find.verify_bottom.getVisibility());
        assertEquals(find.getResources().getColor(R.color.font_color_6), find.tvVerify.getCurrentTextColor());

        // h1 is authorized and the match card's state is 1: the match tab and its hint show.
        assertEquals(View.VISIBLE, find.tabMatch.getVisibility());
        assertEquals(4, find.viewpager.getAdapter().getCount());
        click(find.getView().findViewById(R.id.ibMatch));
        TextView hint = ShadowDialog.getLatestDialog().findViewById(R.id.tvHint);
        assertEquals("Match with someone new now", hint.getText().toString());

        // Search hands off to its screen.
        click(find.ibSearch);
        Intent search = nextStarted();
        assertEquals("com.brarano.app.action.SEARCH", search.getAction());
        assertEquals("video_search", search.getStringExtra("source"));

        // The more menu's chat record opens the Messages tab.
        click(find.ibMore);
        PopupWindow menu = shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        click((View) menu.getContentView().findViewById(R.id.tvTitle).getParent());
        assertFalse(menu.isShowing());
        Intent message = nextStarted();
        controller.newIntent(message);
        idle();
        assertTrue(controller.get().findViewById(R.id.tab_message).isSelected());
        assertTrue(find.isHidden());
    }

    @Test
    public void unauthorizedUserHasNoMatchTabAndLoadedListsStay() {
        FindFragment find = start("u1");
        assertEquals(View.GONE, find.tabMatch.getVisibility());
        assertEquals(3, find.viewpager.getAdapter().getCount());
        click(find.getView().findViewById(R.id.tabNew));
        NewFragment news = page(NewFragment.class);
        AppTestSupport.await(() -> news.adapter.getItemCount() == 5);
        int loads = roomEvents();

        // Rank list 2 is one page: no more data, nothing is asked for.
        news.refreshLayout.beginLoadingMore();
        assertFalse(news.refreshLayout.isLoadingMore());
        // Lists already loaded are not asked for again when their tabs show again.
        find.viewpager.setCurrentItem(1);
        find.viewpager.setCurrentItem(2);
        idle();
        assertEquals(View.VISIBLE, find.new_bottom.getVisibility());
        // Hot, then New again: New's view is rebuilt and lists what is held.
        find.viewpager.setCurrentItem(0);
        find.viewpager.setCurrentItem(2);
        idle();
        assertEquals(5, news.adapter.getItemCount());
        assertEquals(loads, roomEvents());
        // The tab's view made again (detached, then attached): its pager shows the pages again.
        controller.get().getSupportFragmentManager().beginTransaction().detach(find).commitNow();
        controller.get().getSupportFragmentManager().beginTransaction().attach(find).commitNow();
        assertSame(find.viewpager, page(HotFragment.class).getView().getParent());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void signingInLoadsTheProfileAndShowsTheMatchTab() throws Exception {
        controller = (ActivityController<MainActivity>) AppLauncher.launch("1 5550111", new File("target/sign-in-test.png"));
        FindFragment find = page(FindFragment.class);
        // h1 is authorized: the match tab and Hot's list come without opening Me.
        AppTestSupport.await(() -> find.tabMatch.getVisibility() == View.VISIBLE && loaded(HotFragment.class));
        assertEquals(4, find.viewpager.getAdapter().getCount());
        assertNull(page(MeFragment.class));
    }
}
