/*
 * Drives one user through the bind-phone flow under Robolectric, against a test server started
 * once for the class. It logs in through the preview and account fragments and checks that the
 * bind screen opened after login shows its tip. It then reaches the bind screen again through the
 * create button's prompt, where the tip is hidden. There, sending with no number only gives a
 * hint, a wrong code is refused by the server, and the code the server issued binds the phone,
 * after which the create button opens the date screen.
 */
package com.torbelio.android.auth.activity;

import static com.torbelio.android.plan.AccountFlow.fragment;
import static com.torbelio.android.plan.AccountFlow.next;
import static com.torbelio.android.plan.AccountFlow.sentCode;
import static com.torbelio.android.plan.AccountFlow.tap;
import static com.torbelio.android.plan.AccountFlow.type;
import static com.torbelio.android.plan.AccountFlow.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.torbelio.android.plan.AccountFlow;
import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.activity.create.CreateDateActivity;
import com.torbelio.android.plan.activity.main.MainActivity;
import com.torbelio.android.plan.activity.user.LoginAccountFragment;
import com.torbelio.android.plan.activity.user.LoginFragmentActivity;
import com.torbelio.android.plan.activity.user.LoginPreviewFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * After login the profile says the phone is not bound, so the bind screen opens; skipped,
 * the create button asks first (BindPhoneDialogActivity); bound with the server's code, creating
 * a plan opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class LoginBindPhoneActivityTest {

    /**
     * Started once for the class because the login, code and bind requests all go to it.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void anUnboundUserIsAskedToBindAndThenCreatesAPlan() {
        MainActivity main = AccountFlow.mainWithHeaderTapped();
        LoginFragmentActivity login = next(main, LoginFragmentActivity.class);
        tap(fragment(login, LoginPreviewFragment.class).getView(), R.id.rlLogin);
        View account = fragment(login, LoginAccountFragment.class).getView();
        type(account, R.id.etUsername, "kenji@tripplanner.example");
        type(account, R.id.etPwd, "kenji123");
        tap(account, R.id.rlLogin);
        // Login completes asynchronously. Running the main looper until the login screen finishes
        // makes the next activity started from main the one opened after login.
        MainLooper.runUntil(login::isFinishing);

        // The profile check after login: not bound.
        LoginBindPhoneActivity afterLogin = next(main, LoginBindPhoneActivity.class);
        // The tip shows on the screen opened after login, and the user manager still reports no
        // bound phone.
        assertTrue(afterLogin.findViewById(R.id.tvBindPhoneTip).isShown());
        assertFalse(QyerApplication.getUserManager().isUserBindPhone());
        afterLogin.finish();

        main.findViewById(R.id.floatingActionButton).performClick();
        BindPhoneDialogActivity ask = next(main, BindPhoneDialogActivity.class);
        tap(ask.findViewById(android.R.id.content), R.id.tvBindPhoneNow);
        LoginBindPhoneActivity bind = next(ask, LoginBindPhoneActivity.class);
        View screen = bind.findViewById(android.R.id.content);
        // Reached from the create prompt, the same screen hides the tip.
        assertFalse(screen.findViewById(R.id.tvBindPhoneTip).isShown());

        // With no number typed, sending gives the hint toast that asks for the number.
        tap(screen, R.id.tvBindPhoneSendCode);
        assertEquals(bind.getString(R.string.auth_bind_phone_hint_number), ShadowToast.getTextOfLatestToast());
        type(screen, R.id.etBindPhoneAreaCode, "+81");
        type(screen, R.id.etBindPhoneNumber, "9000000003");
        tap(screen, R.id.tvBindPhoneSendCode);
        assertEquals(bind.getString(R.string.auth_bind_phone_code_sent), waitForToast());
        // A code that doesn't match the issued one is refused, and the server's message is shown
        // as the toast.
        type(screen, R.id.etBindPhoneCode, "0");
        tap(screen, R.id.tvBindPhoneSubmit);
        assertEquals("wrong security code", waitForToast());

        // sentCode reads back the code issued for the area code without its plus sign and the
        // number, joined by a hyphen, matching what was typed above.
        type(screen, R.id.etBindPhoneCode, sentCode("81-9000000003"));
        tap(screen, R.id.tvBindPhoneSubmit);
        assertEquals(bind.getString(R.string.auth_bind_phone_done), waitForToast());
        // A successful bind closes the screen, and the user manager now reports the phone as
        // bound.
        assertTrue(bind.isFinishing());
        assertTrue(QyerApplication.getUserManager().isUserBindPhone());

        // Wait out the create button's one-second guard against double taps.
        MainLooper.runUntil(() -> {
            main.findViewById(R.id.floatingActionButton).performClick();
            // The click repeats until a start is recorded; peek leaves that start in place for the
            // assertion below to take.
            return shadowOf(main).peekNextStartedActivity() != null;
        });
        assertEquals(CreateDateActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
