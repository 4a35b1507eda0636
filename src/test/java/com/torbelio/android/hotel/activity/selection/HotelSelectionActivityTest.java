/*
 * Follows a hotel's toplist line on its detail screen to the toplist. It opens the inn's detail
 * through HotelDetailActivityTest.openFromChannel, waits for the toplist line to be bound, checks
 * its text and clicks it. HotelSelectionActivity is then built from the recorded intent. On the
 * toplist the test checks the title, that the inn ranks above the hotel and that a hotel of
 * another city is absent, and that a row opens that hotel's detail.
 */
package com.torbelio.android.hotel.activity.selection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.ScreenText;
import com.torbelio.android.hotel.activity.detail.HotelDetailActivity;
import com.torbelio.android.hotel.activity.detail.HotelDetailActivityTest;
import com.torbelio.android.plan.DemoUser;
import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.activity.main.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The toplist of a city, opened from the toplist line of a hotel's detail. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class HotelSelectionActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void theHotelsToplistComesFirstAndItsHotelsOpenTheirDetail() {
        DemoUser.logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HotelDetailActivity detail = HotelDetailActivityTest.openFromChannel(main, "北京胡同四合院客栈");
        RecyclerView detailRows = ScreenText.first(detail.getContentView(), RecyclerView.class);
        // The list is laid out on each poll, because the toplist view can be found by id only once
        // its row has been bound.
        MainLooper.runUntil(() -> {
            ScreenText.layOut(detailRows);
            return detailRows.findViewById(R.id.tvHotelSelection) != null
                    && ScreenText.joined(detailRows).contains("Courtyard stays in Beijing");
        });
        // its place on the toplist
        assertEquals("北京 · Courtyard stays in Beijing · No.1",
                ((TextView) detailRows.findViewById(R.id.tvHotelSelection)).getText().toString());
        // Clicking the toplist line must start HotelSelectionActivity.
        detailRows.findViewById(R.id.tvHotelSelection).performClick();
        Intent toplistIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(HotelSelectionActivity.class.getName(), toplistIntent.getComponent().getClassName());

        HotelSelectionActivity toplist = Robolectric.buildActivity(HotelSelectionActivity.class, toplistIntent).setup().get();
        RecyclerView rows = toplist.findViewById(R.id.rvSelection);
        MainLooper.runUntil(() -> {
            ScreenText.layOut(rows);
            // Waits, laying out on each poll, until the second listed hotel is shown, so both
            // names can be compared.
            return ScreenText.of(rows).contains("北京王府井希尔顿酒店");
        });
        // The toplist's name is shown as the activity title.
        assertEquals("Courtyard stays in Beijing", toplist.getTitle().toString());
        List<String> shown = ScreenText.of(rows);
        // The inn, No.1 on its detail, comes before the hotel.
        assertTrue(shown.toString(), shown.indexOf("北京胡同四合院客栈") < shown.indexOf("北京王府井希尔顿酒店"));
        assertTrue(shown.toString(), !shown.contains("京都祇园町家"));

        // The click goes to the row's llContent child rather than to the row root.
        ScreenText.rowWith(rows, "北京王府井希尔顿酒店").findViewById(R.id.llContent).performClick();
        Intent hotel = shadowOf(toplist).getNextStartedActivity();
        assertEquals(HotelDetailActivity.class.getName(), hotel.getComponent().getClassName());
        // The detail intent carries the hotel's id in its id extra.
        assertEquals("2001", hotel.getStringExtra("id"));
    }
}
