/*
 * Drives a plan's packing list through checking an item, folding a category, hiding checked items
 * and deleting one by long press, then reads back what the server stored once the screen closes.
 * The tvInfo counter shows checked items over all items, so it tracks each step: 0/7 at start (3 +
 * 2 + 2), 1/7 after one check, and 1/6 after one delete. rows joins only the visible texts of the
 * screen's ListView, so folded or hidden rows drop out of the compared string.
 */
package com.torbelio.android.plan.activity.toolbox;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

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

/** The packing list: view, check, fold, filter, delete and sync with the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class ToolBoxInventoryActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    /**
     * Only the ListView is read, which keeps the toolbar and the counter out of the compared rows.
     */
    private static String rows(ToolBoxInventoryActivity packing) {
        return ToolBoxTab.texts(ToolBoxTab.laidOut(ToolBoxTab.find(packing.getWindow().getDecorView(), android.widget.ListView.class)));
    }

    @Test
    public void checksFoldsFiltersDeletesAndSyncsTheList() {
        PlanDetailActivity detail = ToolBoxTab.open("东京京都5日");
        ToolBoxInventoryActivity packing = ToolBoxTab.start(ToolBoxInventoryActivity.class, ToolBoxTab.tap(detail, ToolBoxTab.PACKING));
        TextView count = packing.findViewById(R.id.tvInfo);
        // An empty counter means the list has not loaded yet, so its first text marks the starter
        // list as shown.
        MainLooper.runUntil(() -> count.getText().length() > 0);
        View screen = packing.getWindow().getDecorView();
        // The plan has no list yet: the server's starter list shows.
        assertEquals("证件|0/3||护照||签证||身份证|衣物|0/2||外套||雨伞|电子产品|0/2||充电器||转换插头|", rows(packing));

        // Tapping an item's row checks it, moving the counter from 0/7 to 1/7.
        ToolBoxTab.tap(ToolBoxTab.laidOut(screen), "护照", false);
        assertEquals("1/7", count.getText().toString());
        // Tapping a category header folds it: its items disappear while its 0/2 count stays.
        ToolBoxTab.tap(ToolBoxTab.laidOut(screen), "衣物", false);
        assertEquals("证件|1/3||护照||签证||身份证|衣物|0/2|电子产品|0/2||充电器||转换插头|", rows(packing));
        // The switch hides checked items, so 护照 leaves the list while 证件 still counts 1/3.
        packing.findViewById(R.id.switchCheckbox).performClick();
        assertEquals("证件|1/3||签证||身份证|衣物|0/2|电子产品|0/2||充电器||转换插头|", rows(packing));
        // Deleting needs a long press; tap climbs to the nearest long-clickable parent of the
        // text.
        ToolBoxTab.tap(ToolBoxTab.laidOut(screen), "充电器", true);
        // confirm clicks tvConfirm in the latest dialog and idles the looper; the total then falls
        // to 1/6 while the one check stays.
        ToolBoxTab.confirm();
        assertEquals("1/6", count.getText().toString());

        // Closing the screen sends the changed list; the server keeps it for the plan.
        packing.finish();
        MainLooper.runUntil(packing::isFinishing);
        // server appends the logged-in user's token to the address from the planner.server
        // property and returns the answer as UTF-8 text.
        String stored = ToolBoxTab.server("plan/list/list?plan_id=" + detail.getPlanId());
        // The stored list keeps the check as the string "1", and the deleted item is gone while
        // its category mate stays.
        assertEquals(true, stored.contains("\"name\": \"护照\", \"ischeck\": \"1\""));
        assertEquals(false, stored.contains("充电器"));
        assertEquals(true, stored.contains("转换插头"));
    }
}
