/*
 * Checks the notice list, invite code and diamond record screens under Robolectric, with a local
 * server started and a fresh EventLog collecting the events that are posted. Notice lists are
 * opened through Navigator.openNotifyList: its intent is taken from the application's queue of
 * started activities and used to build the activity. The other two screens are built straight from
 * intents. Data comes from the server asynchronously, so each test waits on a logged NoticeEvent,
 * GameDataEvent or DiamondEvent before it asserts. Each activity is built inside a try block that
 * closes its controller when the block ends.
 */
package com.brarano.app.ui.videogame;

import static com.brarano.app.AppTestSupport.click;
import static com.brarano.app.AppTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.brarano.app.AppTestSupport;
import com.brarano.app.AppTestSupport.EventLog;
import com.brarano.app.R;
import com.brarano.app.core.MeowApp;
import com.brarano.app.logic.videogame.DiamondManager;
import com.brarano.app.logic.videogame.GameCountManager;
import com.brarano.app.logic.videogame.GameDataManager;
import com.brarano.app.ui.Navigator;
import com.brarano.app.ui.adapter.notify.NoticeMessageAdapter;
import com.brarano.app.ui.adapter.notify.OfficialMessageAdapter;
import com.brarano.app.ui.event.NoticeEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NoticeScreensTest {
    /**
     * The app singleton serves as the context, the source of strings and colours, and the holder
     * of the login id.
     */
    private final MeowApp app = MeowApp.getInstance();
    private EventLog log;

    @Before
    public void setUp() {
        AppTestSupport.startServer();
        log = new EventLog();
    }

    @After
    public void tearDown() {
        log.close();
        idle();
    }

    private ActivityController<VideoMessageActivity> openNotifyList(String type) {
        // Robolectric records the started activity instead of launching it, so the test builds the
        // activity itself from the recorded intent.
        Navigator.openNotifyList(type);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Navigator starts the list without an activity context, so the intent must carry
        // NEW_TASK.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        return Robolectric.buildActivity(VideoMessageActivity.class, intent).setup();
    }

    private static String itemText(VideoMessageActivity a, int position) {
        // Layout in a 480 by 800 box makes the list bind its rows; a position outside what fits
        // finds no view and fails with a NullPointerException.
        a.recyclerView.measure(0, 0);
        a.recyclerView.layout(0, 0, 480, 800);
        View item = a.recyclerView.getLayoutManager().findViewByPosition(position);
        return ((TextView) item.findViewById(R.id.tvContent)).getText().toString();
    }

    private int background(VideoMessageActivity a) {
        // The cast assumes the background is a plain colour drawable; any other background throws
        // a ClassCastException.
        return ((ColorDrawable) a.rlContent.getBackground()).getColor();
    }

    @Test
    public void noticeListShowsItsTypeNewestFirstAndReloadsWhenNotifiesArrive() {
        try (ActivityController<VideoMessageActivity> c = openNotifyList("105")) {
            VideoMessageActivity a = c.get();
            assertEquals(app.getString(R.string.follow), a.tvTitle.getText().toString());
            assertEquals(app.getString(R.string.follow_def_text), a.tvEmptyText.getText().toString());
            assertTrue(a.messageAdapter instanceof NoticeMessageAdapter);
            // The empty list shows bg_color_3; once items arrive, the background becomes
            // bg_color_5.
            assertEquals(app.getColor(R.color.bg_color_3), background(a));

            GameCountManager.getInstance().requestNotifies();
            // Blocks until the notifies have been posted, and the screen reloads its list on that
            // event.
            log.await(NoticeEvent.class);
            assertEquals(2, a.messageAdapter.getItemCount());
            assertEquals("Ava followed you", itemText(a, 0));
            assertEquals("Leo followed you", itemText(a, 1));
            assertEquals(View.GONE, a.emptyView.getVisibility());
            assertEquals(app.getColor(R.color.bg_color_5), background(a));
        }
        try (ActivityController<VideoMessageActivity> c = openNotifyList("111")) {
            VideoMessageActivity a = c.get();
            assertEquals(app.getString(R.string.official_activity), a.tvTitle.getText().toString());
            assertTrue(a.messageAdapter instanceof OfficialMessageAdapter);
            assertEquals("Weekend event: double coins", itemText(a, 0));
            // The back button finishes the activity rather than just hiding it.
            click(a.btnBack);
            assertTrue(a.isFinishing());
        }
    }

    @Test
    public void unknownNoticeTypeKeepsTheLayoutsTitleAndShowsTheEmptyView() {
        try (ActivityController<VideoMessageActivity> c = openNotifyList("999")) {
            VideoMessageActivity a = c.get();
            // For a type it does not know, the screen keeps the title its layout gives, uses the
            // notice adapter and lists nothing.
            assertEquals(app.getString(R.string.notice_list), a.tvTitle.getText().toString());
            assertTrue(a.messageAdapter instanceof NoticeMessageAdapter);
            assertEquals(View.VISIBLE, a.emptyView.getVisibility());
        }
    }

    private ActivityController<VideoExChangeCodeActivity> openInviteCode() {
        return Robolectric.buildActivity(VideoExChangeCodeActivity.class,
                new Intent(app, VideoExChangeCodeActivity.class)).setup();
    }

    private GameDataManager.GameDataEvent awaitData(final int code, final int count) {
        // Counts only events with this code, then returns the latest GameDataEvent of any code,
        // which is the one wanted only while no other data event has come after it.
        AppTestSupport.await(() -> dataEvents(code) == count);
        return log.last(GameDataManager.GameDataEvent.class);
    }

    private int dataEvents(int code) {
        int n = 0;
        for (Object e : log.events) {
            n += e instanceof GameDataManager.GameDataEvent && ((GameDataManager.GameDataEvent) e).getType() == code ? 1 : 0;
        }
        return n;
    }

    @Test
    public void inviteCodeSubmitLocksTheInputAndTheCodeCopiesAndShares() {
        app.setLoginUserId("u3");
        try (ActivityController<VideoExChangeCodeActivity> c = openInviteCode()) {
            VideoExChangeCodeActivity a = c.get();
            // The screen asks for its data once it opens; the input is checked only after that
            // first code-120 event.
            awaitData(120, 1);
            assertTrue(a.etCode.isEnabled());

            a.etCode.setText("MEOW2024");
            click(a.btnOk);
            // A result of 0 for the code-121 event that follows the submit makes the screen
            // disable both the input and the button.
            assertEquals(0, awaitData(121, 1).getResult());
            assertFalse(a.etCode.isEnabled());
            assertFalse(a.btnOk.isEnabled());

            click(a.ivCopy);
            ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
            assertEquals("MEOW2024", clip.getText().toString());
            assertEquals(app.getString(R.string.copy_apply_code), ShadowToast.getTextOfLatestToast());

            click(a.ivShare);
            // Sharing wraps an inner intent in a chooser; the inner one is read from EXTRA_INTENT.
            Intent chooser = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("Join me with invite code MEOW2024 and get 5 cards!", send.getStringExtra(Intent.EXTRA_SUBJECT));
            // The shared link ends with the login user's id, u3.
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("index.html?ucode=u3"));
        }
        // The held invite info locks the input as soon as the screen resumes.
        try (ActivityController<VideoExChangeCodeActivity> c = openInviteCode()) {
            assertFalse(c.get().etCode.isEnabled());
            assertEquals("MEOW2024", c.get().etCode.getText().toString());
        }
    }

    @Test
    public void emptyInputIsNotSentAndARefusedCodeLeavesTheInputOpen() {
        app.setLoginUserId("u2");
        try (ActivityController<VideoExChangeCodeActivity> c = openInviteCode()) {
            VideoExChangeCodeActivity a = c.get();
            awaitData(120, 1);
            // This submit has empty input; the single code-121 event counted below shows that it
            // sent nothing.
            click(a.btnOk);
            a.etCode.setText("NOPE");
            click(a.btnOk);
            // A non-zero result is a refusal, and the input and the button stay enabled for
            // another try.
            assertNotEquals(0, awaitData(121, 1).getResult());
            assertEquals(1, dataEvents(121));
            assertTrue(a.etCode.isEnabled());
            assertTrue(a.btnOk.isEnabled());
        }
    }

    @Test
    public void diamondRecordShowsTheHeaderAndTheTitleOnceTheRecordArrives() {
        // Both screens below use the same record id, so the second one finds the record the first
        // one loaded.
        Intent intent = new Intent(app, VideoDiamondDetailActivity.class).putExtra("recordId", "r2");
        try (ActivityController<VideoDiamondDetailActivity> c =
                     Robolectric.buildActivity(VideoDiamondDetailActivity.class, intent).setup()) {
            VideoDiamondDetailActivity a = c.get();
            TextView title = a.findViewById(R.id.tvRecordTitle);
            // The header text and icon are set before the record arrives; only the title waits for
            // it.
            assertEquals(app.getString(R.string.surplus_diamond), a.tvRecordDesc.getText().toString());
            assertEquals(R.drawable.zs_detail_icon_dia, shadowOf(a.ivRecord.getDrawable()).getCreatedFromResId());
            assertEquals(98, log.await(DiamondManager.DiamondEvent.class).getType()); // r2 was not held: it arrives later
            assertEquals("Call with Ava: 35 diamonds", title.getText().toString());
        }
        // A held record shows at once.
        try (ActivityController<VideoDiamondDetailActivity> c =
                     Robolectric.buildActivity(VideoDiamondDetailActivity.class, intent).setup()) {
            assertEquals("Call with Ava: 35 diamonds",
                    ((TextView) c.get().findViewById(R.id.tvRecordTitle)).getText().toString());
        }
    }
}
