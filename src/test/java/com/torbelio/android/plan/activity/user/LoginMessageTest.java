/*
 * Covers the SMS-code tab of the login screen. The first test goes from an empty phone number, to
 * a sent code, to an empty, a wrong and finally the correct code, and the result chain then closes
 * both screens. The second test uses a number the server has no account for, and the offered
 * dialog leads to the register tab with the number and area code already filled in. The right code
 * is read back from the test server with AccountFlow.sentCode, using the area code and number
 * joined by a hyphen, which is the same form the toast shows.
 */
package com.torbelio.android.plan.activity.user;

import static com.torbelio.android.plan.AccountFlow.fragment;
import static com.torbelio.android.plan.AccountFlow.next;
import static com.torbelio.android.plan.AccountFlow.returnResult;
import static com.torbelio.android.plan.AccountFlow.sentCode;
import static com.torbelio.android.plan.AccountFlow.tap;
import static com.torbelio.android.plan.AccountFlow.type;
import static com.torbelio.android.plan.AccountFlow.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.torbelio.android.plan.AccountFlow;
import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Login with a code the server sends by SMS (the message tab of the login screen). */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class LoginMessageTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void theCodeSentToThePhoneLogsItsUserIn() {
        LoginFragmentActivity login = next(AccountFlow.mainWithHeaderTapped(), LoginFragmentActivity.class);
        tap(fragment(login, LoginPreviewFragment.class).getView(), R.id.rlLogin);
        tap(fragment(login, LoginAllFragment.class).getView(), R.id.rlmessage);
        View message = fragment(login, LoginMessageFragment.class).getView();

        tap(message, R.id.rlSendSecurity);
        // With no number typed, the send button only raises a toast, and no code screen is
        // started.
        assertEquals(login.getString(R.string.tips_input_phone_number), ShadowToast.getTextOfLatestToast());

        type(message, R.id.etPhoneNumber, "13800000001");
        tap(message, R.id.rlSendSecurity);
        LoginSecrityCodeActivity code = next(login, LoginSecrityCodeActivity.class);
        // The toast shows the number as sent, with the default +86 area code in front.
        assertEquals("A code was sent to +86-13800000001", ShadowToast.getTextOfLatestToast());
        View screen = code.findViewById(android.R.id.content);

        tap(screen, R.id.rlCheck);
        // An empty code is rejected on the field itself, before any request is made.
        assertEquals(code.getString(R.string.txt_please_input_security_code),
                String.valueOf(((TextInputLayout) code.findViewById(R.id.tilSecrityCode)).getError()));
        type(screen, R.id.etSecrityCode, "000000x");
        tap(screen, R.id.rlCheck);
        assertEquals("wrong security code", waitForToast());
        // The rejected code shows only the server's message, and the user stays logged out.
        assertFalse(QyerApplication.getUserManager().isLogin());

        // The key 86-13800000001 is the area code and number as the server received them. The
        // server returns the code it generated for that key.
        type(screen, R.id.etSecrityCode, sentCode("86-13800000001"));
        tap(screen, R.id.rlCheck);
        MainLooper.runUntil(code::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(code).getResultCode());
        assertEquals("demo", QyerApplication.getUserManager().getUserName());

        // The login screen finishes only once the code screen's OK result reaches it, and it then
        // passes RESULT_OK on to its own opener.
        returnResult(code, login);
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    @Test
    public void aNumberWithNoAccountOffersToRegisterIt() {
        LoginFragmentActivity login = next(AccountFlow.mainWithHeaderTapped(), LoginFragmentActivity.class);
        tap(fragment(login, LoginPreviewFragment.class).getView(), R.id.rlLogin);
        tap(fragment(login, LoginAllFragment.class).getView(), R.id.rlmessage);
        View message = fragment(login, LoginMessageFragment.class).getView();
        type(message, R.id.etPhoneNumber, "13912345678");
        tap(message, R.id.rlSendSecurity);
        assertEquals("This number is not registered yet", waitForToast());
        // The dialog's "register" opens the register page with this number filled in.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tvConfirm).performClick();
        // Moves the main looper's clock forward two seconds so that the delayed work posted by the
        // dialog's confirm runs. The register fragments are looked up only after that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View phone = fragment(login, RegisterPhoneFragment.class).getView();
        assertTrue(fragment(login, RegisterAllFragment.class).isVisible());
        assertEquals("13912345678", ((TextView) phone.findViewById(R.id.etPhoneNumber)).getText().toString());
        // The number came from the message tab, and the area code shows the default +86.
        assertEquals("+86", ((TextView) phone.findViewById(R.id.tvAreaCode)).getText().toString());
    }
}
