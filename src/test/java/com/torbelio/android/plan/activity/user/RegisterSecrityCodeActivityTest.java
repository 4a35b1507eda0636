/*
 * Walks the phone registration flow. The phone page of the registration pager asks StandInServer
 * for a code, and RegisterSecrityCodeActivity checks that code and then takes a username. On
 * success the activity logs the new user in and finishes with RESULT_OK, which returnResult hands
 * to the login screen. Each wrong input is answered by a toast while the screen stays where it is.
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
import android.view.View;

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
import org.robolectric.shadows.ShadowToast;

/** Register with a phone number, the code the server sends and a new username. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class RegisterSecrityCodeActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void aNewNumberRegistersWithItsCodeAndAFreeName() {
        LoginFragmentActivity login = next(AccountFlow.mainWithHeaderTapped(), LoginFragmentActivity.class);
        tap(fragment(login, LoginPreviewFragment.class).getView(), R.id.rlRegister);
        View phone = fragment(login, RegisterPhoneFragment.class).getView();
        // With the number empty, only the phone-number tip shows, read without waiting.
        tap(phone, R.id.rlSendSecurity);
        assertEquals(login.getString(R.string.tips_input_phone_number), ShadowToast.getTextOfLatestToast());

        // A number that has an account already is refused with the server's message.
        type(phone, R.id.etPhoneNumber, "13800000001");
        tap(phone, R.id.rlSendSecurity);
        assertEquals("This number is registered already: sign in with it", waitForToast());

        type(phone, R.id.etPhoneNumber, "13955556666");
        tap(phone, R.id.rlSendSecurity);
        // A number without an account passes, and the login activity starts the code screen.
        RegisterSecrityCodeActivity register = next(login, RegisterSecrityCodeActivity.class);
        View screen = register.findViewById(android.R.id.content);
        // The wrong code "1" brings the code error, and the llUser section stays hidden. It only
        // shows after the right code, which runUntil waits for.
        type(screen, R.id.etSecrityCode, "1");
        tap(screen, R.id.rlCheck);
        assertEquals(register.getString(R.string.error_security_code), waitForToast());
        assertFalse(screen.findViewById(R.id.llUser).isShown());

        type(screen, R.id.etSecrityCode, sentCode("86-13955556666"));
        tap(screen, R.id.rlCheck);
        MainLooper.runUntil(() -> screen.findViewById(R.id.llUser).isShown());
        type(screen, R.id.etUsername, "lina");
        tap(screen, R.id.rlRegister);
        // "lina" is an existing account, also used by LogoutTest, so the server refuses the name
        // with its own message.
        assertEquals("The username lina is taken", waitForToast());

        type(screen, R.id.etUsername, "nina");
        tap(screen, R.id.rlRegister);
        // A free name registers, logs the user in and finishes the screen.
        MainLooper.runUntil(register::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        assertTrue(QyerApplication.getUserManager().isLogin());
        assertEquals("nina", QyerApplication.getUserManager().getUserName());
        returnResult(register, login);
        assertTrue(login.isFinishing());
    }
}
