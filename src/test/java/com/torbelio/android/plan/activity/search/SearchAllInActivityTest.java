package com.torbelio.android.plan.activity.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torbelio.android.plan.DemoUser;
import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.MainScreen;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.activity.add.AddSearchFragmentActivity;
import com.torbelio.android.plan.activity.common.CityDetailActivity;
import com.torbelio.android.plan.activity.common.HotelDetailActivity;
import com.torbelio.android.plan.activity.common.PoiDetailActivity;
import com.torbelio.android.plan.activity.common.WebBrowserActivity;
import com.torbelio.android.plan.activity.create.CountryCityListFragment;
import com.torbelio.android.plan.activity.main.PlanPreviewOtherActivity;
import com.torbelio.android.plan.activity.toolbox.ToolBoxGuideCatalogueActivity;
import com.torbelio.android.plan.bean.City;
import com.torbelio.android.plan.bean.Country;
import com.torbelio.android.plan.bean.PoiDetail;
import com.torbelio.android.plan.bean.SearchHistoryItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Unified search: each search type as its caller opens it, searching the stand-in server's data. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class SearchAllInActivityTest {

    /**
     * Receives every intent the starters send; replaced before each test so its recorded starts
     * belong to the current test only.
     */
    private Activity caller;

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Before
    public void logIn() {
        // The searches run as a logged-in user, and the login happens before the caller is built.
        DemoUser.logIn();
        caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void citySearchesHandTheCityOrCountryBackAndKeepHistory() {
        SearchAllInActivity.startCreateSearchDestFragmentActivityForResult4StartEndCity(caller, SearchAllInActivity.REQUEST_CODE_START_CITY);
        SearchAllInActivity search = open();
        // Each city row is an ItemObjBean, and getObjData unwraps the City it carries.
        City kyoto = (City) ((com.torbelio.android.plan.bean.ItemObjBean) results(search, "京都").get(0)).getObjData();
        assertEquals("Kyoto", kyoto.getEn_name());
        tapResult(search, 0);
        assertEquals(SearchAllInActivity.RESULT_CODE_START_END_CITY, shadowOf(search).getResultCode());
        // The picked city comes back as a serializable extra under EX_KEY_START_END_CITY; "9" is
        // the id of the Kyoto row tapped above.
        assertEquals("9", ((City) shadowOf(search).getResultIntent().getSerializableExtra(SearchAllInActivity.EX_KEY_START_END_CITY)).getId());

        SearchAllInActivity.StartSearchFromCreateCityAndCountry(caller);
        search = open();
        // The country search finds one row, and tapping it hands back a Country under its own
        // result code and extra key.
        assertEquals(1, results(search, "日本").size());
        tapResult(search, 0);
        assertEquals(SearchAllInActivity.RESULT_CODE_COUNTRY, shadowOf(search).getResultCode());
        assertEquals("Japan", ((Country) shadowOf(search).getResultIntent().getSerializableExtra(SearchAllInActivity.EX_KEY_COUNTRY)).getEn_name());

        // Opened again, the search shows its history; the clear button empties it.
        SearchAllInActivity.StartSearchFromCreateCityAndCountry(caller);
        search = open();
        SearchHistoryFragment history = fragment(search, SearchHistoryFragment.class);
        assertTrue(history.isVisible());
        ListView historyList = firstOf(history.getView(), ListView.class);
        // The history holds a single entry, the country tapped just above.
        assertEquals(1, data(historyList).getCount());
        ListAdapter rows = historyList.getAdapter();
        // The clear footer follows the one history row, so it is asked for at header count plus 1;
        // with no headers that is position 1.
        View clearFooter = rows.getView(historyList.getHeaderViewsCount() + 1, null, historyList);
        clearFooter.findViewById(R.id.tvSearchHistoryClear).performClick();
        List<SearchHistoryItem> kept = QyerApplication.getCommonPrefs().getSearchHistory("key_history_create_country_city");
        // Clearing may remove the stored list or leave it empty, so either counts as cleared.
        assertTrue(kept == null || kept.isEmpty());

        SearchAllInActivity.startSearchCityFromTrafficForResult(caller, 7);
        search = open();
        // The traffic city search returns RESULT_OK and the city under the plain "city" key,
        // unlike the create searches' own result codes.
        assertEquals(1, results(search, "paris").size());
        tapResult(search, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        assertEquals("1", ((City) shadowOf(search).getResultIntent().getSerializableExtra("city")).getId());

        SearchAllInActivity.startAddSearchCityFragmentActivity(caller, "9001", SearchType.ADD_CITY, CityDetailActivity.FromPageType.FROMADD);
        search = open();
        results(search, "东京");
        tapResult(search, 0);
        // For adding a city, the tap starts the city detail instead of returning a result.
        assertEquals(CityDetailActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        // The tapped city is stored first in the add-city history.
        assertEquals("东京", QyerApplication.getCommonPrefs().getSearchHistory("key_history_add_city").get(0).getAddCity().getName());
    }

    @Test
    public void placeSearchesOpenTheDetailOrHandTheStationBack() {
        SearchAllInActivity.startAddSearchCityFragmentActivity(caller, "9001", "9", "京都", SearchType.ADD_POI);
        SearchAllInActivity search = open();
        List<?> pois = results(search, "寺");
        // The place search is scoped to city "9" and plan "9001", and this one-character query
        // matches a single place.
        assertEquals(1, pois.size());
        assertEquals("清水寺", ((PoiDetail) pois.get(0)).getName());
        tapResult(search, 0);
        assertEquals(PoiDetailActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());

        // Opened again, the place stands in the history and opens its detail from there.
        SearchAllInActivity.startAddSearchCityFragmentActivity(caller, "9001", "9", "京都", SearchType.ADD_POI);
        search = open();
        ListView history = firstOf(fragment(search, SearchHistoryFragment.class).getView(), ListView.class);
        assertEquals("清水寺", ((SearchHistoryItem) data(history).getItem(0)).getAddPoi().getName());
        int row = history.getHeaderViewsCount();
        // The click position counts header rows, so the first history entry is clicked at the
        // header count itself.
        history.performItemClick(history.getAdapter().getView(row, null, history), row, 0);
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(PoiDetailActivity.class.getName(), detail.getComponent().getClassName());

        SearchAllInActivity.startAddHotelActivity(caller, "9001", "1001", "11593", "北京", null);
        search = open();
        // Started with no stay, the hotel search still finds one hotel, and its tap opens the
        // hotel detail.
        assertEquals(1, results(search, "hilton").size());
        tapResult(search, 0);
        assertEquals(HotelDetailActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());

        // A station search with a city lists its stations before a word is typed.
        SearchAllInActivity.startSearchFromTrafficForResult(caller, "8", "", 5);
        search = open();
        SearchAllInActivity station = search;
        // search is reassigned throughout the test, and a lambda may capture only effectively
        // final locals, so an unchanging copy is waited on.
        MainLooper.runUntil(() -> resultCount(station) == 2);
        tapResult(search, 1);
        // The station at index 1 comes back as a PoiDetail under the "poi" key.
        assertEquals("成田国际机场", ((PoiDetail) shadowOf(search).getResultIntent().getSerializableExtra("poi")).getName());
    }

    @Test
    public void guideAskAndLibrarySearchesOpenWhatTheyFind() {
        SearchAllInActivity.startSearchGuide(caller, "9001");
        SearchAllInActivity search = open();
        // The guide search lists one guide, and its tap opens the guide catalogue.
        assertEquals(1, results(search, "京都").size());
        tapResult(search, 0);
        assertEquals(ToolBoxGuideCatalogueActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());

        SearchAllInActivity.StartSearchFromAsk(caller, "9001");
        search = open();
        search.editKeyWord.setText("东京");
        // Here the query is submitted with Enter, and the answers appear in a RecyclerView in
        // ToolBoxAskSearchFragment rather than in the shared result list.
        pressEnter(search);
        RecyclerView questions = firstOf(fragment(search, ToolBoxAskSearchFragment.class).getView(), RecyclerView.class);
        // The adapter stays null until results arrive, so it is checked before counting; at least
        // two questions are waited for.
        MainLooper.runUntil(() -> questions.getAdapter() != null && questions.getAdapter().getItemCount() >= 2);
        questions.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent page = shadowOf(search).getNextStartedActivity();
        assertEquals(WebBrowserActivity.class.getName(), page.getComponent().getClassName());
        // The submitted keyword is stored at the head of the ask-question history.
        assertEquals("东京", QyerApplication.getCommonPrefs().getSearchHistory("key_history_ask_question").get(0).getAskKeyWord());

        // The library search takes its keyword from the starter, so plans load without typing; one
        // plan is waited for, and its click area opens the plan preview.
        SearchAllInActivity.startSearchFromLibraby(caller, "日本");
        search = open();
        ListView plans = firstOf(fragment(search, CreateSearchLibraryFragment.class).getView(), ListView.class);
        MainLooper.runUntil(() -> data(plans).getCount() == 1);
        data(plans).getView(0, null, plans).findViewById(R.id.viewClick).performClick();
        assertEquals(PlanPreviewOtherActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void addingAPartnerNeedsANameAndStoresThePartnerOnce() {
        SearchAllInActivity.startAddTogetherActivity(caller, "9001");
        SearchAllInActivity search = open();
        // A name of two spaces is refused with the same tip as an empty one.
        search.editKeyWord.setText("  ");
        pressEnter(search);
        assertEquals(search.getString(R.string.tips_title_no_empty), ShadowToast.getTextOfLatestToast());

        search.editKeyWord.setText("kenji");
        pressEnter(search);
        SearchAllInActivity added = search;
        // A successful add finishes the search with a success toast.
        MainLooper.runUntil(added::isFinishing);
        assertEquals(search.getString(R.string.txt_add_status_success), ShadowToast.getTextOfLatestToast());

        SearchAllInActivity.startAddTogetherActivity(caller, "9001");
        search = open();
        search.editKeyWord.setText("kenji");
        pressEnter(search);
        // Adding the same name again is refused with the server's message as the toast text; the
        // wait is on that text because the reply is asynchronous.
        MainLooper.runUntil(() -> "already in this plan".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theAddSearchKeepsOneHistoryThatStillSearchesWhenRecreated() {
        // This test uses AddSearchFragmentActivity, whose starter takes the create package's
        // SearchType while the history item uses the search package's SearchType.
        AddSearchFragmentActivity.start(caller, "9001", com.torbelio.android.plan.activity.create.SearchType.ADD_CITY,
                CityDetailActivity.FromPageType.FROMADD);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        City tokyo = new City();
        tokyo.setCn_name("东京");
        SearchHistoryItem visited = new SearchHistoryItem();
        visited.setSearchType(SearchType.ADD_CITY);
        visited.setAddCity(tokyo);
        // The history is written by one instance, and a second instance is then built from the
        // same intent, so the entry has to come back from storage.
        Robolectric.buildActivity(AddSearchFragmentActivity.class, intent).setup().get().saveHistory(visited);

        ActivityController<AddSearchFragmentActivity> screen = Robolectric.buildActivity(AddSearchFragmentActivity.class, intent).setup();
        // Recreating rebuilds the activity as a configuration change would; the count below then
        // requires exactly one CountryCityListFragment, so the fragment must not be duplicated.
        screen.recreate();
        MainLooper.idle();
        List<Fragment> lists = new ArrayList<>(screen.get().getSupportFragmentManager().getFragments());
        lists.removeIf(f -> !(f instanceof CountryCityListFragment));
        assertEquals(1, lists.size());
        ListView history = firstOf(lists.get(0).getView(), ListView.class);
        assertTrue(history.isShown());
        data(history).getView(0, null, history).findViewById(R.id.tvHistoryName).performClick();
        // Tapping the stored name puts it into the first EditText on the screen.
        assertEquals("东京", firstOf(screen.get().getWindow().getDecorView(), EditText.class).getText().toString());
    }

    /**
     * Consumes the caller's latest started intent, fails if it does not target
     * SearchAllInActivity, and returns a fully set-up search built from it.
     */
    private SearchAllInActivity open() {
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(SearchAllInActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SearchAllInActivity.class, intent).setup().get();
    }

    /** Types the query and waits for the rows the search fragment shows. */
    private static List<?> results(SearchAllInActivity search, String query) {
        search.editKeyWord.setText(query);
        MainLooper.runUntil(() -> resultCount(search) > 0);
        return ((com.rentalor.adapter.ExAdapter<?>) data(resultList(search))).getData();
    }

    private static int resultCount(SearchAllInActivity search) {
        return data(resultList(search)).getCount();
    }

    private static void tapResult(SearchAllInActivity search, int index) {
        ListView list = resultList(search);
        // performItemClick takes list positions that include header rows, so the data index is
        // shifted: with one header, index 0 is position 1.
        int position = list.getHeaderViewsCount() + index;
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
    }

    private static ListView resultList(SearchAllInActivity search) {
        return firstOf(fragment(search, SearchAllInFragment.class).getView(), ListView.class);
    }

    /**
     * Unwraps a HeaderViewListAdapter so counts and items refer to data rows only; any other
     * adapter is returned as it is.
     */
    private static ListAdapter data(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    private static void pressEnter(SearchAllInActivity search) {
        // Only the key-down event is dispatched; idling then runs the work it posted before the
        // test goes on.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        MainLooper.idle();
    }

    /**
     * Returns the first fragment of the given type among the support manager's fragments, failing
     * the test with the type's name if none is there. Child fragments held by other fragments are
     * not searched.
     */
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static <T extends View> T firstOf(View view, Class<T> type) {
        return MainScreen.firstOf(view, type);
    }
}
