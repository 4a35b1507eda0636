/*
 * Walks one session of the filtered hotel list. The test builds a search condition for the city
 * 北京, opens HotelListFilterActivity through HotelJumpUtils, then changes star, sort, map point of
 * interest and keyword in turn, waiting after each change for the list to reload. Each step is
 * judged only on the rows above the recommendations header, which mainPart cuts away. pick opens a
 * filter tab's popup and clicks the matching option. The name search runs HotelSearchNameActivity
 * on its own and hands its result back to the list.
 */
package com.torbelio.android.hotel.activity.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.ScreenText;
import com.torbelio.android.hotel.bean.hotel.HotelSearchCondition;
import com.torbelio.android.hotel.bean.hotel.HotelSearchRecommend;
import com.torbelio.android.hotel.utils.HotelJumpUtils;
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

import java.util.List;

/** The hotel list opened by the hotel tab's search, with its filter bar, sort and map. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class HotelListFilterActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void theServerFiltersAndSortsTheCitysHotelsByTheChosenConditions() {
        DemoUser.logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The city is given both as id and as city id, along with its name, city name and country
        // id.
        HotelSearchRecommend beijing = new HotelSearchRecommend();
        beijing.setId("11593");
        beijing.setCity_id("11593");
        beijing.setName("北京");
        beijing.setCity_name("北京");
        beijing.setCountry_id("11");
        HotelSearchCondition condition = new HotelSearchCondition();
        condition.setSearchContent(beijing);
        HotelJumpUtils.goHotelFilterFromMarket(main, condition, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        HotelListFilterActivity list = Robolectric.buildActivity(HotelListFilterActivity.class, intent).setup().get();
        // Reads the first RecyclerView under the fragment container R.id.fragment.
        RecyclerView rows = ScreenText.first(list.findViewById(R.id.fragment), RecyclerView.class);

        // Both Beijing hotels, best graded first; fewer than five, so recommendations follow.
        MainLooper.runUntil(() -> shown(rows).contains("更多推荐酒店"));
        List<String> all = ScreenText.of(rows);
        int more = all.indexOf("更多推荐酒店");
        // indexOf gives the first position of each name among the row texts, so a smaller index
        // means the row is shown higher.
        assertTrue(all.toString(), all.indexOf("北京王府井希尔顿酒店") < all.indexOf("北京胡同四合院客栈"));
        assertTrue(all.toString(), all.indexOf("北京胡同四合院客栈") < more);
        assertFalse(all.toString(), all.contains("上海外滩华尔道夫酒店"));

        // Three stars: only the courtyard inn above the recommendations.
        MainLooper.runUntil(() -> list.findViewById(R.id.filterWidget).getVisibility() == View.VISIBLE);
        pick(list, R.id.tvFilterStar, "三星/舒适");
        // Waits for the reload to drop the hotel, then checks that the inn is still listed.
        MainLooper.runUntil(() -> !mainPart(rows).contains("北京王府井希尔顿酒店"));
        assertTrue(mainPart(rows), mainPart(rows).contains("北京胡同四合院客栈"));
        // After a pick, the tab's label shows the chosen option's text.
        assertEquals("三星/舒适", ((TextView) list.findViewById(R.id.tvFilterStar)).getText().toString());

        // Any star, cheapest first: the order turns round.
        pick(list, R.id.tvFilterStar, "不限星级");
        // The star filter was reset just before, so the sort covers both hotels.
        pick(list, R.id.tvFilterSort, "价格最低");
        // the sorted answer, not the first rows shown again before it
        MainLooper.runUntil(() -> {
            String cheapestFirst = mainPart(rows);
            // inn >= 0 is needed because indexOf returns -1 for a missing name; with it, the hotel
            // must also be present, since inn < -1 can never hold.
            int inn = cheapestFirst.indexOf("北京胡同四合院客栈");
            return inn >= 0 && inn < cheapestFirst.indexOf("北京王府井希尔顿酒店");
        });

        // A place of interest picked on the map: only the hotels near it.
        list.findViewById(R.id.mapChangeIv).performClick();
        ViewGroup pois = list.findViewById(R.id.llPois);
        MainLooper.runUntil(() -> ScreenText.of(pois).contains("天坛"));
        // Every child whose text contains 天坛 is clicked; the loop does not stop at the first
        // match.
        for (int i = 0; i < pois.getChildCount(); i++) {
            if (ScreenText.of(pois.getChildAt(i)).contains("天坛")) {
                pois.getChildAt(i).performClick();
            }
        }
        // Checked straight after the click: the point-of-interest tab's label takes the picked
        // name.
        assertEquals("天坛", ((TextView) list.findViewById(R.id.tvFilterPoi)).getText().toString());
        // Near the picked point the inn drops out while the hotel stays.
        MainLooper.runUntil(() -> !mainPart(rows).contains("北京胡同四合院客栈"));
        assertTrue(mainPart(rows), mainPart(rows).contains("北京王府井希尔顿酒店"));

        // The search box's name search: the list loads again with that keyword, in place of the place.
        list.findViewById(R.id.searchLayout).performClick();
        // The search box starts HotelSearchNameActivity for a result; Robolectric only records it,
        // so the test builds that activity from the captured intent.
        ShadowActivity.IntentForResult byName = shadowOf(list).getNextStartedActivityForResult();
        HotelSearchNameActivity names = Robolectric.buildActivity(HotelSearchNameActivity.class, byName.intent).setup().get();
        // it lists the city's hotels by name
        ListView found = names.findViewById(R.id.lvResult);
        // Two names for the city, with the hotel in the first position.
        MainLooper.runUntil(() -> found.getAdapter().getCount() == 2);
        assertEquals("北京王府井希尔顿酒店", found.getAdapter().getItem(0));
        EditText name = names.findViewById(R.id.etSearch);
        name.setText("四合院");
        // The search action has to set the result intent, because the next line reads it.
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Delivers the name screen's result to the list as onActivityResult with RESULT_OK, keyed
        // by the captured request intent.
        shadowOf(list).receiveResult(byName.intent, Activity.RESULT_OK, shadowOf(names).getResultIntent());
        // The map point had excluded the inn; seeing it again, with the hotel gone, shows that the
        // keyword took the place of the point of interest.
        MainLooper.runUntil(() -> mainPart(rows).contains("北京胡同四合院客栈") && !mainPart(rows).contains("北京王府井希尔顿酒店"));
    }

    private static String shown(RecyclerView rows) {
        ScreenText.layOut(rows);
        return ScreenText.joined(rows);
    }

    /** The rows above the recommendations. */
    private static String mainPart(RecyclerView rows) {
        String all = shown(rows);
        int more = all.indexOf("更多推荐酒店");
        // Example: for the joined text "A B 更多推荐酒店 C", indexOf returns 4 and the result is "A B ";
        // without the header indexOf gives -1 and the whole text is returned.
        return more < 0 ? all : all.substring(0, more);
    }

    private static void pick(HotelListFilterActivity list, int tab, String option) {
        list.findViewById(tab).performClick();
        // The options come from the most recent popup the application shows, so this read must
        // follow the tab click directly.
        PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup options = (ViewGroup) popup.getContentView();
        // The first option whose text contains the wanted label is clicked, so a label contained
        // in an earlier option's text would select that option instead.
        for (int i = 0; i < options.getChildCount(); i++) {
            if (ScreenText.of(options.getChildAt(i)).contains(option)) {
                options.getChildAt(i).performClick();
                return;
            }
        }
        // When nothing matches, the failure message lists every text the popup showed.
        throw new AssertionError("no option " + option + ": " + ScreenText.joined(options));
    }
}
