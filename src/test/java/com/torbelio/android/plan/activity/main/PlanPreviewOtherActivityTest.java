/*
 * Tests the plan library flow under Robolectric against StandInServer. The first test goes from
 * the main screen's second tab to the first library entry of type 0, then to
 * PlanOtherListActivity, then to one plan's preview. There it checks the day titles and follows
 * the copy button through login, the title editor's result and the opened detail screen. The
 * second test starts the list screen directly with isOpertion and a comma-separated id list and
 * checks which plans remain. The rows and planName helpers unwrap the ListView's header adapter,
 * so indexes count data rows only.
 */
package com.torbelio.android.plan.activity.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbelio.android.plan.DemoUser;
import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.activity.user.LoginFragmentActivity;
import com.torbelio.android.plan.bean.ItemObjBean;
import com.torbelio.android.plan.bean.OneDayTitle;
import com.torbelio.android.plan.bean.PlanLibrary;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Other people's plans, from the plan library tab, and copying one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class PlanPreviewOtherActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void editorsPickListsPublicPlansAndAPlanOpensWithItsDaysAndCopiesOnceLoggedIn() {
        // Tabs are zero-based, so getTabAt(1) selects the second tab, whose DiscoverFragment holds
        // the library list searched below.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // Only a DiscoverFragment's view is searched. If none is attached, library stays null and
        // the wait below fails on it.
        RecyclerView library = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DiscoverFragment) {
                library = PlanScreens.firstRecycler(fragment.getView());
            }
        }
        // The lambda below can only capture effectively final locals, hence this final copy of
        // library.
        RecyclerView rows = library;
        // The wait needs both an adapter and at least one row before items are read; reading
        // earlier would find nothing to pick.
        MainLooper.runUntil(() -> rows.getAdapter() != null && ((RecyclerArrayAdapter<?>) rows.getAdapter()).getCount() > 0);
        RecyclerArrayAdapter<?> adapter = (RecyclerArrayAdapter<?>) rows.getAdapter();
        // Picks the first item that is a PlanLibrary.BaseEntity of type 0 and skips every other
        // item. The loop has no bound, so it relies on such an item being present.
        int pick = 0;
        while (!(adapter.getItem(pick) instanceof PlanLibrary.BaseEntity) || ((PlanLibrary.BaseEntity) adapter.getItem(pick)).getType() != 0) {
            pick++;
        }
        // Measuring and laying out at 1080 by 5000 creates view holders; without a layout pass
        // findViewHolderForAdapterPosition returns null.
        PlanScreens.layOut(rows);
        // Adapter positions count header rows, so the data index is shifted by getHeaderCount:
        // with one header, data item 2 sits at adapter position 3.
        rows.findViewHolderForAdapterPosition(pick + adapter.getHeaderCount()).itemView.performClick();
        // Robolectric records started activities instead of launching them, so the intent is read
        // back and the next screen is built from it by hand.
        Intent listIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(PlanOtherListActivity.class.getName(), listIntent.getComponent().getClassName());

        PlanOtherListActivity list = Robolectric.buildActivity(PlanOtherListActivity.class, listIntent).setup().get();
        ListView plans = list.findViewById(R.id.xlv);
        // the public plans, the most days first
        MainLooper.runUntil(() -> plans.getAdapter() != null && rows(plans).getCount() == 3);
        assertEquals("东京京都5日", planName(plans, 0));
        assertEquals("Bangkok & Chiang Mai", planName(plans, 2));
        // The row is built through getView with no convertView. The click goes to its viewClick
        // child, not to the row itself, and index 2 is the last of the three rows.
        rows(plans).getView(2, null, plans).findViewById(R.id.viewClick).performClick();
        Intent previewIntent = shadowOf(list).getNextStartedActivity();

        // The copy button turning VISIBLE marks the preview as loaded, so the day rows are read
        // only after it.
        PlanPreviewOtherActivity preview = Robolectric.buildActivity(PlanPreviewOtherActivity.class, previewIntent).setup().get();
        ListView days = preview.findViewById(R.id.xListView);
        MainLooper.runUntil(() -> preview.findViewById(R.id.tvCopyPlan).getVisibility() == View.VISIBLE);
        StringBuilder titles = new StringBuilder();
        // Only rows wrapping a OneDayTitle contribute, each adding its date text, its city text
        // and a semicolon; other rows in the day list are passed over.
        for (int i = 0; i < days.getAdapter().getCount(); i++) {
            Object row = days.getAdapter().getItem(i);
            if (row instanceof ItemObjBean && ((ItemObjBean<?>) row).getObjData() instanceof OneDayTitle) {
                OneDayTitle title = (OneDayTitle) ((ItemObjBean<?>) row).getObjData();
                titles.append(title.getDateStr()).append(title.getCityStr()).append(';');
            }
        }
        // The joined string fixes both the count of day titles, three here, and their order.
        assertEquals("第1天曼谷;第2天曼谷;第3天清迈;", titles.toString());

        // copying needs a login first
        preview.findViewById(R.id.tvCopyPlan).performClick();
        // With nobody logged in yet, the first tap starts the login screen instead of the copy
        // flow.
        assertEquals(LoginFragmentActivity.class.getName(), shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
        // The preview is not rebuilt after logging in, so the second tap only works if the screen
        // reads the login state at click time.
        DemoUser.logIn();
        preview.findViewById(R.id.tvCopyPlan).performClick();
        Intent copy = shadowOf(preview).getNextStartedActivity();
        assertEquals(TogetherTitleEdit.class.getName(), copy.getComponent().getClassName());
        // the title editor copies it on the server and hands back the new plan's id
        shadowOf(preview).receiveResult(copy, Activity.RESULT_OK, new Intent().putExtra("planid", "9004"));
        Intent opened = shadowOf(preview).getNextStartedActivity();
        assertEquals(PlanDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The plan travels as a Serializable extra under KEY_PLAN_EXTRA and is cast back to Plan
        // to read the id handed back in the result.
        assertEquals("9004", ((com.torbelio.android.plan.bean.Plan) opened.getSerializableExtra(PlanDetailActivity.KEY_PLAN_EXTRA)).getId());
    }

    @Test
    public void aBannersPlansAreItsPublicOnes() {
        // Builds the list screen from an explicit component with isOpertion set and three ids,
        // without going through the main screen.
        PlanOtherListActivity list = Robolectric.buildActivity(PlanOtherListActivity.class,
                new Intent().setClassName("com.torbelio.android.plan", PlanOtherListActivity.class.getName())
                        .putExtra("isOpertion", true).putExtra("ids", "9004,9002,9001")).setup().get();
        ListView plans = list.findViewById(R.id.xlv);
        // the private plan among the ids is left out
        MainLooper.runUntil(() -> plans.getAdapter() != null && rows(plans).getCount() == 2);
        // Of the three ids, two plans remain, and the assertions fix their order as well as their
        // names.
        assertEquals("Bangkok & Chiang Mai", planName(plans, 0));
        assertEquals("东京京都5日", planName(plans, 1));
    }

    /**
     * ListView wraps its adapter in a HeaderViewListAdapter when headers or footers are added.
     * Unwrapping makes index 0 the first plan; the cast fails if the list has no such wrapper.
     */
    private static android.widget.ListAdapter rows(ListView list) {
        return ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /**
     * Each data row is an ItemObjBean carrying a PlanLibrary.PlanEntity, and the name shown is
     * read through toPlan().getPlanner_name().
     */
    private static String planName(ListView plans, int index) {
        ItemObjBean<?> row = (ItemObjBean<?>) rows(plans).getItem(index);
        return ((PlanLibrary.PlanEntity) row.getObjData()).toPlan().getPlanner_name();
    }
}
