/*
 * Tests the phone code flow on the sign-up and find-password screens. The screen asks the
 * AppServer for a code, VerifyCodeFragment in R.id.container counts down, and the test reads the
 * code the server sent through SmsRoutes, types it into the six boxes and continues. Progress is
 * followed through events in an EventLog that setUp opens and tearDown closes before idling the
 * main looper. A CountdownTickEvent marks a code that was sent; an SmsResultEvent with result 1
 * marks one that was not.
 */
package com.brarano.app.ui;

import static com.brarano.app.AppTestSupport.click;
import static com.brarano.app.AppTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.brarano.app.AppTestSupport;
import com.brarano.app.AppTestSupport.EventLog;
import com.brarano.app.R;
import com.brarano.app.core.MeowApp;
import com.brarano.app.logic.SmsCodeManager.CountdownTickEvent;
import com.brarano.app.logic.SmsCodeManager.SmsResultEvent;
import com.brarano.app.logic.videogame.UserManager.UserProfileEvent;
import com.brarano.app.ui.event.VerifyCodeBackEvent;
import com.brarano.app.ui.event.VerifyCodeSuccessEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import stub.SmsRoutes;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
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

    private static VerifyCodeFragment fragment(FragmentActivity a) {
        // Gives null when the container holds no fragment, as after back.
        return (VerifyCodeFragment) a.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static void type(VerifyCodeFragment f, String code) {
        // code needs at least six characters; box i gets character i.
        EditText[] boxes = {f.etCode1, f.etCode2, f.etCode3, f.etCode4, f.etCode5, f.etCode6};
        for (int i = 0; i < 6; i++) {
            boxes[i].setText(code.substring(i, i + 1));
        }
    }

    /** Enters the phone on the sign-up screen and sends the code; waits for the countdown. */
    private VerifyCodeFragment sendCode(SignUpActivity a, String phone) {
        ((EditText) a.findViewById(R.id.etAreaCode)).setText("44");
        ((EditText) a.findViewById(R.id.etPhone)).setText(phone);
        click(a.findViewById(R.id.btnSendCode));
        // The fragment is read once the first countdown tick has arrived, that is after the code
        // was sent.
        log.await(CountdownTickEvent.class);
        return fragment(a);
    }

    @Test
    public void signUpLogsInWithTheSentCode() {
        try (ActivityController<SignUpActivity> c = Robolectric.buildActivity(SignUpActivity.class).setup()) {
            VerifyCodeFragment f = sendCode(c.get(), "7700900123");
            // While the countdown runs, the button reads "Resend 60" and is disabled.
            assertEquals("Resend 60", f.btnContinue.getText().toString());
            assertFalse(f.btnContinue.isEnabled());

            // A typed digit moves focus to the next box, and delete in the empty second box moves
            // it back to the first.
            f.etCode1.setText("1");
            assertTrue(f.etCode2.isFocused());
            f.etCode2.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            assertTrue(f.etCode1.isFocused());

            type(f, SmsRoutes.sentCode("44", "7700900123"));
            // A full six digit code turns the button into an enabled Continue while the countdown
            // still runs.
            assertEquals("Continue", f.btnContinue.getText().toString());
            assertTrue(f.btnContinue.isEnabled());
            click(f.btnContinue);
            log.await(VerifyCodeSuccessEvent.class);
            UserProfileEvent login = log.last(UserProfileEvent.class);
            // The login event carries code 20 and a userId, which becomes the app's login id; the
            // screen finishes and the login checker passes.
            assertEquals(20, login.getCode());
            assertNotNull(login.userId);
            assertEquals(login.userId, MeowApp.getInstance().getLoginUserId());
            assertTrue(c.get().isFinishing());
            assertTrue(Navigator.getLoginChecker().checkLogin(c.get()));
        }
    }

    @Test
    public void findPasswordKeepsTheVerifiedCode() {
        // Find password takes the phone from the intent extras and sends the code on its own at
        // setup, so the test only waits for the tick.
        Intent intent = new Intent().putExtra("areaCode", "1").putExtra("phoneNumber", "5550100");
        try (ActivityController<FindPasswordActivity> c = Robolectric.buildActivity(FindPasswordActivity.class, intent).setup()) {
            log.await(CountdownTickEvent.class);
            String code = SmsRoutes.sentCode("1", "5550100");
            VerifyCodeFragment f = fragment(c.get());
            type(f, code);
            click(f.btnContinue);
            log.await(VerifyCodeSuccessEvent.class);
            // The verified code is kept on the activity, and this phone logs in as u1.
            assertEquals(code, c.get().verifyCode);
            assertEquals("u1", MeowApp.getInstance().getLoginUserId());
        }
    }

    @Test
    public void noCodeForABlankPhoneNorToFindThePasswordOfNoAccount() {
        try (ActivityController<SignUpActivity> c = Robolectric.buildActivity(SignUpActivity.class).setup()) {
            ((EditText) c.get().findViewById(R.id.etAreaCode)).setText("44");
            // With an area code but a blank phone the send fails with result 1, and no code exists
            // for the empty number.
            click(c.get().findViewById(R.id.btnSendCode));
            assertEquals(1, log.await(SmsResultEvent.class).getResult());
            assertNull(SmsRoutes.sentCode("44", ""));
        }
        // Cleared so the SmsResultEvent awaited next must come from the second screen.
        log.events.clear();
        Intent intent = new Intent().putExtra("areaCode", "1").putExtra("phoneNumber", "5550199");
        try (ActivityController<FindPasswordActivity> c = Robolectric.buildActivity(FindPasswordActivity.class, intent).setup()) {
            // A phone with no account gets result 1, no code and no countdown.
            assertEquals(1, log.await(SmsResultEvent.class).getResult());
            assertNull(SmsRoutes.sentCode("1", "5550199"));
            assertNull(log.last(CountdownTickEvent.class));
        }
    }

    @Test
    public void resendAfterCountdownWrongCodeAndBack() {
        try (ActivityController<SignUpActivity> c = Robolectric.buildActivity(SignUpActivity.class).setup()) {
            VerifyCodeFragment f = sendCode(c.get(), "7700900456");
            // Moving the clock on 60 s ends the countdown; one digit is not a full code, so the
            // button offers an enabled Resend.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
            f.etCode1.setText("1"); // an incomplete code: the button still resends
            assertEquals("Resend", f.btnContinue.getText().toString());
            assertTrue(f.btnContinue.isEnabled());

            log.events.clear();
            click(f.btnContinue);
            // The loading view shows until the answer with msgId 8 arrives; then the countdown
            // restarts at 60 and the button is disabled again.
            assertEquals(View.VISIBLE, f.lodingView.getVisibility());
            assertEquals(8, log.await(SmsResultEvent.class).getMsgId());
            assertEquals(View.GONE, f.lodingView.getVisibility());
            assertEquals(60, log.await(CountdownTickEvent.class).getSeconds());
            assertFalse(f.btnContinue.isEnabled());

            StringBuilder wrong = new StringBuilder();
            for (char d : SmsRoutes.sentCode("44", "7700900456").toCharArray()) {
                // Adds 1 to each digit modulo 10, so every digit differs from the sent one: 409
                // becomes 510.
                wrong.append((d - '0' + 1) % 10);
            }
            type(f, wrong.toString());
            click(f.btnContinue);
            // The error text arrives asynchronously, so the wait is for any text before it is
            // compared; the user stays logged out.
            AppTestSupport.await(() -> f.tvErrorInfo.length() > 0);
            assertEquals("Wrong code, please try again", f.tvErrorInfo.getText().toString());
            assertFalse(MeowApp.getInstance().isLoggedIn());

            // Back posts VerifyCodeBackEvent, removes the fragment and shows the entry layout
            // again.
            click(f.btnBack);
            assertNotNull(log.last(VerifyCodeBackEvent.class));
            assertEquals(null, fragment(c.get()));
            assertEquals(View.VISIBLE, c.get().findViewById(R.id.entry).getVisibility());
        }
    }
}
