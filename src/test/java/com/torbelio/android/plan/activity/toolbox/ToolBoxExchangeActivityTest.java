/*
 * Checks the currency converter opened from a plan's exchange tab. Both tests first build
 * GuideFragmentActivity, whose setup seeds the rates table that CurrencyService reads. press()
 * clicks keypad buttons by id in order, and the result field shows the entered amount converted at
 * the USD rate. The first test also has the menu's update replace the rates from the server.
 */
package com.torbelio.android.plan.activity.toolbox;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.activity.launcher.GuideFragmentActivity;
import com.torbelio.android.plan.activity.main.PlanDetailActivity;
import com.torbelio.android.plan.manager.database.services.CurrencyService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The currency converter on the rates table, its keypad and the rates update. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class ToolBoxExchangeActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    private static void press(ToolBoxExchangeActivity exchange, int... keys) {
        // Keys are clicked in the order given, as a user would type them.
        for (int key : keys) {
            exchange.findViewById(key).performClick();
        }
    }

    @Test
    public void convertsWhatTheKeypadComputesAndUpdatesTheRatesFromTheServer() {
        PlanDetailActivity detail = ToolBoxTab.open("东京京都5日");
        // The rates table as the first-run guide seeds it, from the rates the app bundles.
        Robolectric.buildActivity(GuideFragmentActivity.class).setup();
        assertEquals(6.8965516f, new CurrencyService().findRateByUnitName("USD").exchange_rate, 0.00001f);

        ToolBoxExchangeActivity exchange = ToolBoxTab.start(ToolBoxExchangeActivity.class, ToolBoxTab.tap(detail, ToolBoxTab.EXCHANGE));
        TextView converted = exchange.findViewById(R.id.tvToResult);
        // 6.897 is the seeded rate to three places, which is what a starting amount of 1 shows.
        assertEquals("6.897", converted.getText().toString());
        // Two zeros turn 1 into 100, then × 3 gives 300.
        press(exchange, R.id.digit_0, R.id.digit_0, R.id.ibMultiply, R.id.digit_3);
        // 300 × 6.8965516 ≈ 2068.966.
        assertEquals("2068.966", converted.getText().toString());

        // The server's rates replace the table's and the amount follows.
        shadowOf(exchange).clickMenuItem(R.id.update_item);
        // The amount 300 is kept, and 300 × 7.1 = 2130.0 once the new rate is in.
        MainLooper.runUntil(() -> "2130.0".equals(converted.getText().toString()));
        // The new rate is stored in the table, not only shown.
        assertEquals(7.1f, new CurrencyService().findRateByUnitName("USD").exchange_rate, 0.00001f);
    }

    @Test
    public void anOperatorAfterALoneMinusKeepsTheMinus() {
        PlanDetailActivity detail = ToolBoxTab.open("东京京都5日");
        Robolectric.buildActivity(GuideFragmentActivity.class).setup();
        ToolBoxExchangeActivity exchange = ToolBoxTab.start(ToolBoxExchangeActivity.class, ToolBoxTab.tap(detail, ToolBoxTab.EXCHANGE));
        // Delete clears the starting 1, plus after the lone minus leaves the minus in place, and 5
        // gives −5.
        press(exchange, R.id.ibDel, R.id.ibMinus, R.id.ibPlus, R.id.digit_5);
        // −5 × 6.8965516 ≈ −34.483.
        assertEquals("-34.483", ((TextView) exchange.findViewById(R.id.tvToResult)).getText().toString());
    }
}
