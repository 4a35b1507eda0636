package com.torbelio.android.plan.activity.user;

import static com.torbelio.android.plan.AccountFlow.fragment;
import static com.torbelio.android.plan.AccountFlow.next;
import static com.torbelio.android.plan.AccountFlow.tap;
import static com.torbelio.android.plan.AccountFlow.type;
import static com.torbelio.android.plan.AccountFlow.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.torbelio.android.plan.AccountFlow;
import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.activity.main.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The login entry from the drawer, then login with e-mail or phone and password. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class LoginAccountTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void drawerHeaderOpensLoginAndAPhoneAndPasswordLoginReturnsLoggedIn() {
        MainActivity main = AccountFlow.mainWithHeaderTapped();
        LoginFragmentActivity login = next(main, LoginFragmentActivity.class);
        tap(fragment(login, LoginPreviewFragment.class).getView(), R.id.rlLogin);
        View account = fragment(login, LoginAccountFragment.class).getView();

        // A name that is neither an e-mail nor a phone number: the field says so, nothing is sent.
        type(account, R.id.etUsername, "lina");
        tap(account, R.id.rlLogin);
        assertEquals(login.getString(R.string.tips_input_wrong_format),
                String.valueOf(((TextInputLayout) account.findViewById(R.id.tilUserName)).getError()));

        // A wrong password: the server's message shows and the screen stays.
        type(account, R.id.etUsername, "lina@tripplanner.example");
        type(account, R.id.etPwd, "nope");
        tap(account, R.id.rlLogin);
        assertEquals("wrong account or password", waitForToast());
        assertFalse(login.isFinishing());

        // A phone number goes out as area code and number (86-...).
        type(account, R.id.etUsername, "13800000002");
        type(account, R.id.etPwd, "lina123");
        tap(account, R.id.rlLogin);
        MainLooper.runUntil(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(QyerApplication.getUserManager().isLogin());
        assertEquals("1002", QyerApplication.getUserManager().getUserId());
        // The main screen heard the login: its drawer header names the user.
        AccountFlow.idle();
        View header = ((NavigationView) main.findViewById(R.id.navigation_view)).getHeaderView(0);
        assertEquals("lina", ((TextView) header.findViewById(R.id.tvName)).getText().toString());
    }
}
