/*
 * Robolectric tests of the day screen opened from the five-day plan's detail. Each test opens day
 * 0 through PlanScreens and runs the main looper until the day's adapter holds three events. The
 * test then drives the list's drag callback by hand and reads the new order back from the server's
 * day detail. The server is started once for the class, and every test closes the day screen at
 * its end so the next test opens a fresh one. The names helper is also used by other test classes
 * in this package.
 */
package com.torbelio.android.plan.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.torbelio.android.plan.DemoUser;
import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.adapter.main.PlanOneDayRecyclerListAdapter2;
import com.torbelio.android.plan.bean.EventInfo;
import com.torbelio.android.plan.dialog.ConfirmDialog;
import com.torbelio.android.plan.view.dragablerecyler.SimpleItemTouchHelperCallback;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** One day of a plan, from its row in the plan detail. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class OneDayActivityTest {

    /**
     * Runs once before any test in the class, because every request below goes to StandInServer.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    /**
     * Sets the plan's start date before the detail opens, so the hotel price lookup for day 0
     * sends that date as its check-in.
     */
    @Test
    public void showsTheDaysEventsWithLiveHotelPricesAndStoresADraggedOrder() throws Exception {
        // the plan starts in a month, set as the settings screen sets it (the day starts at midnight China time)
        String start = LocalDate.now(ZoneId.of("Asia/Shanghai")).plusDays(30).toString();
        DemoUser.logIn();
        // Day 0 is the start date itself, which is why the checkin check below compares against
        // start unchanged.
        ServerData.post("plan/route/update", "id", "9001", "start_time_format", start);
        OneDayActivity day = PlanScreens.day(PlanScreens.detail("东京京都5日", 5), 0);
        OneDayFragment2 page = PlanScreens.page(day, 0);
        RecyclerView events = page.mRecyclerView;
        PlanOneDayRecyclerListAdapter2 adapter = (PlanOneDayRecyclerListAdapter2) events.getAdapter();
        // Events load asynchronously, so the list is read only after runUntil has spun the looper
        // until all three are in; an earlier read could see a partial list.
        MainLooper.runUntil(() -> adapter.getEventInfoList().size() == 3);
        // names keeps list order, so this pins the order as well as the content: two places, then
        // the hotel at index 2.
        assertEquals("浅草寺,筑地场外市场,东京浅草里士满酒店", names(adapter.getEventInfoList()));

        // the hotel's lowest price for the night, from the hotel module's live prices
        EventInfo hotel = adapter.getEventInfoList().get(2);
        // The price comes in a later response than the list, so it needs its own wait.
        MainLooper.runUntil(() -> "12000".equals(hotel.getPrice()));
        assertEquals("https://www.booking.example/hotel/2032.html", hotel.getHref());
        // for the night of the day shown
        String asked = Files.readAllLines(StandInServer.log().toPath()).stream()
                .filter(line -> line.contains("multi_price_list")).findFirst().get();
        // The first logged request naming multi_price_list is the price lookup. The & after the
        // date makes sure the date is the whole checkin value, not a prefix of a longer one. The
        // line itself is the failure message.
        assertTrue(asked, asked.contains("checkin=" + start + "&"));
        // View holders exist only after a measure and layout pass; without it,
        // findViewHolderForAdapterPosition returns null.
        PlanScreens.layOut(events);
        assertTrue(((TextView) events.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tvHotelPrice))
                .getText().toString().contains("12000"));

        // drag the second place below the hotel
        drag(page, events, 1, 2);
        // Dragging position 1 onto 2 swaps the last two rows, so the stored ids read
        // 3001,3003,3002 where they were 3001,3002,3003. The day is 3004. The post is repeated
        // until the save has reached the server.
        MainLooper.runUntil(() -> "3001,3003,3002".equals(ServerData.field(
                ServerData.post("plan/oneday/detail_v2", "plan_id", "9001", "oneday_id", "3004"), "events", "id")));
        PlanScreens.closeDay();
    }

    @Test
    public void theFirstDaysFirstPlaceDragsBelowTheSecond() throws Exception {
        OneDayActivity day = PlanScreens.day(PlanScreens.detail("东京京都5日", 5), 0);
        OneDayFragment2 page = PlanScreens.page(day, 0);
        RecyclerView events = page.mRecyclerView;
        PlanOneDayRecyclerListAdapter2 adapter = (PlanOneDayRecyclerListAdapter2) events.getAdapter();
        MainLooper.runUntil(() -> adapter.getEventInfoList().size() == 3);
        List<EventInfo> shown = adapter.getEventInfoList();
        // For shown ids a,b,c, dragging row 0 onto row 1 should store b,a,c.
        String swapped = shown.get(1).getId() + "," + shown.get(0).getId() + "," + shown.get(2).getId();

        // the first day has no traffic bar above its first place
        drag(page, events, 0, 1);
        MainLooper.runUntil(() -> swapped.equals(ServerData.field(
                ServerData.post("plan/oneday/detail_v2", "plan_id", "9001", "oneday_id", "3004"), "events", "id")));
        PlanScreens.closeDay();
    }

    @Test
    public void aRowDraggedAwayAndBackIsNotOfferedForDeletion() throws Exception {
        DemoUser.logIn();
        OneDayActivity day = PlanScreens.day(PlanScreens.detail("东京京都5日", 5), 0);
        OneDayFragment2 page = PlanScreens.page(day, 0);
        RecyclerView events = page.mRecyclerView;
        MainLooper.runUntil(() -> ((PlanOneDayRecyclerListAdapter2) events.getAdapter()).getEventInfoList().size() == 3);
        SimpleItemTouchHelperCallback callback = touchCallback(page);
        PlanScreens.layOut(events);
        RecyclerView.ViewHolder moving = events.findViewHolderForAdapterPosition(1);
        RecyclerView.ViewHolder other = events.findViewHolderForAdapterPosition(2);
        callback.onSelectedChanged(moving, ItemTouchHelper.ACTION_STATE_DRAG);
        callback.onMove(events, moving, other);
        // onMoved reports the move from 1 to 2; the two zeros are the drop's x and y.
        callback.onMoved(events, moving, 1, other, 2, 0, 0);
        PlanScreens.layOut(events);
        callback.onMove(events, moving, other);
        // The reverse move, from 2 back to 1, uses the same two holders.
        callback.onMoved(events, moving, 2, other, 1, 0, 0);
        PlanScreens.layOut(events);
        callback.clearView(events, moving);
        // Drains pending main-looper work, so a dialog posted by the drop would already be showing
        // when the check runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ConfirmDialog && d.isShowing()));
        PlanScreens.closeDay();
    }

    /** What the list's drag gesture does: picks up the row, moves it over another, drops it. */
    static void drag(Object screen, RecyclerView list, int from, int to) throws Exception {
        // Replays the touch helper's calls in order without touch events: select for drag, one
        // onMove onto the target row, a layout pass, then clearView as the drop.
        SimpleItemTouchHelperCallback callback = touchCallback(screen);
        // from and to are adapter positions; their holders exist only after this layout.
        PlanScreens.layOut(list);
        RecyclerView.ViewHolder moving = list.findViewHolderForAdapterPosition(from);
        callback.onSelectedChanged(moving, ItemTouchHelper.ACTION_STATE_DRAG);
        callback.onMove(list, moving, list.findViewHolderForAdapterPosition(to));
        PlanScreens.layOut(list);
        callback.clearView(list, moving);
    }

    /** The screen's drag-and-drop callback, which the list's touch helper calls. */
    static SimpleItemTouchHelperCallback touchCallback(Object screen) throws Exception {
        // getDeclaredField looks only at the exact class of screen, not its superclasses. If that
        // class lacks the field, NoSuchFieldException reaches the test.
        Field field = screen.getClass().getDeclaredField("mItemTouchHelperCallback");
        field.setAccessible(true);
        return (SimpleItemTouchHelperCallback) field.get(screen);
    }

    /**
     * Joins the events' names with commas and no trailing comma: A, B, C give A,B,C, and an empty
     * list gives an empty string.
     */
    static String names(List<EventInfo> events) {
        StringBuilder out = new StringBuilder();
        for (EventInfo e : events) {
            out.append(out.length() == 0 ? "" : ",").append(e.getCn_name());
        }
        return out.toString();
    }
}
