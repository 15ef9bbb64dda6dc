/*
 * Shows each dialog of DialogFactory and DialogUtils over a bare Activity and checks its text,
 * buttons and cancelability. Every callback is written into calls as a string, so one list
 * assertion checks both the order and the arguments. press clicks a view, idles the main looper
 * and asserts that the dialog closed. Some dialogs read the game config that GameDataManager loads
 * from the AppServer, so loadGameConfig fetches it first; the config is shared between tests, so a
 * test that overrides it loads it again at its end.
 */
package com.brarano.app.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarano.app.AppTestSupport;
import com.brarano.app.R;
import com.brarano.app.logic.UpdateManager;
import com.brarano.app.logic.protocol.GameConfigProtocol;
import com.brarano.app.logic.videogame.GameDataManager;
import com.brarano.app.logic.videogame.model.CardInfo;
import com.brarano.app.logic.videogame.model.VideoGameUser;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.DialogRoutes;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private final Gson gson = new Gson();
    /**
     * One line per callback, in call order, compared whole at the end of a test.
     */
    private final List<String> calls = new ArrayList<>();
    private final DialogCallback callback = new DialogCallback() {
        @Override
        public void onResult(int result, Result data) {
            calls.add("result " + result);
        }

        @Override
        public void onItemSelected(int type, int button, int requestCode) {
            calls.add("item " + type + " " + button + " " + requestCode);
        }

        @Override
        public void onButtonClick(int which, int requestCode) {
            calls.add("button " + which + " " + requestCode);
        }
    };
    private ActivityController<Activity> controller;
    private Activity activity;

    @Before
    public void setUp() {
        AppTestSupport.startServer();
        // A plain Activity, built and resumed, is enough to host the dialogs.
        controller = Robolectric.buildActivity(Activity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        // Closing the controller destroys the host activity after each test.
        controller.close();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static int shown(Dialog dialog, int id) {
        return dialog.findViewById(id).getVisibility();
    }

    private void press(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Every button pressed through here must dismiss its dialog.
        assertFalse(dialog.isShowing());
    }

    private void loadGameConfig() {
        AppTestSupport.EventLog log = new AppTestSupport.EventLog();
        GameDataManager.getInstance().queryGameConfig();
        // The config query must post a GameDataEvent with code 83; the log is closed so it records
        // nothing further.
        assertEquals(83, log.await(GameDataManager.GameDataEvent.class).getCode());
        log.close();
    }

    @Test
    public void factoryDialogsShowTheirDataAndAnswerWithTheButton() {
        Dialog dialog = DialogFactory.showVideoGameResult(activity,
                gson.fromJson("{nickname:'Leo',duration:90,coins:60}", GameDataManager.GameResult.class), callback);
        assertEquals("Leo", text(dialog, R.id.tvTitle));
        // The result dialog puts call time and coins on two lines of one hint.
        assertEquals("Call time: 90 s\nCoins: 60", text(dialog, R.id.tvHint));
        press(dialog, R.id.btnConfirm);

        CardInfo card = gson.fromJson("{nickname:'Mia',price:30,signature:'Hi there'}", CardInfo.class);
        dialog = DialogFactory.showVideoGamePrice(activity, card, callback);
        assertEquals("30 coins per minute", text(dialog, R.id.tvHint));
        press(dialog, R.id.btnConfirm);
        assertEquals("Hi there", text(DialogFactory.showVideoGameSignature(activity, card, callback), R.id.tvHint));

        dialog = DialogFactory.showQuitConfirm(activity, callback);
        assertEquals("Are you sure you want to quit?", text(dialog, R.id.tvHint));
        // The quit confirm shows its image and can be cancelled.
        assertEquals(View.VISIBLE, shown(dialog, R.id.ivImage));
        assertTrue(shadowOf(dialog).isCancelable());
        dialog = DialogFactory.showHintWithTwoButtons(activity, "Sure?", "Yes", "No", callback);
        assertEquals("Yes", text(dialog, R.id.btnConfirm));
        assertEquals("No", text(dialog, R.id.btnCancel));
        // Cancel answers result 1 and confirm answers 0, so the four presses give 0, 0, 1, 0; the
        // signature and quit dialogs were left unpressed.
        press(dialog, R.id.btnCancel);
        dialog = DialogFactory.showHint(activity, "Hello", callback);
        // With no button text given, the hint's button shows the platform's OK string.
        assertEquals(activity.getString(android.R.string.ok), text(dialog, R.id.btnConfirm));
        press(dialog, R.id.btnConfirm);
        assertEquals(Arrays.asList("result 0", "result 0", "result 1", "result 0"), calls);

        // the judge dialog: nothing for a null reply
        assertNull(DialogFactory.showJudgeDialog(activity, null, card));
        // A null reply shows nothing new: the latest dialog is still the hint shown above.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        dialog = DialogFactory.showJudgeDialog(activity,
                gson.fromJson("{content:'Nice talk'}", GameDataManager.JudgeInfo.class), card);
        assertEquals("Mia", text(dialog, R.id.tvTitle));
        assertEquals("Nice talk", text(dialog, R.id.tvHint));
        press(dialog, R.id.btnConfirm);
    }

    @Test
    public void promptsFollowTheConfigAndTheUpdateKind() {
        Dialog dialog = DialogFactory.showStoragePermission(activity, callback);
        assertEquals("Permission required", text(dialog, R.id.tvTitle));
        assertEquals("Go to settings", text(dialog, R.id.btnConfirm));
        // The permission prompt has no cancel button and cannot be cancelled.
        assertEquals(View.GONE, shown(dialog, R.id.btnCancel));
        assertFalse(shadowOf(dialog).isCancelable());
        press(dialog, R.id.btnConfirm);
        assertEquals(Arrays.asList("result 0"), calls);

        UpdateManager.UpdateInfo update = gson.fromJson("{message:'Version 2'}", UpdateManager.UpdateInfo.class);
        dialog = DialogFactory.showUpdateHint(activity, update, callback);
        assertEquals("Update now", text(dialog, R.id.btnConfirm));
        assertTrue(shadowOf(dialog).isCancelable());
        update.forceUpdate = true;
        // With forceUpdate set, the update hint can no longer be cancelled.
        assertFalse(shadowOf(DialogFactory.showUpdateHint(activity, update, callback)).isCancelable());

        loadGameConfig();
        // With the loaded config the add-time hint asks to pay, with both arguments placed in its
        // text.
        assertEquals("Pay 30 coins to add 5 min of call time?",
                text(DialogFactory.showAddTimeHint(activity, "30 coins", "5 min", callback), R.id.tvHint));
        // a config answer that says no pay
        Message msg = Message.obtain(null, 83);
        // A message with what 83 and a Response under "resp" fed to onMainThread replaces the
        // config, here with noPay set.
        msg.getData().putSerializable("resp", gson.fromJson("{noPay:true}", GameConfigProtocol.Response.class));
        GameDataManager.getInstance().onMainThread(msg);
        dialog = DialogFactory.showAddTimeHint(activity, "30 coins", "5 min", callback);
        // With noPay the add-time hint only says the time is over and can be cancelled.
        assertEquals("Your call time is over.", text(dialog, R.id.tvHint));
        assertTrue(shadowOf(dialog).isCancelable());
        loadGameConfig(); // the stand-in's config again, for the tests after this one
    }

    @Test
    public void configDialogStoresTheChosenGender() {
        VideoGameConfigDialog dialog = DialogFactory.showConfigDialog(activity, 0, callback);
        int selected = activity.getColor(R.color.font_color_2);
        TextView woman = (TextView) dialog.findViewById(R.id.llGirl).findViewById(R.id.tvName);
        TextView man = (TextView) dialog.findViewById(R.id.llBoy).findViewById(R.id.tvName);
        // Selection 0 colours the woman item with font_color_2; clicking the man item moves that
        // colour to it and greys the woman item with font_color_4.
        assertEquals(selected, woman.getCurrentTextColor());
        dialog.findViewById(R.id.llBoy).performClick();
        assertEquals(selected, man.getCurrentTextColor());
        assertEquals(activity.getColor(R.color.font_color_4), woman.getCurrentTextColor());
        press(dialog, R.id.buttonOK);
        // OK stores the choice as genderType 1 on the current card.
        assertEquals(1, GameDataManager.getInstance().getCurrentCard().getGenderType());
        assertEquals(Arrays.asList("result 0"), calls);

        // a selection outside 0..2 selects nothing, and OK stores "all"
        press(DialogFactory.showConfigDialog(activity, 5, callback), R.id.buttonOK);
        // No item was selected for 5, and OK still stores 2.
        assertEquals(2, GameDataManager.getInstance().getCurrentCard().getGenderType());
    }

    @Test
    public void freeCallDialogBindsTheUserAndReportsItsClose() {
        loadGameConfig();
        // flagId holds a drawable id, so the flag shows; the avatar is loaded from the local
        // server.
        VideoGameUser user = gson.fromJson("{nickname:'Ava',avatar:'http://localhost:8787/img/u3.png',flagId:"
                + R.drawable.signin_man_s + "}", VideoGameUser.class);
        FreeCallDialog.Builder builder = new FreeCallDialog.Builder(activity);
        builder.setCallListener(v -> calls.add("call"));
        builder.setRefreshListener(v -> calls.add("refresh"));
        builder.bindData(user);
        final FreeCallDialog dialog = builder.build();
        dialog.show();
        assertEquals("Ava", text(dialog, R.id.tv_nickname));
        assertEquals(View.VISIBLE, shown(dialog, R.id.ivFlag));
        // The avatar loads asynchronously; the wait ends once the head view holds a bitmap.
        AppTestSupport.await(() -> ((ImageView) dialog.findViewById(R.id.iv_user_head)).getDrawable() instanceof BitmapDrawable);
        builder.bindData(gson.fromJson("{nickname:'Bo'}", VideoGameUser.class));
        // Binding again after build updates the shown dialog: a user with no flagId hides the
        // flag.
        assertEquals(View.GONE, shown(dialog, R.id.ivFlag));

        dialog.findViewById(R.id.btn_call).performClick();
        dialog.findViewById(R.id.btn_refresh).performClick();
        // Call and refresh only reach their listeners, in click order.
        assertEquals(Arrays.asList("call", "refresh"), calls);
        int reports = DialogRoutes.reports.size();
        press(dialog, R.id.btn_close);
        // Closing sends a report; the count taken before the press picks out the new entry, whose
        // text must end with the close event name.
        AppTestSupport.await(() -> DialogRoutes.reports.size() > reports);
        assertTrue(DialogRoutes.reports.get(reports).endsWith(" weihujiaoyonghutangkuang_CLOSE"));
    }

    @Test
    public void listAndConfirmDialogsReportThePickAndTheButton() {
        DialogUtils.showListDialog(activity, callback, new int[]{R.string.woman, R.string.man}, 7);
        // The list dialog's items come from the string ids; clicking item 1 reports type 0, item 1
        // and request code 7.
        ShadowAlertDialog list = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Man", list.getItems()[1].toString());
        list.clickOnItem(1);
        for (int button : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            AlertDialog dialog = DialogUtils.showConfirmDialog(activity, callback, R.string.permissions_required,
                    "Sure?", R.string.go_to_settings, R.string.update_now, 7, false);
            assertFalse(shadowOf(dialog).isCancelable());
            // BUTTON_POSITIVE (-1) reaches onButtonClick as 0 and BUTTON_NEGATIVE (-2) as 1, both
            // with request code 7; with cancelable false the dialog cannot be cancelled.
            dialog.getButton(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Arrays.asList("item 0 1 7", "button 0 7", "button 1 7"), calls);
    }
}
