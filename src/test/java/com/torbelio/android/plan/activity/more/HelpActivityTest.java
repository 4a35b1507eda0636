package com.torbelio.android.plan.activity.more;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.MainScreen;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.activity.common.WebBrowserActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The help list, from the main screen's drawer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class HelpActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void helpListsTheServersEntriesAmongTheFixedOnesAndOpensOne() {
        Intent intent = MainScreen.drawerItem(MainScreen.open(), R.id.nav_help);
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
        ListView list = help.findViewById(R.id.xListView);
        // The list wraps its adapter to carry header and footer views, so the row adapter is
        // unwrapped before counting or building rows.
        ExAdapter<?> rows = (ExAdapter<?>) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // Rows arrive asynchronously; the looper is pumped until the wrapped adapter holds six
        // rows.
        MainLooper.runUntil(() -> rows.getCount() == 6);
        TextView third = rows.getView(2, null, list).findViewById(R.id.tvTitle);
        assertEquals("How do I create a plan?", third.getText().toString());

        // A fresh view is built for position 2, and the click goes to its inner area; the started
        // intent is then read back from the activity's shadow.
        rows.getView(2, null, list).findViewById(R.id.llPlanQa).performClick();
        Intent page = shadowOf(help).getNextStartedActivity();
        assertEquals(WebBrowserActivity.class.getName(), page.getComponent().getClassName());
        // Matching on the extras' string form checks the page address without relying on which
        // extra key carries it.
        assertEquals(true, page.getExtras().toString().contains("https://m.planner.example/help/create-plan"));
    }
}
