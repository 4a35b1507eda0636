package com.torbelio.android.plan.activity.more;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.MainScreen;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.activity.main.MainActivity;
import com.torbelio.android.plan.activity.main.WeatherDetailActivity;
import com.torbelio.android.plan.bean.ItemObjBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/** The notification centre, from the main screen's message button: list, open, copy, clear. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class NotificationActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void notificationsListOpenCopyAndClear() {
        MainActivity main = MainScreen.open();
        main.onOptionsItemSelected(new RoboMenuItem(R.id.message));
        // Robolectric does not launch a started activity, so the intent is read from the main
        // screen's shadow and the centre is built from it.
        Intent intent = shadowOf(main).getNextStartedActivity();
        NotificationActivity centre = Robolectric.buildActivity(NotificationActivity.class, intent).setup().get();
        ListView list = firstList(centre);
        ExAdapter<?> rows = (ExAdapter<?>) list.getAdapter();
        // Two days, newest first: a date row, then the day's notification.
        MainLooper.runUntil(() -> rows.getCount() == 4);

        // Position 1 is the newest day's notification, right after its date row at position 0.
        assertEquals("天气提醒", ((TextView) rows.getView(1, null, list).findViewById(R.id.tvTypeTitle)).getText().toString());
        rows.getView(1, null, list).findViewById(R.id.tvNatification).performLongClick();
        ClipboardManager clipboard = (ClipboardManager) centre.getSystemService(Context.CLIPBOARD_SERVICE);
        // The long press puts the notification's body text, not its type title, on the clipboard
        // as the first clip item.
        assertEquals("Rain is expected in Tokyo tomorrow", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(centre.getString(R.string.success_copy), ShadowToast.getTextOfLatestToast());

        rows.getView(1, null, list).findViewById(R.id.rlNotification).performClick();
        // Idling lets any work the click posted run before the next started intent is read.
        MainLooper.idle();
        Intent weather = shadowOf(centre).getNextStartedActivity();
        assertEquals(WeatherDetailActivity.class.getName(), weather.getComponent().getClassName());
        // The plan id reaches the weather screen as a string extra, not a number.
        assertEquals("9001", weather.getStringExtra("plan_id"));

        // The older list (adapter.main) builds its rows from the same layout, with a divider
        // that is hidden above the next day's title.
        com.torbelio.android.plan.adapter.main.NotificationAdapter older = new com.torbelio.android.plan.adapter.main.NotificationAdapter();
        // The cast is unchecked; the centre's rows are ItemObjBean items, so their data list can
        // be handed to the older adapter as it is.
        older.setData(((ExAdapter<ItemObjBean>) rows).getData());
        View olderRow = older.getView(1, null, list);
        assertEquals("天气提醒", ((TextView) olderRow.findViewById(R.id.tvTypeTitle)).getText().toString());
        // Row 1 sits just above the second day's date row at position 2, so its divider is
        // expected GONE.
        assertEquals(View.GONE, olderRow.findViewById(R.id.viewLine).getVisibility());

        centre.onOptionsItemSelected(new RoboMenuItem(R.id.clear));
        // The rows go once the server has dropped the user's notifications.
        MainLooper.runUntil(() -> rows.getCount() == 0);
    }

    /**
     * Finds the list by type under the window's decor view rather than by an ID, using the first
     * ListView MainScreen.firstOf returns.
     */
    private static ListView firstList(NotificationActivity centre) {
        return MainScreen.firstOf(centre.getWindow().getDecorView(), ListView.class);
    }
}
