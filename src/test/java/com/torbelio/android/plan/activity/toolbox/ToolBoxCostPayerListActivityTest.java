/*
 * Checks choosing who paid a new expense and what that does to the Paris plan's bills. It builds
 * on the editor helpers from ToolBoxCostEditActivityTest. The editor asks the payer list for a
 * result, the test hands that result back to the editor by hand, then saves into the cost screen
 * and reads its Bill tab.
 */
package com.torbelio.android.plan.activity.toolbox;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.torbelio.android.plan.R;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Pick who paid an expense among the plan's members. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class ToolBoxCostPayerListActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void thePickedMemberPaysAndTheBillsFollow() {
        ToolBoxCostActivity cost = ToolBoxCostEditActivityTest.costs();
        cost.findViewById(R.id.floatingActionButton).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(cost).getNextStartedActivityForResult();
        ToolBoxCostEditActivity edit = ToolBoxCostEditActivityTest.editor(asked);
        ((EditText) edit.findViewById(R.id.etMoney)).setText("100");
        ((EditText) edit.findViewById(R.id.etCount)).setText("1");

        // The payer switch on with nobody picked: the editor asks for one.
        edit.findViewById(R.id.rlPayerTitle).performClick();
        // Saved with the payer switch on but no payer chosen yet.
        ToolBoxCostEditActivityTest.save(edit);
        assertEquals(edit.getString(R.string.dialog_title_cost_edit_input_payer),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvContent)).getText().toString());
        // Dismissed so the later steps act on the editor, not on the dialog.
        ShadowDialog.getLatestDialog().dismiss();

        edit.findViewById(R.id.rlPayer).performClick();
        // The payer list is started for a result from the editor, not from the cost screen.
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        ToolBoxCostPayerListActivity payers = ToolBoxTab.start(ToolBoxCostPayerListActivity.class, pick.intent);
        ToolBoxTab.tap(ToolBoxTab.laidOut(payers.getWindow().getDecorView()), "lina", false);
        // A single tap on a member sets RESULT_OK; no confirm step follows.
        assertEquals(Activity.RESULT_OK, shadowOf(payers).getResultCode());
        // The result is passed back by hand, since Robolectric does not deliver it.
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(payers).getResultIntent());
        // The editor shows the picked member's name from that result.
        assertEquals("lina", ((TextView) edit.findViewById(R.id.tvPayer)).getText().toString());

        // A count of 1 keeps the expense at 100 CNY, half of it owed by demo.
        ToolBoxCostEditActivityTest.saveInto(cost, asked, edit);
        // lina paid 100 CNY of which demo owes 50, on top of the 335.4 demo owed her.
        assertEquals("lina|CNY 385.4|应收|demo|CNY 385.4|来自|收款|demo|CNY 385.4|应付|", ToolBoxCostActivityTest.tab(cost, 4));
    }
}
