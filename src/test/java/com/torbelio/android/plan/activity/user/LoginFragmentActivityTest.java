package com.torbelio.android.plan.activity.user;

import static com.torbelio.android.plan.AccountFlow.next;
import static com.torbelio.android.plan.AccountFlow.tap;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torbelio.android.plan.AccountFlow;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.activity.main.MainActivity;
import com.torbelio.android.plan.activity.main.PlanDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The login screen opened in a task of its own (the drawer header, extra key = true), closed without
 * logging in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class LoginFragmentActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void closingTheLoginOpenedFromTheDrawerHeaderGoesBackToTheMainScreen() {
        MainActivity main = AccountFlow.mainWithHeaderTapped();
        LoginFragmentActivity login = next(main, LoginFragmentActivity.class);
        assertTrue(login.getIntent().getBooleanExtra("key", false));

        // Close: the plan detail screen opens with no plan, which sends the user to the main screen.
        tap(login.getWindow().getDecorView(), R.id.ivBack);
        assertTrue(login.isFinishing());
        PlanDetailActivity detail = next(login, PlanDetailActivity.class);
        assertTrue(detail.isFinishing());
        next(detail, MainActivity.class);
        assertFalse(QyerApplication.getUserManager().isLogin());
    }
}
