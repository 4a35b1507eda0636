/*
 * Logs a demo user in, opens that user's meet profile from the header of the main screen's
 * navigation drawer, checks the texts the profile shows, and logs out from it. The profile helper
 * returns only once the info line shows an age, so the assertions never read a half-loaded screen.
 * Logging out goes through the app's confirm dialog, and the session is checked only after the
 * screen has finished.
 */
package com.torbelio.android.plan.activity.toolbox.meet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.torbelio.android.plan.DemoUser;
import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.activity.main.MainActivity;
import com.torbelio.android.plan.activity.toolbox.ToolBoxTab;
import com.google.android.material.navigation.NavigationView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The user's meet profile from the drawer header, and logging out there. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class MeetTaDetailActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    /** Logs in as a demo user and opens the profile from the main screen's drawer header. */
    static MeetTaDetailActivity profile(String name, String password) {
        // The login comes before MainActivity is built, so the main screen starts for a logged-in
        // user.
        DemoUser.logIn(name, password);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // find returns the first NavigationView under the window; clicking its first header view
        // opens the profile.
        NavigationView drawer = ToolBoxTab.find(main.getWindow().getDecorView(), NavigationView.class);
        drawer.getHeaderView(0).performClick();
        MeetTaDetailActivity profile = ToolBoxTab.start(MeetTaDetailActivity.class, shadowOf(main).getNextStartedActivity());
        TextView info = profile.findViewById(R.id.tvInfo);
        // The wait ends once tvInfo holds the age unit, as in the expected "27岁 ｜ 巴黎".
        MainLooper.runUntil(() -> info.getText().toString().contains("岁"));
        return profile;
    }

    @Test
    public void showsTheProfileTheServerKeepsAndLogsOut() {
        MeetTaDetailActivity profile = profile("lina", "lina123");
        // The whole window is laid out, so the toolbar's title and edit texts lead the compared
        // string.
        View screen = ToolBoxTab.laidOut(profile.getWindow().getDecorView());
        assertEquals("lina|个人主页|编辑|27岁 ｜ 巴黎|lina@tripplanner.example|博物馆|法国|退出登录|", ToolBoxTab.texts(screen));

        // tvLogout asks for confirmation; confirm clicks the dialog's tvConfirm and idles the main
        // looper.
        profile.findViewById(R.id.tvLogout).performClick();
        ToolBoxTab.confirm();
        // The toast and the login state are read only after the screen is finishing.
        MainLooper.runUntil(profile::isFinishing);
        assertEquals("登出成功", ShadowToast.getTextOfLatestToast());
        assertFalse(QyerApplication.getUserManager().isLogin());
    }
}
