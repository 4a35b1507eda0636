/*
 * Checks that a logged-in user who opens a place from a one-day row of a plan and then taps its
 * way card sees the place's two names, its address and its map, with the phone row hidden. It also
 * checks that the close button finishes the card. The server is started once for the class, and
 * the texts asserted here must match what it serves.
 */
package com.torbelio.android.plan.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.torbelio.android.plan.DemoUser;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.bean.EventInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The way card of a place abroad: its names in the local and the user's language, its address and map. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class WayCardActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void placeAbroadShowsItsNamesAddressAndMap() {
        DemoUser.logIn();
        // The row carries only ids, a type and the Chinese name. The English name and the address
        // asserted later are not set here.
        EventInfo row = new EventInfo();
        row.id = "3001";
        row.pid = "131";
        row.oneday_id = "3004";
        row.type = 1;
        row.cn_name = "浅草寺";
        Activity day = Screens.caller();
        PoiDetailActivity.startPoiDetailActivityFromOneDay(day, row.toPlanPoi(), "9001");
        PoiDetailActivity detail = Screens.opened(day);
        View list = detail.findViewById(R.id.recyclerview);
        // This waits until the list shows the sentence, so the detail is filled before the way
        // card row is looked for.
        Screens.waitFor(list, "Senso-ji was the highlight of the day.");

        // The way card row is found inside the filled list and tapped, and the card is then taken
        // as the screen the detail started.
        Screens.tap(Screens.shown(list, R.id.flWayCard));
        WayCardActivity card = Screens.opened(detail);
        assertEquals("Senso-ji", ((TextView) card.findViewById(R.id.tvName1)).getText().toString());
        assertEquals("浅草寺", ((TextView) card.findViewById(R.id.tvName2)).getText().toString());
        assertTrue(((TextView) card.findViewById(R.id.tvAddress)).getText().toString().contains("Asakusa"));
        assertEquals(View.VISIBLE, card.findViewById(R.id.ivMap).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.lvPhone).getVisibility());
        Screens.tap(card.findViewById(R.id.ivClose));
        assertTrue(card.isFinishing());
    }
}
