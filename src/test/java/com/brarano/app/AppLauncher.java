package com.brarano.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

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
import stub.SmsRoutes;

/**
 * The start (not a test; the README has its command): starts the app server stand-in, launches
 * the manifest's launcher activity under Robolectric as Android would, and writes what shows to
 * target/screenshot.png. -Dapp.phone="AREA NUMBER" first signs in on the sign-up screen, with the
 * code that the stand-in sent for that phone.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        File out = new File("target/screenshot.png");
        Activity shown = launch(System.getProperty("app.phone"), out).get();
        System.out.println(shown.getClass().getSimpleName() + " shows: " + out.getAbsolutePath());
    }

    /** Launches the app (signed in with phone when not null) and writes what shows to out; gives that screen. */
    public static ActivityController<? extends Activity> launch(String phone, File out) throws Exception {
        AppServer.start();
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<? extends Activity> shown;
        shown = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // A screen that the launcher starts at once (sign-up when logged out) shows on top of it.
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            ActivityController<? extends Activity> signUp = start(next);
            if (phone == null) {
                shown = signUp;
            } else {
                signIn(signUp.get(), phone.split(" ")[0], phone.split(" ")[1]);
            }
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

    /** Signs in as a person would: the phone, the code the stand-in sent, continue. */
    private static void signIn(Activity signUp, String areaCode, String number) {
        ((EditText) signUp.findViewById(R.id.etAreaCode)).setText(areaCode);
        ((EditText) signUp.findViewById(R.id.etPhone)).setText(number);
        AppTestSupport.click(signUp.findViewById(R.id.btnSendCode));
        AppTestSupport.await(() -> SmsRoutes.sentCode(areaCode, number) != null);
        String code = SmsRoutes.sentCode(areaCode, number);
        int[] boxes = {R.id.etCode1, R.id.etCode2, R.id.etCode3, R.id.etCode4, R.id.etCode5, R.id.etCode6};
        for (int i = 0; i < boxes.length; i++) {
            ((EditText) signUp.findViewById(boxes[i])).setText(code.substring(i, i + 1));
        }
        AppTestSupport.click(signUp.findViewById(R.id.btn_continue));
        AppTestSupport.await(signUp::isFinishing);
    }

    private static ActivityController<? extends Activity> start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup();
    }
}
