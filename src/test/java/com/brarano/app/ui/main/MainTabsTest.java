/*
 * Drives the main activity under Robolectric against a local server that is started for each test,
 * checking what the Find, Messages and Me tabs show and which screens their taps start. A test
 * either builds MainActivity after setting a login user id or signs in through AppLauncher. Small
 * helpers then find fragments by type, take the next started intent and answer alert dialogs. The
 * message singletons in GameCountManager and DiamondRecord are emptied through reflection before
 * and after each test, so counts from one test cannot reach the next. Tear-down ends the activity,
 * then idles so pending work runs before the next test.
 */
package com.brarano.app.ui.main;

import static com.brarano.app.AppTestSupport.click;
import static com.brarano.app.AppTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brarano.app.AppLauncher;
import com.brarano.app.AppTestSupport;
import com.brarano.app.R;
import com.brarano.app.core.MeowApp;
import com.brarano.app.logic.videogame.DiamondRecord;
import com.brarano.app.logic.videogame.GameCountManager;
import com.brarano.app.logic.videogame.GameDataManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Collection;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    /**
     * Robolectric's application, used to read started intents, send broadcasts and look up
     * registered receivers.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A wildcard type because AppLauncher.launch returns a controller of some activity; callers
     * cast get() to MainActivity. It stays null when a test builds nothing, and tearDown skips it
     * then.
     */
    private ActivityController<? extends android.app.Activity> controller;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
        // Passing 0 as lastId makes the next request ask for messages from the start.
        forgetMessages(0);
    }

    @After
    public void tearDown() throws Exception {
        // The empty-lists test destroys its activity itself and sets this to null, so it is not
        // destroyed twice.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        idle();
        // Emptied again after the test, so nothing this test loaded stays in the singletons.
        forgetMessages(0);
    }

    /** The message managers are singletons: drop what they hold; the next request asks after lastId. */
    private static void forgetMessages(long lastId) throws Exception {
        GameCountManager counts = GameCountManager.getInstance();
        // Each of these three fields is either a Collection or a Map; any other type fails the Map
        // cast with a ClassCastException.
        for (String name : new String[]{"history", "unread", "groups"}) {
            Object held = field(counts, name).get(counts);
            if (held instanceof Collection) {
                ((Collection<?>) held).clear();
            } else {
                ((java.util.Map<?, ?>) held).clear();
            }
        }
        // The long is boxed to a Long before it is set, so the field must accept a long.
        field(counts, "lastId").set(counts, lastId);
        DiamondRecord.getInstance().clearAllMessages();
    }

    private static Field field(Object o, String name) throws Exception {
        // getDeclaredField looks only at the object's own class, so a field declared in a
        // superclass throws NoSuchFieldException.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private MainActivity start(String userId) {
        // The login id is set before the activity is built, so the activity reads it when it is
        // created.
        MeowApp.getInstance().setLoginUserId(userId);
        // setup() takes the activity through create, start and resume before the test touches it.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return (MainActivity) controller.get();
    }

    private <T extends Fragment> T fragment(Class<T> type) {
        // The tests rely on this returning null when no fragment of the type is present, as the
        // logged-out test checks.
        return AppTestSupport.fragment(((MainActivity) controller.get()).getSupportFragmentManager(), type);
    }

    private Intent nextStarted() {
        // Each call takes one intent off the application's queue of started activities, so
        // repeated calls walk forward through them and return null once the queue is empty.
        return shadowOf(app).getNextStartedActivity();
    }

    private static String text(TextView v) {
        // A hidden badge reads as null, so the asserts treat a hidden count and a missing count
        // alike.
        return v.getVisibility() == View.VISIBLE ? v.getText().toString() : null;
    }

    private static void pick(int item, int button) {
        // The item tap and the button press each need the looper idled before the dialog's
        // handlers have run.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    @Test
    public void startShowsTheFindTabAndWritesTheScreenshot() throws Exception {
        File png = new File("target/start-test.png");
        // Deleting the file first means a non-zero length can only come from this run, because a
        // missing file has length 0.
        png.delete();
        controller = AppLauncher.launch("1 5550100", png);
        MainActivity main = (MainActivity) controller.get();
        assertTrue(main.findViewById(R.id.tab_find).isSelected());
        assertTrue(fragment(FindFragment.class).isVisible());
        assertTrue(png.length() > 0);
    }

    @Test
    public void messagesTabListsChatsAndNotifiesWithBadges() {
        MainActivity main = start("u2");
        click(main.findViewById(R.id.tab_message));
        MessageTabFragment tab = fragment(MessageTabFragment.class);
        MessageFragment chat = fragment(MessageFragment.class);
        AppTestSupport.await(() -> chat.recyclerView.getAdapter().getItemCount() == 2);
        assertEquals("Welcome to Meow!", chat.tvNotifyDesc.getText().toString());
        // The expected text is built with the same pattern in the JVM's default time zone, so the
        // assert holds in any zone.
        assertEquals(new SimpleDateFormat("MM/dd HH:mm").format(1765900000000L), chat.tvNotifyDate.getText().toString());
        assertEquals("1", text(chat.tvNotifyUnReadCount));
        assertEquals("2", text(tab.tv_msg_unread_count));
        assertEquals("4", text(tab.tv_notify_unread_count)); // 105, 101 and 111

        // A tap on the notification clears its count and opens the system notice list.
        click(main.findViewById(R.id.rlNotify));
        assertNull(text(chat.tvNotifyUnReadCount));
        // The notify total drops by exactly the one cleared: 4 becomes 3.
        assertEquals("3", text(tab.tv_notify_unread_count));
        assertEquals("101", nextStarted().getStringExtra("type"));

        // The notify page lists the groups that have messages, newest first.
        click(tab.notify_tab);
        // Page index 1 of the message pager is the notify page, and page 0 is the chat page.
        assertEquals(1, tab.msgViewpager.getCurrentItem());
        DynamicFragment notify = fragment(DynamicFragment.class);
        RecyclerView groups = notify.recyclerView;
        assertEquals(5, groups.getAdapter().getItemCount());
        assertEquals(View.GONE, notify.emptyView.getVisibility());
        // Measuring and laying out the list makes it create rows; without this, findViewByPosition
        // finds no view.
        groups.measure(0, 0);
        groups.layout(0, 0, 480, 800);
        View official = groups.getLayoutManager().findViewByPosition(0);
        assertEquals("Weekend event: double coins", ((TextView) official.findViewById(R.id.tvContent)).getText().toString());
        assertEquals("1", text((TextView) official.findViewById(R.id.tvCount)));
        click(official);
        assertEquals("111", nextStarted().getStringExtra("type"));
        // The tap cleared the group's count: its row and the Notify badge drop it.
        groups.measure(0, 0);
        groups.layout(0, 0, 480, 800);
        assertNull(text((TextView) groups.getLayoutManager().findViewByPosition(0).findViewById(R.id.tvCount)));
        // Clearing the official group's count takes the Notify badge from 3 to 2.
        assertEquals("2", text(tab.tv_notify_unread_count));

        // The more menu: mark all read, then clear all, each after confirmation.
        click(tab.msg_tab);
        click(tab.ibMore);
        // Item 0 marks everything read: the unread badge goes, but both chats stay listed.
        pick(0, DialogInterface.BUTTON_POSITIVE);
        assertNull(text(tab.tv_msg_unread_count));
        assertEquals(2, chat.recyclerView.getAdapter().getItemCount());
        click(tab.ibMore);
        // Item 1 is clear all; cancelling it leaves both chats.
        pick(1, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, chat.recyclerView.getAdapter().getItemCount());
        click(tab.ibMore);
        pick(1, DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, chat.recyclerView.getAdapter().getItemCount());

        // The tab's view made again (detached, then attached): its pager shows the same two pages.
        main.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        assertEquals(2, tab.msgViewpager.getAdapter().getCount());
        // The rebuilt pager is the parent of the same MessageFragment's view, so re-attaching the
        // tab keeps the existing page fragments.
        assertSame(tab.msgViewpager, chat.getView().getParent());
    }

    @Test
    public void emptyListsShowNoBadgesAndUnreadAbove99Shows99Plus() throws Exception {
        // With lastId at the largest long, every request asks only for messages newer than that.
        forgetMessages(Long.MAX_VALUE); // the stand-in has nothing newer
        MainActivity main = start("u2");
        click(main.findViewById(R.id.tab_message));
        MessageTabFragment tab = fragment(MessageTabFragment.class);
        // The notify page is created once the Messages tab shows it, so the test waits for it
        // before reading its empty view.
        AppTestSupport.await(() -> fragment(DynamicFragment.class) != null);
        assertEquals(View.VISIBLE, fragment(DynamicFragment.class).emptyView.getVisibility());
        assertEquals(0, fragment(MessageFragment.class).recyclerView.getAdapter().getItemCount());
        assertNull(text(tab.tv_msg_unread_count));
        assertNull(text(tab.tv_notify_unread_count));

        // Setting the count straight into the field and then broadcasting ACTION_UPDATE_NUM makes
        // the tab re-read it; 150 is above 99, so the badge shows "99+".
        field(DiamondRecord.getInstance(), "unreadCount").set(DiamondRecord.getInstance(), 150);
        app.sendBroadcast(new Intent(GameCountManager.ACTION_UPDATE_NUM));
        idle();
        assertEquals("99+", text(tab.tv_msg_unread_count));
        // The tab stops listening when it goes with its activity.
        controller.pause().stop().destroy();
        // Cleared so tearDown does not tear the activity down a second time.
        controller = null;
        assertTrue(shadowOf(app).getReceiversForIntent(new Intent(GameCountManager.ACTION_UPDATE_NUM)).isEmpty());
    }

    @Test
    public void meTabShowsTheProfileAndHandsOff() throws Exception {
        MainActivity main = start("u2");
        click(main.findViewById(R.id.tab_me));
        MeFragment me = fragment(MeFragment.class);
        // The wait also covers GameDataManager's info, because the edit-profile check below
        // depends on it being loaded.
        AppTestSupport.await(() -> "Leo".contentEquals(me.tvNickName.getText())
                && GameDataManager.getInstance().getMyInfo() != null);
        assertEquals("ID:u2", me.tvID.getText().toString());
        assertEquals("21", me.tvAge.getText().toString());
        assertEquals("1", me.tvFollowingValue.getText().toString());
        assertEquals("2", me.tvFollowValue.getText().toString());
        assertEquals("1", me.tvGiftValue.getText().toString());
        assertEquals("100", ((TextView) me.rl_wallet.findViewById(R.id.tvValue)).getText().toString());

        click(me.rl_wallet);
        assertEquals("com.brarano.app.ui.videogame.VideoCardPayActivity", nextStarted().getComponent().getClassName());
        click(me.rl_vip);
        assertEquals("com.brarano.app.ui.VIPCenterActivity", nextStarted().getComponent().getClassName());
        click(me.rl_talk);
        assertEquals("53356887", nextStarted().getStringExtra("userId"));
        click(me.rl_setting);
        assertEquals("com.brarano.app.action.SETTING", nextStarted().getAction());
        click(me.getView().findViewById(R.id.followingLayout));
        assertEquals("1", nextStarted().getStringExtra("type"));
        click(me.getView().findViewById(R.id.followLayout));
        assertEquals("0", nextStarted().getStringExtra("type"));
        click(me.getView().findViewById(R.id.ibSetting));
        assertEquals("com.brarano.app.action.EDIT_PROFILE", nextStarted().getAction());
        // Edit profile needs a loaded profile.
        field(GameDataManager.getInstance(), "myInfo").set(GameDataManager.getInstance(), null);
        click(me.getView().findViewById(R.id.ibSetting));
        assertNull(nextStarted());

        // Chat record brings the Messages tab at the chat page (left on the notify page before).
        click(main.findViewById(R.id.tab_message));
        // The tab is left on its notify page, so the later assert shows that the chat-record
        // intent moves it back to page 0.
        fragment(MessageTabFragment.class).msgViewpager.setCurrentItem(1);
        click(main.findViewById(R.id.tab_me));
        click(me.rl_calllog);
        // The intent is delivered while the activity is paused and then resumed, the order in
        // which an activity gets onNewIntent.
        controller.pause().newIntent(nextStarted()).resume();
        idle();
        assertTrue(main.findViewById(R.id.tab_message).isSelected());
        assertTrue(me.isHidden());
        assertEquals(0, fragment(MessageTabFragment.class).msgViewpager.getCurrentItem());
    }

    @Test
    public void loggedOutOpensSignUpAndKeepsMeClosed() {
        // With a null login id, starting the activity opens the sign-up screen at once.
        MainActivity main = start(null);
        assertEquals("com.brarano.app.ui.SignUpActivity", nextStarted().getComponent().getClassName());
        click(main.findViewById(R.id.tab_me));
        // A tap on Me while logged out opens sign-up again rather than creating the Me page, so
        // Find stays selected.
        assertEquals("com.brarano.app.ui.SignUpActivity", nextStarted().getComponent().getClassName());
        assertNull(fragment(MeFragment.class));
        assertTrue(main.findViewById(R.id.tab_find).isSelected());
    }
}
