/*
 * Creates two plans as a guest through the same screens as CreatePlanTest, using its helpers.
 * After each plan it checks that the device preferences list the new plan's id in creation order.
 * A third tap on the floating button starts no screen and instead shows a dialog with the
 * not-logged-in text. No user logs in at any point.
 */
package com.torbelio.android.plan.activity.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.activity.main.MainActivity;
import com.torbelio.android.plan.bean.Plan;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Not logged in, the FAB creates at most two plans (kept by id on the device), then asks to log in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class GuestPlanLimitTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void aGuestCreatesTwoPlansAndIsThenAskedToLogIn() {
        // Pass i expects i - 1 plans already listed: the first pass needs an empty list, and the
        // second sees the plan from the first.
        for (int i = 1; i <= 2; i++) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            CreatePlanTest.plansOf(main, i - 1);
            CreateDateActivity dates = CreatePlanTest.open(main, () -> main.findViewById(R.id.floatingActionButton).performClick(), CreateDateActivity.class);
            CreateDestActivity dest = CreatePlanTest.open(dates, () -> shadowOf(dates).clickMenuItem(R.id.menuNext), CreateDestActivity.class);
            // Thailand must list two cities, and the first is picked. The plan names are later
            // expected to start with 曼谷.
            CreatePlanTest.pickCountry(dest, CreatePlanTest.rows(dest, CountryFragment.class, 4), "泰国");
            CreatePlanTest.rows(dest, CityFragment.class, 2);
            CreatePlanTest.tapRow(dest, CityFragment.class, 0, R.id.rlCityLeft);
            CreatePlanSortActivity sort = CreatePlanTest.open(dest, () -> shadowOf(dest).clickMenuItem(R.id.nextProcess), CreatePlanSortActivity.class);
            // Start and return cities are picked only in the first pass. The second pass creates
            // the plan without picking them.
            if (i == 1) {
                CreatePlanTest.pickHotCity(sort, R.id.tvStartCity, 2);
                CreatePlanTest.pickHotCity(sort, R.id.tvBackCity, 2);
            }
            // Manual mode is used here, not the quick mode used in CreatePlanTest.
            Plan plan = CreatePlanTest.create(sort, R.id.llCreateManaul);
            assertEquals(i, QyerApplication.getCommonPrefs().getCreatePlanIds4NoLogin().size());
            // Ids are appended, so the plan from pass i sits at index i - 1.
            assertEquals(plan.getId(), QyerApplication.getCommonPrefs().getCreatePlanIds4NoLogin().get(i - 1));
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(CreatePlanTest.plansOf(main, 2).getItem(0).getPlanner_name().startsWith("曼谷"));
        main.findViewById(R.id.floatingActionButton).performClick();
        // With two guest plans, the tap starts nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.tips_creat_plan_notLogin), ((TextView) ask.findViewById(R.id.tvContent)).getText().toString());
    }
}
