/*
 * Checks the expense screen of the Paris plan: its total, its five ViewPager tabs, removing an
 * expense and exporting. tab() pages to an index, lays out the pager and returns the joined row
 * text of the matching fragment's list. tabView() does the same but returns the laid-out pager for
 * taps. The other cost tests reuse both helpers.
 */
package com.torbelio.android.plan.activity.toolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.activity.main.PlanDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/** The plan's expenses by time, category, member, way and bills, and removing one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class ToolBoxCostActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    static String tab(ToolBoxCostActivity cost, int index) {
        ViewPager pages = cost.findViewById(R.id.vpContent);
        pages.setCurrentItem(index, false);
        // Lays out the pager after the switch, so the selected page's fragment has a view to
        // search.
        ToolBoxTab.laidOut(pages);
        // The tabs in screen order: time, category, member, way, bill. The array is rebuilt on
        // every call.
        Class<?>[] tabs = {ToolBoxCostTimeFragment.class, ToolBoxCostCategoryFragment.class, ToolBoxCostMemberFragment.class,
                ToolBoxCostWayFragment.class, ToolBoxCostBillFragment.class};
        for (Fragment f : cost.getSupportFragmentManager().getFragments()) {
            if (tabs[index].isInstance(f)) {
                // Nothing waits here for loading: callers first wait for the total, as costs() and
                // the tests do.
                return ToolBoxTab.texts(ToolBoxTab.laidOut(ToolBoxTab.recycler(f.getView())));
            }
        }
        throw new AssertionError("no tab " + index);
    }

    static View tabView(ToolBoxCostActivity cost, int index) {
        // Called only to switch to the page and lay it out; its text is dropped.
        tab(cost, index);
        return ToolBoxTab.laidOut(cost.findViewById(R.id.vpContent));
    }

    @Test
    public void fiveTabsShowThePlansStoredExpensesInTheDefaultCurrency() throws Exception {
        // Paris in spring (lina's plan, demo edits it): dinner 120 EUR paid by lina, tickets 2 x 17 EUR
        // paid by demo, both shared; metro 4 x 2.10 EUR demo's alone. The rates come from the server.
        PlanDetailActivity detail = ToolBoxTab.open("Paris in spring");
        ToolBoxCostActivity cost = ToolBoxTab.start(ToolBoxCostActivity.class, ToolBoxTab.tap(detail, ToolBoxTab.COST));
        TextView total = cost.findViewById(R.id.tvMoney);
        MainLooper.runUntil(() -> total.getText().length() > 0);
        // 1266.72 = 936 + 265.2 + 65.52, that is dinner 120 × 7.8, tickets 2 × 17 × 7.8 and metro
        // 4 × 2.10 × 7.8, with 7.8 being the EUR rate that the dinner's 120 → 936 implies.
        assertEquals("1266.72", total.getText().toString());
        assertEquals("03月20日|CNY 936|晚餐|折合CNY 936|EUR 120||03月21日|CNY 330.72|", tab(cost, 0));
        assertEquals("美食|CNY 936||晚餐|折合CNY 936|EUR 120||景点|CNY 265.2||交通|CNY 65.52||", tab(cost, 1));
        // Shared costs split in half: lina 468 + 132.6 = 600.6, and demo 468 + 132.6 + 65.52 =
        // 666.12. Each of the three tab(cost, 2) calls lays the page out again.
        assertTrue(tab(cost, 2), tab(cost, 2).startsWith("lina|CNY 600.6|") && tab(cost, 2).contains("|demo|CNY 666.12|"));
        assertEquals("信用卡|CNY 936|晚餐|折合CNY 936|EUR 120||现金|CNY 330.72|", tab(cost, 3));
        // demo owes lina 468 for the dinner and lina owes demo 132.6 for the tickets, so demo pays
        // lina the net 468 − 132.6 = 335.4.
        assertEquals("lina|CNY 335.4|应收|demo|CNY 335.4|来自|收款|demo|CNY 335.4|应付|", tab(cost, 4));

        // A long press removes an expense at the server; every tab shows what is left.
        ToolBoxTab.tap(tabView(cost, 0), "晚餐", true);
        // Confirms the dialog; once the server answers, the total drops to 265.2 + 65.52 = 330.72.
        ToolBoxTab.confirm();
        MainLooper.runUntil(() -> "330.72".equals(total.getText().toString()));
        assertFalse(tab(cost, 1).contains("晚餐"));
        // With the dinner gone only the tickets are shared, so lina now owes demo 132.6 and the
        // roles swap.
        assertEquals("demo|CNY 132.6|应收|lina|CNY 132.6|来自|收款|lina|CNY 132.6|应付|", tab(cost, 4));

        // the menu's export opens the plan's expenses as a spreadsheet: those the server holds now
        cost.findViewById(R.id.ivMore).performClick();
        // The popup menu's content is a ListView whose adapter items are MenuItems; Robolectric
        // keeps the latest popup window on the application's shadow.
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(R.id.import_cost, ((MenuItem) menu.getAdapter().getItem(0)).getItemId());
        menu.performItemClick(null, 0, 0);
        // The started intent wraps the real one under EXTRA_INTENT, the way a chooser does; its
        // data URI is where the sheet is fetched from.
        Intent export = shadowOf(cost).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The sheet is fetched after the delete, so it must list the tickets and not the removed
        // dinner.
        String sheet = StandInServer.sheetText(StandInServer.fetch(export.getData().toString()));
        assertTrue(sheet, sheet.contains("<t>卢浮宫门票</t>") && !sheet.contains("晚餐"));
    }
}
