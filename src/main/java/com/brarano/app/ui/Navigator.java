package com.brarano.app.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.brarano.app.core.MeowApp;
import com.brarano.app.logic.net.ShareParams;
import com.brarano.app.ui.videogame.VideoMessageActivity;
import com.brarano.app.ui.videogame.VideoCardPayActivity;
import com.brarano.app.ui.main.MainActivity;

/**
 * Opens the app's screens, from the application context.
 */
public class Navigator {
    private static final Navigator instance = new Navigator();

    public static Navigator getInstance() {
        return instance;
    }

    /** The notice list of a notify group. */
    public static void openNotifyList(String type) {
        Intent intent = new Intent(MeowApp.getInstance(), VideoMessageActivity.class);
        intent.putExtra("type", type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MeowApp.getInstance().startActivity(intent);
    }

    /** The share chooser for the params' title, text ("desc") and link. */
    public static void share(ShareParams params, Activity activity) {
        String title = params.arguments.get("title");
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, params.arguments.get("desc") + " " + params.arguments.get("link"));
        activity.startActivity(Intent.createChooser(send, title));
    }

    /** The coin purchase screen; its reports carry the user and the scene it was opened from. */
    public static void openWallet(String forUserId, String sceneType) {
        openPayScreen(VideoCardPayActivity.class, forUserId, sceneType);
    }

    /** The VIP center; its reports carry the user and the scene it was opened from. */
    public static void openVipCenter(String forUserId, String sceneType) {
        openPayScreen(VIPCenterActivity.class, forUserId, sceneType);
    }

    private static void openPayScreen(Class<? extends Activity> screen, String forUserId, String sceneType) {
        MeowApp app = MeowApp.getInstance();
        app.startActivity(new Intent(app, screen).putExtra("forUserId", forUserId)
                .putExtra("sceneType", sceneType).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static LoginChecker getLoginChecker() {
        return new LoginChecker();
    }

    /** Lets a screen go on when a user is logged in, else opens the sign-up screen. */
    public static class LoginChecker {
        public boolean checkLogin(Activity activity) {
            if (MeowApp.getInstance().isLoggedIn()) {
                return true;
            }
            activity.startActivity(new Intent(activity, SignUpActivity.class));
            return false;
        }
    }

    public boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /** Brings MainActivity to the Messages tab at this page (0 chat, 1 notify). */
    public static void openMessage(int page) {
        Intent intent = new Intent(MeowApp.getInstance(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("page", page);
        MeowApp.getInstance().startActivity(intent);
    }

    public static void openChat(String userId) {
        openScreen("com.brarano.app.action.CHAT", "userId", userId);
    }

    public static void openSetting(String page) {
        openScreen("com.brarano.app.action.SETTING", "page", page);
    }

    public static void openEditProfile() {
        openScreen("com.brarano.app.action.EDIT_PROFILE", null, null);
    }

    /** type "1": the users followed, "0": the followers. */
    public static void openFollowList(String type) {
        openScreen("com.brarano.app.action.FOLLOW_LIST", "type", type);
    }

    /** Starts a screen that is not part of this code by its action, with the argument as an extra. */
    private static void openScreen(String action, String name, String value) {
        Intent intent = new Intent(action).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (name != null) {
            intent.putExtra(name, value);
        }
        try {
            MeowApp.getInstance().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No screen of this app's answers the action here.
        }
    }

    /** The search screen (not part of this code), told where it was opened from. */
    public static void openSearch(String source) {
        openScreen("com.brarano.app.action.SEARCH", "source", source);
    }

    public static void openWebPage(String url) {
        openJumpUi(url);
    }

    /** Views the uri (a banner's jump target). */
    public static void openJumpUi(String uri) {
        MeowApp.getInstance().startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(uri))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
