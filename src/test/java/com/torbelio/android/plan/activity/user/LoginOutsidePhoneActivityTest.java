/*
 * Logs in with a phone number from outside the default area. The area code is picked from the
 * server's list, and the number and password are then sent. The picker's result returns to the
 * outside-phone screen, and that screen's OK result then closes the login screen. A missing
 * password is caught on the field before any request.
 */
package com.torbelio.android.plan.activity.user;

import static com.torbelio.android.plan.AccountFlow.fragment;
import static com.torbelio.android.plan.AccountFlow.next;
import static com.torbelio.android.plan.AccountFlow.returnResult;
import static com.torbelio.android.plan.AccountFlow.tap;
import static com.torbelio.android.plan.AccountFlow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.torbelio.android.plan.AccountFlow;
import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.bean.MobileCode;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Login with a phone number of another country, its area code picked from the list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class LoginOutsidePhoneActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void aJapaneseNumberAndPasswordLogIn() {
        LoginFragmentActivity login = next(AccountFlow.mainWithHeaderTapped(), LoginFragmentActivity.class);
        tap(fragment(login, LoginPreviewFragment.class).getView(), R.id.rlLogin);
        tap(fragment(login, LoginAccountFragment.class).getView(), R.id.rlOutsidephoneLogin);
        LoginOutsidePhoneActivity outside = next(login, LoginOutsidePhoneActivity.class);
        View screen = outside.findViewById(android.R.id.content);

        tap(screen, R.id.rlAreaCode);
        AccountCountryAreaCodeActivity codes = next(outside, AccountCountryAreaCodeActivity.class);
        ListView list = codes.findViewById(R.id.lv_country);
        // Waits only until the list has its first entries, because this test looks up 日本 by name
        // instead of relying on a fixed count.
        MainLooper.runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // Scans the adapter from index 0 for the entry named 日本, so the test does not depend on
        // where that country sits in the server's order.
        int japan = 0;
        while (!"日本".equals(((MobileCode) list.getAdapter().getItem(japan)).getName())) {
            japan++;
        }
        // Clicking the row's own view picks that code, and returnResult then carries it back to
        // the outside-phone screen, where +81 appears.
        list.getAdapter().getView(japan, null, list).performClick();
        returnResult(codes, outside);
        assertEquals("+81", ((TextView) screen.findViewById(R.id.tvAreaCode)).getText().toString());

        type(screen, R.id.etPhoneNumber, "9000000003");
        tap(screen, R.id.rlOutsidephoneLogin);
        // The number alone is not sent. The password field shows the input error instead.
        assertEquals(outside.getString(R.string.toast_regist_pwd_input),
                String.valueOf(((TextInputLayout) screen.findViewById(R.id.tilPwd)).getError()));

        type(screen, R.id.etPwd, "kenji123");
        tap(screen, R.id.rlOutsidephoneLogin);
        // The login request is asynchronous, so the test waits for the screen to finish before
        // reading its result and the stored user name.
        MainLooper.runUntil(outside::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(outside).getResultCode());
        assertEquals("kenji", QyerApplication.getUserManager().getUserName());
        // The login screen finishes once the outside-phone screen's OK result reaches it.
        returnResult(outside, login);
        assertTrue(login.isFinishing());
    }
}
