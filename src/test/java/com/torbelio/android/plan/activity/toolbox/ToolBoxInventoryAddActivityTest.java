/*
 * Opens the add-item screen from the packing list's floating button, checks that saving without a
 * name is refused, picks a category on a second screen and saves a named item. Results are carried
 * by hand: each for-result intent is taken from the asker's shadow, the child screen is built from
 * it, and the child's result intent is handed back with receiveResult, as these activities are
 * built separately. The counter going from 0/7 to 0/8 and a new last category show the item joined
 * unchecked. The server's stored list confirms it after the screen closes.
 */
package com.torbelio.android.plan.activity.toolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Add an item to the packing list under a category picked from the list of categories. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class ToolBoxInventoryAddActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void addsAnItemUnderThePickedCategoryAndTheServerKeepsIt() {
        PlanDetailActivity detail = ToolBoxTab.open("东京京都5日");
        ToolBoxInventoryActivity packing = ToolBoxTab.start(ToolBoxInventoryActivity.class, ToolBoxTab.tap(detail, ToolBoxTab.PACKING));
        TextView count = packing.findViewById(R.id.tvInfo);
        MainLooper.runUntil(() -> count.getText().length() > 0);
        packing.findViewById(R.id.floatingActionButton).performClick();
        // getNextStartedActivityForResult keeps the request, so its intent can go back with the
        // result later.
        ShadowActivity.IntentForResult askedItem = shadowOf(packing).getNextStartedActivityForResult();
        ToolBoxInventoryAddActivity add = ToolBoxTab.start(ToolBoxInventoryAddActivity.class, askedItem.intent);

        // No name: the screen says so and stays.
        shadowOf(add).clickMenuItem(R.id.save);
        assertEquals(add.getString(R.string.inv_edit_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(!add.isFinishing());

        // rlBg opens the category picker for a result.
        add.findViewById(R.id.rlBg).performClick();
        ShadowActivity.IntentForResult askedCategory = shadowOf(add).getNextStartedActivityForResult();
        ToolBoxInventoryAddCategoryActivity categories = ToolBoxTab.start(ToolBoxInventoryAddCategoryActivity.class, askedCategory.intent);
        // Tapping a category row sets the picker's result intent, read on the next line.
        ToolBoxTab.tap(ToolBoxTab.laidOut(categories.getWindow().getDecorView()), "药品", false);
        // The picker's result is delivered as RESULT_OK, after which tvList shows the picked
        // category.
        shadowOf(add).receiveResult(askedCategory.intent, Activity.RESULT_OK, shadowOf(categories).getResultIntent());
        assertEquals("药品", ((TextView) add.findViewById(R.id.tvList)).getText().toString());

        ((EditText) add.findViewById(R.id.etName)).setText("感冒药");
        // Saving with a name sets the add screen's result intent, which goes back to the packing
        // list as its answer.
        shadowOf(add).clickMenuItem(R.id.save);
        shadowOf(packing).receiveResult(askedItem.intent, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        // The new item counts unchecked: none checked out of eight, one more than the starter
        // seven.
        assertEquals("0/8", count.getText().toString());
        String rows = ToolBoxTab.texts(ToolBoxTab.laidOut(ToolBoxTab.find(packing.getWindow().getDecorView(), ListView.class)));
        // 药品 is not in the starter list, so it appears as a new last group holding one item.
        assertTrue(rows, rows.endsWith("|药品|0/1||感冒药|"));

        packing.finish();
        MainLooper.runUntil(packing::isFinishing);
        String stored = ToolBoxTab.server("plan/list/list?plan_id=" + detail.getPlanId());
        // The stored 药品 category carries the item in its child array, whose first entry opens with
        // an id.
        assertTrue(stored, stored.contains("\"name\": \"药品\", \"child\": [{\"id\": "));
        assertTrue(stored, stored.contains("\"name\": \"感冒药\""));
    }
}
