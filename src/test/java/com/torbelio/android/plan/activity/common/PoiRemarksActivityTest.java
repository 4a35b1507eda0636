package com.torbelio.android.plan.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torbelio.android.plan.DemoUser;
import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.activity.add.EditNoteActivity;
import com.torbelio.android.plan.bean.EventInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The user's remark on a place of a day: cost, currency and note, saved to the plan. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class PoiRemarksActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void remarkIsEditedAndSavedToThePlan() throws Exception {
        DemoUser.logIn();
        EventInfo row = new EventInfo();
        row.id = "3019";
        row.pid = "101";
        row.oneday_id = "3022";
        row.type = 1;
        row.cn_name = "故宫";
        Activity day = Screens.caller();
        // Starts the detail from a day, as that day's list does.
        PoiDetailActivity.startPoiDetailActivityFromOneDay(day, row.toPlanPoi(), "9002");
        PoiDetailActivity detail = Screens.opened(day);
        View list = detail.findViewById(R.id.recyclerview);
        // 09:00 is the start time of the row and shows once the row has loaded.
        Screens.waitFor(list, "09:00");

        Screens.shown(list, R.id.llRemark).performClick();
        PoiRemarksActivity remarks = Screens.opened(detail);
        // The remarks screen opens with the same start time.
        assertEquals("09:00", ((TextView) remarks.findViewById(R.id.tvStartTime)).getText().toString());

        // A cost of more than nine digits is refused and the dialog stays.
        Screens.tap(remarks.findViewById(R.id.tvSpend));
        Dialog cost = ShadowDialog.getLatestDialog();
        ((EditText) cost.findViewById(R.id.etContentNum)).setText("1234567890");
        cost.findViewById(R.id.tvConfirm).performClick();
        assertEquals(remarks.getString(R.string.tips_number_count_limit_9), ShadowToast.getTextOfLatestToast());
        assertTrue(cost.isShowing());
        ((EditText) cost.findViewById(R.id.etContentNum)).setText("120");
        cost.findViewById(R.id.tvConfirm).performClick();
        // The screen shows "120", while the server later stores it as "120.00".
        assertEquals("120", ((TextView) remarks.findViewById(R.id.tvSpend)).getText().toString());

        Screens.tap(remarks.findViewById(R.id.rlCurrency));
        CurrencyListActivity currencies = Screens.opened(remarks);
        ListView rows = currencies.findViewById(R.id.lv_country);
        Screens.laidOut(rows);
        // The currency list is laid out so its rows exist before one is found by its text; tapping
        // JPY ends that screen with its choice.
        Screens.rowShowing(rows, "JPY").performClick();
        Screens.returnResult(remarks, currencies);
        assertEquals("JPY", ((TextView) remarks.findViewById(R.id.tvCurrency)).getText().toString());

        Screens.tap(remarks.findViewById(R.id.rlNote));
        EditNoteActivity note = Screens.opened(remarks);
        ((EditText) note.findViewById(R.id.etNote)).setText("Tickets sell out; book online.");
        // Leaving the note editor through its toolbar button keeps the typed note.
        Screens.tapToolbarNavigation(note);
        Screens.returnResult(remarks, note);

        // The remarks screen's toolbar button saves the remark to the plan and finishes the
        // screen.
        Screens.tapToolbarNavigation(remarks);
        MainLooper.runUntil(remarks::isFinishing);
        Screens.returnResult(detail, remarks);
        Screens.waitFor(list, "Tickets sell out; book online.");
        // Reads the row with the demo user's token; all three fields must appear in one answer,
        // and the answer is printed if they do not.
        String saved = Screens.server("plan/poi/detail", "id", "3019", "oauth_token", "demo-token-1001");
        assertTrue(saved, saved.contains("\"spend\": \"120.00\"") && saved.contains("\"currency\": \"JPY\"")
                && saved.contains("\"note\": \"Tickets sell out; book online.\""));
    }
}
