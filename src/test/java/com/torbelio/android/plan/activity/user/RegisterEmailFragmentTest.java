package com.torbelio.android.plan.activity.user;

import static com.torbelio.android.plan.AccountFlow.fragment;
import static com.torbelio.android.plan.AccountFlow.next;
import static com.torbelio.android.plan.AccountFlow.sentCode;
import static com.torbelio.android.plan.AccountFlow.tap;
import static com.torbelio.android.plan.AccountFlow.type;
import static com.torbelio.android.plan.AccountFlow.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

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

/** Register with an e-mail address; the mailed password then logs the new account in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class RegisterEmailFragmentTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void theMailedPasswordLogsTheNewAccountIn() {
        LoginFragmentActivity login = next(AccountFlow.mainWithHeaderTapped(), LoginFragmentActivity.class);
        tap(fragment(login, LoginPreviewFragment.class).getView(), R.id.rlRegister);
        tap(fragment(login, RegisterAllFragment.class).getView(), R.id.rlmessage);
        View email = fragment(login, RegisterEmailFragment.class).getView();

        type(email, R.id.etEmail, "ann.mail.example");
        tap(email, R.id.rlRegister);
        assertEquals(login.getString(R.string.tips_input_wrong_format),
                String.valueOf(((TextInputLayout) email.findViewById(R.id.tilEmail)).getError()));

        type(email, R.id.etEmail, "ann@mail.example");
        tap(email, R.id.rlRegister);
        assertEquals("A mail with your password was sent to ann@mail.example", waitForToast());
        assertTrue(fragment(login, LoginPreviewFragment.class).isVisible());

        tap(fragment(login, LoginPreviewFragment.class).getView(), R.id.rlLogin);
        View account = fragment(login, LoginAccountFragment.class).getView();
        type(account, R.id.etUsername, "ann@mail.example");
        type(account, R.id.etPwd, sentCode("ann@mail.example"));
        tap(account, R.id.rlLogin);
        MainLooper.runUntil(login::isFinishing);
        assertEquals("ann", QyerApplication.getUserManager().getUserName());
    }
}
