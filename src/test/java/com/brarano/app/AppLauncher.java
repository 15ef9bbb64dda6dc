package com.brarano.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.brarano.app.core.MeowApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stub.AppServer;

/**
 * The start (not a test; the README has its command): starts the app server stand-in, launches
 * the manifest's launcher activity under Robolectric as Android would, and writes what shows to
 * target/screenshot.png. -Dapp.user=ID starts logged in as that user of the stand-in's data.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        File out = new File("target/screenshot.png");
        Activity shown = launch(System.getProperty("app.user"), out).get();
        System.out.println(shown.getClass().getSimpleName() + " shows: " + out.getAbsolutePath());
    }

    /** Launches the app (as userId when not null) and writes what shows to out; gives that screen. */
    public static ActivityController<? extends Activity> launch(String userId, File out) throws Exception {
        AppServer server = AppServer.start();
        if (userId != null) {
            MeowApp.getInstance().setLoginUserId(userId);
        }
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<? extends Activity> shown;
        synchronized (server) { // on a device the first frame is drawn before the server answers
            shown = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        }
        // A screen that the launcher starts at once (sign-up when logged out) shows on top of it.
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            shown = start(next);
        }
        for (int i = 0; i < 100; i++) { // lets the stand-in's answers arrive and the screen lay out
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        View root = shown.get().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        out.getParentFile().mkdirs();
        try (FileOutputStream png = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        return shown;
    }

    private static ActivityController<? extends Activity> start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup();
    }
}
