/*
 * Drives plan creation end to end. The My plans floating button opens the date screen, its next
 * menu item opens the destination screen, and the next step there opens the city order screen,
 * whose finish dialog creates the plan and opens plan detail. Each hop goes through open, which
 * reads the intent the previous screen started and builds the next screen from that intent, so the
 * screens never run in one real task. The helpers find rows in recycler lists, lay views out at a
 * fixed 1080 by 6000 size so that view holders exist, and find January day cells in next year's
 * calendar. GuestPlanLimitTest reuses these helpers.
 */
package com.torbelio.android.plan.activity.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.rentalor.adapter.ExPagerAdapter;
import com.torbelio.android.library.calendar.CalendarCellView;
import com.torbelio.android.library.calendar.CalendarHolidayBean;
import com.torbelio.android.library.calendar.CalendarPickerView;
import com.torbelio.android.plan.DemoUser;
import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.activity.main.MainActivity;
import com.torbelio.android.plan.activity.main.MineFragment;
import com.torbelio.android.plan.activity.main.PlanDetailActivity;
import com.torbelio.android.plan.activity.map.web.CityMapActivity;
import com.torbelio.android.plan.activity.search.CreateSearchRecommendFragment;
import com.torbelio.android.plan.activity.search.SearchAllInActivity;
import com.torbelio.android.plan.activity.search.SearchType;
import com.torbelio.android.plan.bean.City;
import com.torbelio.android.plan.bean.CityData;
import com.torbelio.android.plan.bean.Country;
import com.torbelio.android.plan.bean.Plan;
import com.torbelio.android.plan.manager.database.services.HolidayDbService;
import com.torbelio.android.plan.util.calendarview.CalendarFragment;
import com.torbelio.android.plan.view.dslv.DragSortListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Creating a plan from the My plans FAB: dates, destinations (list and map), order, then plan detail. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class CreatePlanTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void createsAPlanThroughDatesCitiesMapAndOptimisedOrder() {
        DemoUser.logIn();
        // setup takes MainActivity through create, start and resume. plansOf then waits until the
        // My plans list holds exactly three plans before creation begins.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        plansOf(main, 3);

        // Dates: the server's holidays are cached and shown; the trip runs from 2 to 8 January.
        CreateDateActivity dates = open(main, () -> main.findViewById(R.id.floatingActionButton).performClick(), CreateDateActivity.class);
        // The holiday cache is filled later than the screen opens, so the looper runs until the
        // database service returns a non-null list. Reading it earlier would hand the stream below
        // a null.
        MainLooper.runUntil(() -> new HolidayDbService().getCacheHolidays() != null);
        List<CalendarHolidayBean> cached = new HolidayDbService().getCacheHolidays();
        // Days are picked in January of next year, so they are in the future whatever year the
        // test runs in.
        int nextYear = Calendar.getInstance().get(Calendar.YEAR) + 1;
        assertTrue(cached.stream().anyMatch(h -> (nextYear + "-10-07").equals(h.getDate()) && "国庆节".equals(h.getName())));
        CalendarPickerView calendar = dates.findViewById(R.id.calendar_view);
        assertEquals("元旦", ((TextView) cell(calendar, nextYear, 1).findViewById(R.id.tvDayDescribe)).getText().toString());
        // The first tap sets the departure day and the second sets the return day, which the
        // return field then shows.
        cell(calendar, nextYear, 2).performClick();
        cell(calendar, nextYear, 8).performClick();
        assertEquals(nextYear + "-01-08", ((TextView) dates.findViewById(R.id.edtBackDay)).getText().toString());

        // Destinations: countries and their cities from the server; the FAB searches countries and cities.
        CreateDestActivity dest = open(dates, () -> shadowOf(dates).clickMenuItem(R.id.menuNext), CreateDestActivity.class);
        // The country tab must hold exactly four countries before any of them is picked.
        RecyclerArrayAdapter<Country> countries = rows(dest, CountryFragment.class, 4);
        dest.findViewById(R.id.floatingActionButton).performClick();
        // The floating button starts a search for a result. Only its request code and search type
        // are checked, and the search itself is not run.
        ShadowActivity.IntentForResult search = shadowOf(dest).getNextStartedActivityForResult();
        assertEquals(SearchAllInActivity.REQUEST_CODE_COUNTRY_CITY, search.requestCode);
        assertEquals(SearchType.COUNTRY_CITY_LIST, search.intent.getSerializableExtra(SearchAllInActivity.EX_KEY_SEARCH_TYPE));
        pickCountry(dest, countries, "中国");
        RecyclerArrayAdapter<City> cities = rows(dest, CityFragment.class, 5);
        for (String name : new String[] {"北京", "上海", "成都"}) {
            // Tapping the left part of a city row selects that city, and the count title then
            // reads 3.
            tapRow(dest, CityFragment.class, indexOf(cities, name), R.id.rlCityLeft);
        }
        assertEquals("3", ((TextView) dest.findViewById(R.id.tvContTitle)).getText().toString());

        // The city map shows the country's cities; moved over Japan, it searches the cities there.
        CityMapActivity map = open(dest, () -> shadowOf(dest).clickMenuItem(R.id.openMap), CityMapActivity.class);
        BaiduMap baiduMap = ((MapView) map.findViewById(R.id.mapView)).getMap();
        // Waits until the map has drawn five overlays before the map is moved.
        MainLooper.runUntil(() -> baiduMap.getOverlays().size() == 5);
        // Moving the centre over Japan and idling the looper makes the search button visible. The
        // tap then fills the pager with three cities, with Kyoto first.
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(35.2, 137.5)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, map.findViewById(R.id.tvSearch).getVisibility());
        map.findViewById(R.id.tvSearch).performClick();
        ExPagerAdapter<?> found = (ExPagerAdapter<?>) ((ViewPager) map.findViewById(R.id.viewPager)).getAdapter();
        MainLooper.runUntil(() -> found.getCount() == 3 && "Kyoto".equals(((City) found.getItem(0)).getEn_name()));
        // Only the first marker's latitude is compared with Kyoto's, within 1e-6.
        assertEquals(new LatLng(35.0116, 135.7681).latitude, ((Marker) baiduMap.getOverlays().get(0)).getPosition().latitude, 1e-6);

        dest.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        pickCountry(dest, countries, "日本");
        // The cities adapter fetched earlier is reused, so this waits until loading Japan's cities
        // puts Tokyo into it.
        MainLooper.runUntil(() -> indexOf(cities, "东京") >= 0);
        tapRow(dest, CityFragment.class, indexOf(cities, "东京"), R.id.rlCityLeft);

        // Order: the start and return city come from the start-city search's hot cities.
        CreatePlanSortActivity sort = open(dest, () -> shadowOf(dest).clickMenuItem(R.id.nextProcess), CreatePlanSortActivity.class);
        // The order screen lists the picked cities in the order they were picked: the three
        // Chinese cities, then Tokyo.
        assertEquals(names("北京", "上海", "成都", "东京"), order(sort));
        // Finishing without a start city only shows a toast asking for one.
        sort.findViewById(R.id.tvFinish).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(sort.getString(R.string.tips_create_no_select_from_city), ShadowToast.getTextOfLatestToast());
        // Hot-city positions 2 and 7 make Beijing the start city and Hong Kong the return city.
        pickHotCity(sort, R.id.tvStartCity, 2);
        pickHotCity(sort, R.id.tvBackCity, 7);
        assertEquals(sort.getString(R.string.txt_city_beijing), ((TextView) sort.findViewById(R.id.tvStartCity)).getText().toString());

        // The optimiser's order from the cities' coordinates, adopted.
        CreatePlanSortOptActivity opt = open(sort, () -> sort.findViewById(R.id.tvOpt).performClick(), CreatePlanSortOptActivity.class);
        opt.findViewById(R.id.tvNext).performClick();
        // The result panel appears only once the optimiser's result arrives. That is why the loop
        // waits before the route and the saving text are read.
        MainLooper.runUntil(() -> opt.findViewById(R.id.llOptResult).getVisibility() == View.VISIBLE);
        assertEquals("北京 → 成都 → 上海 → 东京 → 北京", ((TextView) opt.findViewById(R.id.tvCitys)).getText().toString());
        assertTrue(((TextView) opt.findViewById(R.id.tvDistance)).getText().toString().contains("节省"));
        opt.findViewById(R.id.tvDoAdpt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the result is adopted, the CityData rows read by order follow the route's sequence
        // without its closing return stop.
        assertEquals(names("北京", "成都", "上海", "东京"), order(sort));

        // Create (quick): the new plan opens in plan detail, and the main screen closes.
        Plan plan = create(sort, R.id.llCreateSmart);
        // Only the first three cities of the adopted order appear in the plan name.
        assertEquals("北京、成都、上海8日", plan.getPlanner_name());
        assertEquals(nextYear + "-01-02", plan.getStart_time_format());
        // the return city, Hong Kong, is stored as itself: its own country after China and Japan
        assertEquals("11,14,257", plan.getCountryids());
        assertTrue(main.isFinishing());

        // A fresh MainActivity must now list four plans, with the new plan first.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerArrayAdapter<Plan> plans = plansOf(again, 4);
        assertEquals(plan.getId(), plans.getItem(0).getId());
    }

    @Test
    public void nextWithNoCityPickedSaysToAddADestination() {
        DemoUser.logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CreateDateActivity dates = open(main, () -> main.findViewById(R.id.floatingActionButton).performClick(), CreateDateActivity.class);
        CreateDestActivity dest = open(dates, () -> shadowOf(dates).clickMenuItem(R.id.menuNext), CreateDestActivity.class);
        // Waiting for the countries to load makes sure the next tap is not made on an empty
        // screen.
        rows(dest, CountryFragment.class, 4);
        shadowOf(dest).clickMenuItem(R.id.nextProcess);
        assertEquals("请添加旅行的目的地", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(dest).getNextStartedActivity());
        assertFalse(dest.isFinishing());
    }

    @Test
    public void aCityLetGoBetweenTwoRowsLandsThereNotAtTheEnd() {
        DemoUser.logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CreateDateActivity dates = open(main, () -> main.findViewById(R.id.floatingActionButton).performClick(), CreateDateActivity.class);
        CalendarPickerView calendar = dates.findViewById(R.id.calendar_view);
        int nextYear = Calendar.getInstance().get(Calendar.YEAR) + 1;
        cell(calendar, nextYear, 2).performClick();
        cell(calendar, nextYear, 8).performClick();
        CreateDestActivity dest = open(dates, () -> shadowOf(dates).clickMenuItem(R.id.menuNext), CreateDestActivity.class);
        pickCountry(dest, rows(dest, CountryFragment.class, 4), "中国");
        RecyclerArrayAdapter<City> cities = rows(dest, CityFragment.class, 5);
        for (String name : new String[] {"北京", "上海", "成都"}) {
            tapRow(dest, CityFragment.class, indexOf(cities, name), R.id.rlCityLeft);
        }
        CreatePlanSortActivity sort = open(dest, () -> shadowOf(dest).clickMenuItem(R.id.nextProcess), CreatePlanSortActivity.class);
        assertEquals(names("北京", "上海", "成都"), order(sort));

        // Chengdu, dragged up and let go on the divider between Beijing and Shanghai.
        DragSortListView list = sort.findViewById(R.id.lvPlanSort);
        // Without a layout pass the list has no children, so startDrag and getChildAt would have
        // nothing to act on.
        layout(list);
        // Child index equals adapter position minus the first visible position, and the cities
        // come after the header rows. For example, with one header and no scrolling, first is 1
        // and Chengdu, the third city, is child 3.
        int first = list.getHeaderViewsCount() - list.getFirstVisiblePosition();
        // The drag starts one pixel below the top of Chengdu's row, so the touch falls inside that
        // row.
        assertTrue(list.startDrag(list.getHeaderViewsCount() + 2, list.getChildAt(first + 2).getTop() + 1));
        // One pixel above the top of Shanghai's row lies on the divider between Beijing and
        // Shanghai.
        int divider = list.getChildAt(first + 1).getTop() - 1;
        // An ACTION_UP at that height drops the dragged row. The x value of 540 is the middle of
        // the 1080-wide layout.
        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 540, divider, 0));
        assertEquals(names("北京", "成都", "上海"), order(sort));
    }

    @Test
    public void theDateScreenKeepsOneCalendarWhenRecreated() {
        ActivityController<CreateDateFragmentActivity> screen = Robolectric.buildActivity(CreateDateFragmentActivity.class).setup();
        // recreate destroys and rebuilds the activity. The assertions require exactly one
        // CalendarFragment afterwards, not a restored one plus a new one, and that fragment must
        // keep its month argument.
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> calendars = new ArrayList<>(screen.get().getSupportFragmentManager().getFragments());
        calendars.removeIf(f -> !(f instanceof CalendarFragment));
        assertEquals(1, calendars.size());
        assertTrue(calendars.get(0).getArguments().containsKey("month"));
    }

    /** Runs the tap, then opens the screen it started, with the intent it was started with. */
    static <T extends Activity> T open(Activity from, Runnable tap, Class<T> screen) {
        tap.run();
        // Idling runs whatever the tap posted, so the started intent is recorded before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so each started screen can be read
        // only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(screen.getSimpleName() + " was not started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The screen is built from the caller's own intent, so its extras are read as in the app.
        T opened = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return opened;
    }

    /** The quick or manual create of the mode dialog; the new plan opens in plan detail. */
    static Plan create(CreatePlanSortActivity sort, int mode) {
        // Finish shows the mode dialog. The first showing dialog that holds the requested mode
        // view is the one tapped, and if there is none the test fails.
        sort.findViewById(R.id.tvFinish).performClick();
        ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(mode) != null)
                .findFirst().orElseThrow(AssertionError::new).findViewById(mode).performClick();
        // The sort screen finishes only after the plan is created. It must then have set OK and
        // started plan detail with the plan as a serializable extra.
        MainLooper.runUntil(sort::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(sort).getResultCode());
        Intent detail = shadowOf(sort).getNextStartedActivity();
        assertEquals(PlanDetailActivity.class.getName(), detail.getComponent().getClassName());
        return (Plan) detail.getSerializableExtra(PlanDetailActivity.KEY_PLAN_EXTRA);
    }

    /** Opens the start- or return-city search and taps a hot city (2: Beijing, 7: Hong Kong). */
    static void pickHotCity(CreatePlanSortActivity sort, int field, int position) {
        SearchAllInActivity search = open(sort, () -> sort.findViewById(field).performClick(), SearchAllInActivity.class);
        // The hot list is the first ListView inside the recommend fragment's view, and a missing
        // fragment fails the test.
        ListView hot = search.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CreateSearchRecommendFragment).findFirst()
                .map(f -> firstOf(f.getView(), ListView.class)).orElseThrow(AssertionError::new);
        // The search must finish as soon as the position is clicked.
        hot.performItemClick(null, position, 0);
        assertTrue(search.isFinishing());
        // The result is delivered by hand. The sort screen's for-result intent is paired with the
        // search's result code and intent, as the system would pair them on return.
        Intent asked = shadowOf(sort).getNextStartedActivityForResult().intent;
        shadowOf(sort).receiveResult(asked, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
    }

    static List<String> order(CreatePlanSortActivity sort) {
        ListAdapter adapter = ((ListView) sort.findViewById(R.id.lvPlanSort)).getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Rows that are not CityData are skipped, so the list holds only city names.
            if (adapter.getItem(i) instanceof CityData) {
                names.add(((CityData) adapter.getItem(i)).getName());
            }
        }
        return names;
    }

    static List<String> names(String... names) {
        return java.util.Arrays.asList(names);
    }

    static void pickCountry(CreateDestActivity dest, RecyclerArrayAdapter<Country> countries, String name) {
        // When several countries share the name, the last one wins. When none matches, index stays
        // -1.
        int index = -1;
        for (int i = 0; i < countries.getAllData().size(); i++) {
            if (name.equals(countries.getItem(i).getCn_name())) {
                index = i;
            }
        }
        RecyclerView list = recycler(dest, CountryFragment.class);
        layout(list);
        // Adapter positions count the header rows first, so the data index is shifted by the
        // header count.
        list.findViewHolderForAdapterPosition(countries.getHeaderCount() + index).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the first city with that name, or -1 when none is loaded yet. The Japan step polls
     * it for that reason.
     */
    static int indexOf(RecyclerArrayAdapter<City> cities, String name) {
        for (int i = 0; i < cities.getAllData().size(); i++) {
            if (name.equals(cities.getItem(i).getName())) {
                return i;
            }
        }
        return -1;
    }

    static void tapRow(FragmentActivity screen, Class<? extends Fragment> tab, int index, int view) {
        RecyclerView list = recycler(screen, tab);
        layout(list);
        int headers = ((RecyclerArrayAdapter<?>) list.getAdapter()).getHeaderCount();
        // Only the named child view of the row is clicked, not the row itself.
        list.findViewHolderForAdapterPosition(headers + index).itemView.findViewById(view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    static <T> RecyclerArrayAdapter<T> rows(FragmentActivity screen, Class<? extends Fragment> tab, int count) {
        RecyclerView list = recycler(screen, tab);
        // The wait is for an exact count, not for at least that many items.
        MainLooper.runUntil(() -> list.getAdapter() != null && ((RecyclerArrayAdapter<?>) list.getAdapter()).getAllData().size() == count);
        return (RecyclerArrayAdapter<T>) list.getAdapter();
    }

    static RecyclerArrayAdapter<Plan> plansOf(MainActivity main, int count) {
        return rows(main, MineFragment.class, count);
    }

    /**
     * Returns the first RecyclerView inside the first fragment of the given class.
     */
    static RecyclerView recycler(FragmentActivity screen, Class<? extends Fragment> tab) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                return firstOf(fragment.getView(), RecyclerView.class);
            }
        }
        throw new AssertionError("no " + tab.getSimpleName());
    }

    /**
     * Exact 1080 by 6000 specs give the list room to lay out its rows and create their view
     * holders.
     */
    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 6000);
    }

    /** The day's cell in the calendar's month view. */
    static View cell(CalendarPickerView calendar, int year, int day) {
        // Items are months. Only an item that is a Calendar for January of the given year is
        // searched, by building its view fresh and matching each cell's Calendar tag by day of
        // month.
        ListAdapter months = calendar.getAdapter();
        for (int i = 0; i < months.getCount(); i++) {
            Object month = months.getItem(i);
            if (month instanceof Calendar && ((Calendar) month).get(Calendar.YEAR) == year && ((Calendar) month).get(Calendar.MONTH) == 0) {
                View view = months.getView(i, null, calendar);
                for (CalendarCellView c : allOf(view, CalendarCellView.class)) {
                    if (c.getTag() instanceof Calendar && ((Calendar) c.getTag()).get(Calendar.DAY_OF_MONTH) == day) {
                        return c;
                    }
                }
            }
        }
        throw new AssertionError("no day " + year + "-01-" + day);
    }

    static <T extends View> T firstOf(View view, Class<T> type) {
        List<T> all = allOf(view, type);
        // Returns null when the tree holds no view of that type.
        return all.isEmpty() ? null : all.get(0);
    }

    static <T extends View> List<T> allOf(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        // A matching view is taken without searching its children, so matches nested below it are
        // not collected.
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(allOf(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }
}
