/*
 * Follows a destination from the hotel tab's search to the channel and into the saved history. The
 * first test opens SearchHotelActivity for a result from the departure field, searches by name and
 * picks a hotel, then feeds that result back to MainActivity. It checks the channel's new content,
 * the list intent its search action builds, the stored last search, and the first rows of the next
 * search. The second test drives SearchHotHistoryGridAdapter directly to check a reused row for a
 * section that has no keywords.
 */
package com.torbelio.android.hotel.activity.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.ScreenText;
import com.torbelio.android.hotel.activity.channel.MainHotelRvFragment;
import com.torbelio.android.hotel.activity.channel.MainHotelRvFragmentTest;
import com.torbelio.android.hotel.activity.list.HotelListFilterActivity;
import com.torbelio.android.hotel.adapter.search.SearchHotHistoryGridAdapter;
import com.torbelio.android.hotel.bean.hotel.HotelSearchRecommend;
import com.torbelio.android.hotel.bean.search.SearchItem;
import com.torbelio.android.hotel.utils.LatestVisitHotelUtil;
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
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

/** Hotel destination search from the hotel tab, and the search kept for the next time. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class SearchHotelActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void aHotelFoundByNameBecomesTheChannelsDestinationAndIsKeptAsTheLastSearch() {
        DemoUser.logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainHotelRvFragment channel = MainHotelRvFragmentTest.openChannel(main);
        RecyclerView channelList = ScreenText.first(channel.getView(), RecyclerView.class);
        // The list is laid out so the departure and search views inside it can be found by id.
        ScreenText.layOut(channelList);

        channelList.findViewById(R.id.tvDeparture).performClick();
        // Started for a result, so it is taken with getNextStartedActivityForResult; the request
        // intent is kept to deliver the result later.
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        SearchHotelActivity search = Robolectric.buildActivity(SearchHotelActivity.class, asked.intent).setup().get();
        RecyclerView rows = search.findViewById(R.id.rvResult);
        // Before anything is typed, the rows show the hot cities section.
        MainLooper.runUntil(() -> ScreenText.joined(rows).contains("热门城市"));
        assertTrue(ScreenText.joined(rows), ScreenText.of(rows).contains("曼谷"));

        ((EditText) search.findViewById(R.id.etSearch)).setText("京都");
        // Only the text is set and no action key is sent, so results must come from the typed text
        // alone.
        MainLooper.runUntil(() -> ScreenText.of(rows).contains("京都祇园町家"));
        String found = ScreenText.joined(rows);
        // The city itself is also a row, while 东京, which shares a character with the query, must
        // not appear.
        assertTrue(found, found.contains("京都站前三井花园酒店") && ScreenText.of(rows).contains("京都"));
        assertFalse(found, found.contains("东京"));

        ScreenText.rowWith(rows, "京都祇园町家").performClick();
        // Picking a row finishes the search screen straight away, with its result already set.
        assertTrue(search.isFinishing());
        Intent picked = shadowOf(search).getResultIntent();
        HotelSearchRecommend hotel = picked.getParcelableExtra("hotelBean");
        assertTrue(hotel.isHotel());
        // The picked entry is a hotel rather than a city, and it carries its city id "9".
        assertEquals("9", hotel.getCity_id());

        // The channel takes the hotel's city: its toplist hotels and posts.
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, picked);
        // The absence of the earlier post "Asakusa mornings" signals that the channel has reloaded
        // for the new destination.
        MainLooper.runUntil(() -> !layOutAndShow(channelList).contains("Asakusa mornings"));
        String shown = ScreenText.joined(channelList);
        assertTrue(shown, shown.contains("Gion Machiya Stay") && shown.contains("Mitsui Garden Hotel Kyoto Station")
                && shown.contains("Sleeping in a machiya"));
        assertFalse(shown, shown.contains("Hilton Beijing Wangfujing"));

        // Searching saves the destination and opens the list of the hotel's city with its name.
        channelList.findViewById(R.id.tvSearchAction).performClick();
        // The search action starts the list directly, not for a result.
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(HotelListFilterActivity.class.getName(), list.getComponent().getClassName());
        HotelListFilterActivity.HotelListIntentHelper helper = list.getParcelableExtra("HotelListIntentHelper");
        assertEquals("9", helper.getCityId());
        assertEquals("京都祇园町家", helper.getKeyWords());
        // The stored condition returned by getLastHotelSearchCondition(1) must name the picked
        // hotel.
        assertEquals("京都祇园町家", LatestVisitHotelUtil.getLastHotelSearchCondition(1).getSearchContent().getName());

        // The next search shows it as the last one.
        channelList.findViewById(R.id.tvDeparture).performClick();
        SearchHotelActivity again = Robolectric.buildActivity(SearchHotelActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView againRows = again.findViewById(R.id.rvResult);
        ScreenText.layOut(againRows);
        // Row 0 is the recent-search header and row 1 the saved hotel name.
        assertEquals("最近搜索", ScreenText.of(againRows).get(0));
        assertEquals("京都祇园町家", ScreenText.of(againRows).get(1));
    }

    @Test
    public void aKeywordRowReusedForASectionWithNoKeywordsShowsNoChips() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SearchHotHistoryGridAdapter adapter = new SearchHotHistoryGridAdapter(activity);
        adapter.setData(Arrays.asList(new SearchItem("最近搜索", Arrays.asList("京都", "曼谷"), true, SearchItem.TYPE_CHIPS),
                new SearchItem("热门搜索", null, false, SearchItem.TYPE_CHIPS)));
        ListView parent = new ListView(activity);
        // Bound with no convertView, so the adapter creates a new row, with one chip for each of
        // the two keywords.
        View row = adapter.getView(0, null, parent);
        ViewGroup chips = row.findViewById(R.id.autoVSubItemDiv);
        assertEquals(2, chips.getChildCount());

        // Passing the row back as convertView must return that same view; because chips was taken
        // from it, the next line checks the reused container, which must be emptied for a section
        // whose keyword list is null.
        assertSame(row, adapter.getView(1, row, parent));
        assertEquals(0, chips.getChildCount());
    }

    private static String layOutAndShow(RecyclerView list) {
        // Laid out before joining so that rows bound since the last layout are included.
        ScreenText.layOut(list);
        return ScreenText.joined(list);
    }
}
