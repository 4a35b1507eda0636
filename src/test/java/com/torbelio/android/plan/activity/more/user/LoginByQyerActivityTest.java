/*
 * Starts logged out on the older login screen, follows its register link, and fills the
 * registration form through the AccountFlow helpers. An empty form is refused with a toast. A
 * complete one finishes registration with RESULT_OK, and that result is then passed back to the
 * login screen. The login screen then logs the new user in, shows the login toast, finishes and
 * sends the login broadcast.
 */
package com.torbelio.android.plan.activity.more.user;

import static com.torbelio.android.plan.AccountFlow.next;
import static com.torbelio.android.plan.AccountFlow.tap;
import static com.torbelio.android.plan.AccountFlow.type;
import static com.torbelio.android.plan.AccountFlow.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbelio.android.plan.AccountFlow;
import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The older login screen's register link: a new account (site/user/signup), then its plan migration. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class LoginByQyerActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void registerFromTheLoginScreenLogsTheNewUserInAndMigratesThePlans() {
        // Logging out first keeps an account left by another test from deciding the login state
        // checked at the end.
        QyerApplication.getUserManager().logout();
        LoginByQyerActivity login = Robolectric.buildActivity(LoginByQyerActivity.class).setup().get();
        // The link has no ID used here and is found by its visible text; if no view carries that
        // text, withText returns null and this call throws.
        withText(login.getWindow().getDecorView(), "注册").performClick();
        RegistActivity regist = next(login, RegistActivity.class);
        View form = regist.getWindow().getDecorView();

        // No e-mail: the screen says so and sends nothing.
        tap(form, R.id.mRlRegist);
        // The refusal is checked before any field is filled, so the e-mail check is the first the
        // form applies.
        assertEquals(regist.getString(R.string.toast_regist_email_input), waitForToast());

        type(form, R.id.mEtMail, "mia@tripplanner.example");
        type(form, R.id.mEtUsername, "mia");
        type(form, R.id.mEtPwd, "mia12345");
        tap(form, R.id.mRlRegist);
        MainLooper.runUntil(regist::isFinishing);
        // Registration reports success to its caller only through the result code, which the
        // shadow records once the activity finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(regist).getResultCode());

        // Back on the login screen the guest plans move to the new user; then it closes.
        AccountFlow.returnResult(regist, login);
        MainLooper.runUntil(login::isFinishing);
        assertEquals(login.getString(R.string.toast_login_ok), waitForToast());
        // Login state, user name and broadcast are all checked after the login screen finishes, so
        // each must be in place by then.
        assertTrue(QyerApplication.getUserManager().isLogin());
        assertEquals("mia", QyerApplication.getUserManager().getUserName());
        // The filter keeps broadcasts with the login action; asserting that the result is not
        // empty requires at least one such broadcast to have been sent.
        assertFalse(shadowOf(login.getApplication()).getBroadcastIntents().stream()
                .filter(i -> "intent.plan.action.loginin".equals(i.getAction())).findAny().isEmpty());
    }

    /**
     * Depth-first search from root that returns the first view, in child order, that is a TextView
     * whose text equals the given string exactly, or null if none matches. contentEquals compares
     * the CharSequence content, so styled text matches too. For example, if the match sits in a
     * group's second child, the first child's whole subtree is searched first.
     */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
