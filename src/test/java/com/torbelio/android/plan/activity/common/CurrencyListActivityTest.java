/*
 * Tests the currency picker. The guide activity first runs through setup so the currencies are
 * stored, then the picker is opened twice from one caller, first with "CNY" and then with "GBP" as
 * the current currency. The first pick must come back in the result intent as a DB_QyerRate, and
 * on the second opening the picked currency must sit in the first row.
 */
package com.torbelio.android.plan.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.torbelio.android.plan.R;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.activity.launcher.GuideFragmentActivity;
import com.torbelio.android.plan.manager.database.models.DB_QyerRate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The currency picker: the currencies the first start stored, by initial, and the last picked one on top. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class CurrencyListActivityTest {

    @Test
    public void storedCurrenciesArePickedAndTheLastPickComesFirst() {
        // The guide activity runs its setup first, so the currencies it stores are in place when
        // the picker lists them.
        Robolectric.buildActivity(GuideFragmentActivity.class).setup();
        Activity remarks = Screens.caller();

        CurrencyListActivity.startActivity4Result(remarks, "CNY", 3);
        CurrencyListActivity picker = Screens.opened(remarks);
        ListView rows = picker.findViewById(R.id.lv_country);
        // Lays out the list so its rows exist as child views before their texts are searched.
        Screens.laidOut(rows);
        assertTrue(Screens.shows(rows, "英镑(GBP)"));
        Screens.tap(Screens.rowShowing(rows, "英镑(GBP)"));
        // The result intent carries the picked row under "data" as a serialized DB_QyerRate, and
        // its unit_name is the code shown in parentheses.
        assertEquals("GBP", ((DB_QyerRate) shadowOf(picker).getResultIntent().getSerializableExtra("data")).unit_name);

        // Reopens the picker with the currency just picked as the current one and the same request
        // code 3.
        CurrencyListActivity.startActivity4Result(remarks, "GBP", 3);
        picker = Screens.opened(remarks);
        rows = picker.findViewById(R.id.lv_country);
        Screens.laidOut(rows);
        // Child 0 is the first row on screen, so the picked currency must be listed on top.
        assertTrue(Screens.texts(rows.getChildAt(0)).contains("英镑(GBP)"));
        // The first entry of the alphabet index column must read "常", the section that precedes
        // the letters.
        assertEquals("常", ((TextView) ((ViewGroup) picker.findViewById(R.id.ll_alpha)).getChildAt(0)).getText().toString());
    }
}
