/*
 * Drives the username login flow through Robolectric against StandInServer. It starts at the main
 * screen's header and goes to the login screen, the username check, the password screen, and then
 * phone or e-mail binding. AccountFlow.next picks up the activity each tap starts, and
 * returnResult hands a finished screen's result back to the screen that started it. So the screens
 * are unwound in the reverse order of opening. The assertions read the logged-in user from the
 * global user manager on QyerApplication, which each step changes.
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
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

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

/**
 * An old username-only account logs in by its name, then must bind a phone (with the code
 * the server sends) or an e-mail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class LoginUserNameActivityTest {

    /**
     * Runs once before either test; both depend on the accounts the server knows, such as "mika",
     * "demo" and "bo".
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    /**
     * The first tap reveals the account fragment, and the second tap targets that fragment's view,
     * so the order matters. next returns the LoginCheckUserNameActivity started by the user-login
     * row.
     */
    private static LoginCheckUserNameActivity checkScreen(LoginFragmentActivity login) {
        tap(fragment(login, LoginPreviewFragment.class).getView(), R.id.rlLogin);
        tap(fragment(login, LoginAccountFragment.class).getView(), R.id.rlUserLogin);
        return next(login, LoginCheckUserNameActivity.class);
    }

    /**
     * String.valueOf turns a null error into the text "null". A missing error then fails an
     * equality check instead of throwing.
     */
    private static String error(Activity screen, int layout) {
        return String.valueOf(((TextInputLayout) screen.findViewById(layout)).getError());
    }

    @Test
    public void theNameLogsInAndABoundPhoneFinishesTheLogin() {
        LoginFragmentActivity login = next(AccountFlow.mainWithHeaderTapped(), LoginFragmentActivity.class);
        LoginCheckUserNameActivity check = checkScreen(login);
        View checkView = check.findViewById(android.R.id.content);
        type(checkView, R.id.etUsername, "nobody");
        tap(checkView, R.id.rlCheck);
        // The check is answered asynchronously, so the main looper is pumped until the error
        // appears. An unknown name keeps the user on the check screen.
        MainLooper.runUntil(() -> "No account has this username".equals(error(check, R.id.tilUserName)));

        type(checkView, R.id.etUsername, "mika");
        tap(checkView, R.id.rlCheck);
        // A name the server knows moves on to the password screen.
        LoginUserNameActivity name = next(check, LoginUserNameActivity.class);
        View nameView = name.findViewById(android.R.id.content);
        type(nameView, R.id.etpwd, "wrong");
        tap(nameView, R.id.rlLogin);
        // The login-failed toast comes from the asynchronous reply, so runUntil waits for it.
        MainLooper.runUntil(() -> ShadowToast.showedToast(name.getString(R.string.toast_Login_faild)));
        assertFalse(name.isFinishing());

        type(nameView, R.id.etpwd, "mika123");
        tap(nameView, R.id.rlLogin);
        // For this account the correct password leads to the bind screen rather than ending the
        // flow.
        LoginBindUsernameActivity bind = next(name, LoginBindUsernameActivity.class);
        View bindView = bind.findViewById(android.R.id.content);
        // With the phone field empty, the tip toast is already there when the assert runs, without
        // a server round trip.
        tap(bindView, R.id.rlSendSecurity);
        assertEquals(bind.getString(R.string.tips_input_phone_number), ShadowToast.getTextOfLatestToast());
        type(bindView, R.id.etPhoneNumber, "13922223333");
        tap(bindView, R.id.rlSendSecurity);
        LoginBindUsernameSecrityCodeActivity code = next(bind, LoginBindUsernameSecrityCodeActivity.class);
        View codeView = code.findViewById(android.R.id.content);
        // sentCode looks up the code the server issued for "86-13922223333". Once the code is
        // accepted, the code screen finishes and the user manager holds "mika".
        type(codeView, R.id.etSecrityCode, sentCode("86-13922223333"));
        tap(codeView, R.id.rlCheck);
        MainLooper.runUntil(code::isFinishing);
        assertEquals("mika", QyerApplication.getUserManager().getUserName());

        // Each screen hands the login on, back to the login screen, which closes.
        returnResult(code, bind);
        returnResult(bind, name);
        returnResult(name, check);
        returnResult(check, login);
        assertTrue(login.isFinishing());
        // The login screen's own result is RESULT_OK after the chain has been unwound.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    @Test
    public void aNameWithAPhoneIsSentToItAndAnEmailBindLogsInByEmailAfterwards() {
        LoginFragmentActivity login = next(AccountFlow.mainWithHeaderTapped(), LoginFragmentActivity.class);
        LoginCheckUserNameActivity check = checkScreen(login);
        View checkView = check.findViewById(android.R.id.content);
        // Tapping check with the field empty sets the please-input error at once; no runUntil is
        // needed.
        tap(checkView, R.id.rlCheck);
        assertEquals(check.getString(R.string.txt_please_input_username), error(check, R.id.tilUserName));

        // An account with a phone or e-mail must sign in with that: the hint screen says so.
        type(checkView, R.id.etUsername, "demo");
        tap(checkView, R.id.rlCheck);
        // For "demo" the server reply opens an AlertDialog, awaited because it arrives
        // asynchronously. Its positive button starts AccountChangeHintActivity.
        MainLooper.runUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AccountChangeHintActivity hint = next(check, AccountChangeHintActivity.class);
        // Going back from the hint screen unwinds to the login screen, which stays open on its
        // preview fragment with nobody logged in.
        tap(hint.findViewById(android.R.id.content), R.id.tvAccountChangeBack);
        returnResult(hint, check);
        returnResult(check, login);
        assertFalse(QyerApplication.getUserManager().isLogin());
        assertTrue(fragment(login, LoginPreviewFragment.class).isVisible());

        // A fresh check screen opens for "bo", whose password leads to the bind screen.
        check = checkScreen(login);
        checkView = check.findViewById(android.R.id.content);
        type(checkView, R.id.etUsername, "bo");
        tap(checkView, R.id.rlCheck);
        LoginUserNameActivity name = next(check, LoginUserNameActivity.class);
        type(name.findViewById(android.R.id.content), R.id.etpwd, "bo123");
        tap(name.findViewById(android.R.id.content), R.id.rlLogin);
        LoginBindUsernameActivity bind = next(name, LoginBindUsernameActivity.class);
        View bindView = bind.findViewById(android.R.id.content);
        tap(bindView, R.id.tvEmailBind);
        type(bindView, R.id.etEmail, "bo@mail");
        tap(bindView, R.id.rlRegister);
        assertEquals(bind.getString(R.string.tips_input_wrong_format), error(bind, R.id.tilEmail));
        type(bindView, R.id.etEmail, "bo@mail.example");
        tap(bindView, R.id.rlRegister);
        // The confirmation toast comes from the server reply. The bind screen then finishes
        // without logging the user in.
        assertEquals("A confirmation mail was sent to bo@mail.example", waitForToast());
        assertTrue(bind.isFinishing());
        assertFalse(QyerApplication.getUserManager().isLogin());

        // The account now signs in with its e-mail.
        returnResult(bind, name);
        returnResult(name, check);
        returnResult(check, login);
        // The login screen's account fragment now accepts the bound e-mail with bo's password and
        // finishes, leaving "bo" as the user name.
        tap(fragment(login, LoginPreviewFragment.class).getView(), R.id.rlLogin);
        View account = fragment(login, LoginAccountFragment.class).getView();
        type(account, R.id.etUsername, "bo@mail.example");
        type(account, R.id.etPwd, "bo123");
        tap(account, R.id.rlLogin);
        MainLooper.runUntil(login::isFinishing);
        assertEquals("bo", QyerApplication.getUserManager().getUserName());
    }
}
