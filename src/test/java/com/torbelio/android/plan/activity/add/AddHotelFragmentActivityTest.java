/*
 * Tests the older add-hotel screen and the hotel-list request behind it, against the server
 * StandInServer starts once for the class. The first test starts AddHotelFragmentActivity with the
 * extras its launch passes, applies the parking filter from the filter popup, and opens the one
 * hotel left. The second test sends the list request with no filter directly through
 * HttpTaskExecuter, with no screen open.
 */
package com.torbelio.android.plan.activity.add;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.rentalor.activity.HttpTaskExecuter;
import com.rentalor.http.task.listener.QyerJsonListener;
import com.torbelio.android.plan.DayScreens;
import com.torbelio.android.plan.DemoUser;
import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.activity.common.HotelDetailActivity;
import com.torbelio.android.plan.bean.HotelDetail;
import com.torbelio.android.plan.bean.OneDay;
import com.torbelio.android.plan.bean.Plan;
import com.torbelio.android.plan.httptask.httputils.CommonHttpUtil;

import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The older add-hotel screen: the day's city's hotels, narrowed by the filter panel; a hotel opens to be added. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class AddHotelFragmentActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @After
    public void leave() {
        DayScreens.closeAll();
    }

    @Test
    public void theFilterNarrowsTheHotelsOfTheDaysCity() {
        DemoUser.logIn();
        // The day extra is taken from a fresh plan request, so the screen starts from the day as
        // the server stores it.
        Plan plan = DayScreens.plan("9002");
        // As AddHotelFragmentActivity.launch starts it.
        Intent intent = new Intent().putExtra("ex_key_one_day", (OneDay) plan.getListOneDay().get(0))
                .putExtra("ex_key_plan_id", plan.getId());
        AddHotelFragmentActivity add = DayScreens.start(AddHotelFragmentActivity.class, intent);
        // The container and its ListView appear only after the fragment is attached and shown, so
        // the lookup is retried until both exist; find skips views that are not shown.
        MainLooper.runUntil(() -> add.findViewById(R.id.flAddHotelContainer) != null
                && DayScreens.find(add.findViewById(R.id.flAddHotelContainer), ListView.class) != null);
        ListView hotels = DayScreens.find(add.findViewById(R.id.flAddHotelContainer), ListView.class);
        // The adapter is set before the answer arrives, so the wait checks both the adapter and
        // its count.
        MainLooper.runUntil(() -> hotels.getAdapter() != null && hotels.getAdapter().getCount() == 2);

        // Opens filterPopup; the parking choice and the submit button are then found in the
        // popup's own content view, not in the activity's views.
        add.findViewById(R.id.rlCategoryThree).performClick();
        add.filterPopup.getContentView().findViewById(R.id.tvPark).performClick();
        add.filterPopup.getContentView().findViewById(R.id.tvSubmit).performClick();
        MainLooper.runUntil(() -> hotels.getAdapter().getCount() == 1);
        assertEquals("北京王府井希尔顿酒店", ((HotelDetail) hotels.getAdapter().getItem(0)).getName());

        // Builds row 0's view outside the list and clicks it; next fails unless that click started
        // HotelDetailActivity.
        hotels.getAdapter().getView(0, null, hotels).performClick();
        DayScreens.next(add, HotelDetailActivity.class);
    }

    @Test
    public void withNoFilterTheListHasAllTheCitysHotels() {
        // Starts at -1 so the wait can tell that no answer has come yet from an answer with an
        // empty list, which would set 0.
        int[] count = {-1};
        // The null last argument is how this test asks for the list with no filter applied.
        new HttpTaskExecuter().executeHttpTask(1, CommonHttpUtil.getHotelList(RuntimeEnvironment.getApplication(), "11593", 1, null),
                new QyerJsonListener<List<HotelDetail>>(HotelDetail.class) {
                    @Override
                    public void onTaskResult(List<HotelDetail> result) {
                        count[0] = result.size();
                    }

                    @Override
                    public void onTaskFailed(int code, String info) {
                        // Thrown on the main looper while runUntil idles it, so a failed request
                        // ends the test there instead of waiting out the timeout.
                        throw new AssertionError(code + " " + info);
                    }
                });
        MainLooper.runUntil(() -> count[0] >= 0);
        // The same two hotels the first test sees before it applies its filter.
        assertEquals(2, count[0]);
    }
}
