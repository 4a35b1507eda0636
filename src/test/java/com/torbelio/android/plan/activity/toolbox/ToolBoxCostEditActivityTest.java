/*
 * Checks adding and changing an expense on the Paris plan, and the editor's refusal to save
 * without an amount. costs(), editor(), save() and saveInto() are the steps the other cost tests
 * share, in that order. They open the cost screen and wait for its total, open the editor from its
 * recorded intent, save, and hand the editor's result back to the cost screen. The numbers below
 * follow the EUR rate of 7.8 that the stored dinner implies.
 */
package com.torbelio.android.plan.activity.toolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowDialog;

/** Record an expense shared by the plan's members, then edit it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class ToolBoxCostEditActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    static ToolBoxCostActivity costs() {
        PlanDetailActivity detail = ToolBoxTab.open("Paris in spring");
        ToolBoxCostActivity cost = ToolBoxTab.start(ToolBoxCostActivity.class, ToolBoxTab.tap(detail, ToolBoxTab.COST));
        TextView total = cost.findViewById(R.id.tvMoney);
        // The total is filled once the expenses load, so empty text means the screen is still
        // waiting.
        MainLooper.runUntil(() -> total.getText().length() > 0);
        return cost;
    }

    /** Opens the editor as the screen asks for it and waits for the plan's members. */
    static ToolBoxCostEditActivity editor(ShadowActivity.IntentForResult asked) {
        ToolBoxCostEditActivity edit = ToolBoxTab.start(ToolBoxCostEditActivity.class, asked.intent);
        // Waits until the member rows are shown, so shares can be read or picked.
        MainLooper.runUntil(() -> edit.findViewById(R.id.llMembers).isShown());
        return edit;
    }

    static void save(ToolBoxCostEditActivity edit) {
        ToolBoxTab.navigate(edit);
    }

    /** Saves with the toolbar's save button and hands the result back as the system does. */
    static void saveInto(ToolBoxCostActivity cost, ShadowActivity.IntentForResult asked, ToolBoxCostEditActivity edit) {
        save(edit);
        // The editor finishes only after a save it accepts; a refused save, as in the no-amount
        // test, would leave this waiting.
        MainLooper.runUntil(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // Robolectric records the result but does not return it, so it is handed to the cost
        // screen against the intent that asked for it.
        shadowOf(cost).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
    }

    @Test
    public void recordsAnExpenseSharedByTheMembersAndEditsIt() {
        ToolBoxCostActivity cost = costs();
        TextView total = cost.findViewById(R.id.tvMoney);
        cost.findViewById(R.id.floatingActionButton).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(cost).getNextStartedActivityForResult();
        ToolBoxCostEditActivity edit = editor(asked);
        ((EditText) edit.findViewById(R.id.etMoney)).setText("45");
        ((EditText) edit.findViewById(R.id.etCount)).setText("2");
        // 45 × 2 = 90 CNY split between both members is 45 each, shown before saving.
        assertEquals("lina|CNY 45|demo|CNY 45|", ToolBoxTab.texts(ToolBoxTab.laidOut(edit.findViewById(R.id.lvMember))));
        saveInto(cost, asked, edit);
        // 1266.72 + 90 = 1356.72.
        assertEquals("1356.72", total.getText().toString());
        String members = ToolBoxCostActivityTest.tab(cost, 2);
        // Each member's total rises by 45: 600.6 → 645.6 and 666.12 → 711.12.
        assertTrue(members, members.startsWith("lina|CNY 645.6|") && members.contains("|demo|CNY 711.12|"));

        // A tap on the dinner opens it with its shares; 100 EUR instead of 120 is stored.
        ToolBoxTab.tap(ToolBoxCostActivityTest.tabView(cost, 0), "晚餐", false);
        asked = shadowOf(cost).getNextStartedActivityForResult();
        edit = editor(asked);
        // The dinner's 120 EUR opens split as 60 each, in its own currency.
        assertEquals("lina|EUR 60|demo|EUR 60|", ToolBoxTab.texts(ToolBoxTab.laidOut(edit.findViewById(R.id.lvMember))));
        ((EditText) edit.findViewById(R.id.etMoney)).setText("100");
        saveInto(cost, asked, edit);
        // The dinner's 936 becomes 100 × 7.8 = 780, so the total is 1356.72 − 936 + 780 = 1200.72.
        assertEquals("1200.72", total.getText().toString());
    }

    @Test
    public void anExpenseWithNoAmountIsNotSaved() {
        ToolBoxCostActivity cost = costs();
        cost.findViewById(R.id.floatingActionButton).performClick();
        ToolBoxCostEditActivity edit = editor(shadowOf(cost).getNextStartedActivityForResult());
        // Saved with the amount left empty.
        save(edit);
        // The refusal shows as a dialog whose content text is the input-number string.
        assertEquals(edit.getString(R.string.dialog_title_cost_edit_input_number),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvContent)).getText().toString());
        // The editor is still not finishing, so nothing was saved or returned.
        assertTrue(!edit.isFinishing());
    }
}
