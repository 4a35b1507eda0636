/*
 * Logs in and builds PlanTogetherSearchActivity from newIntent for plan 9001. Both attempts go
 * through the same edtUserName field and ibSave button. An unknown name must bring the server's
 * refusal toast and leave the screen open. A known name must finish the screen with the success
 * toast.
 */
package com.torbelio.android.plan.activity.main2;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.torbelio.android.plan.DemoUser;
import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Main2's partner screen: a partner added by name; the server refuses an unknown one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class PlanTogetherSearchActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void aPartnerAddedByNameClosesTheScreen() {
        DemoUser.logIn();
        Activity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PlanTogetherSearchActivity search = Robolectric.buildActivity(PlanTogetherSearchActivity.class,
                PlanTogetherSearchActivity.newIntent(caller, "9001")).setup().get();
        search.edtUserName.setText("nobody");
        search.ibSave.performClick();
        // The refusal arrives after the server answers, so the test waits on the toast text; the
        // screen stays open for the second try.
        MainLooper.runUntil(() -> "no such user".equals(ShadowToast.getTextOfLatestToast()));

        search.edtUserName.setText("lina");
        // Drains the main-looper work left from the failed attempt and the text change before the
        // second save is tapped.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        search.ibSave.performClick();
        MainLooper.runUntil(search::isFinishing);
        // Checked after finishing: the latest toast must be the success text.
        assertEquals(search.getString(R.string.txt_add_status_success), ShadowToast.getTextOfLatestToast());
    }
}
