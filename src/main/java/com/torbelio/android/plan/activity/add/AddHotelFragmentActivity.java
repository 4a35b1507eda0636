/*
 * Lets the user choose a hotel for one day of a plan: the launching intent supplies a OneDay and a
 * plan id, and the day's cities, sort labels and filter label fill a three-part title bar and a
 * CityPopup. The content area swaps between a HotelListFragment and a MapListFragment, and
 * refreshHotels pushes the current city, star level, order and filter into whichever one is
 * showing. The filter panel edits only tempFilter; Submit copies it into filter and reloads, while
 * syncFilterViews copies filter back into the panel and tempFilter. Listener helper objects built
 * around this activity call back through the static helpers.
 */
package com.torbelio.android.plan.activity.add;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.base.BaseTitleActivity;
import com.torbelio.android.plan.activity.create.SearchType;
import com.torbelio.android.plan.activity.map.MapType;
import com.torbelio.android.plan.activity.map.list.MapListFragment;
import com.torbelio.android.plan.bean.City;
import com.torbelio.android.plan.bean.HotelAddFilter;
import com.torbelio.android.plan.bean.HotelDetail;
import com.torbelio.android.plan.bean.OneDay;
import com.torbelio.android.plan.bean.TitleCategoryItem;
import com.torbelio.android.plan.view.CityPopup;
import com.torbelio.android.plan.view.RangeSeekBar;
import com.torbelio.android.plan.view.ThreeTitleBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddHotelFragmentActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * Filled from the day's city list with repeats removed; the last entry becomes the initial
     * city.
     */
    List<City> cities = new ArrayList<>();
    String planId;
    private OneDay oneDay;
    CityPopup cityPopup;
    ThreeTitleBarView threeTitleView;

    private List<TitleCategoryItem> cityItems = new ArrayList<>();
    private List<TitleCategoryItem> filterItems = new ArrayList<>();
    List<TitleCategoryItem> sortItems = new ArrayList<>();

    /**
     * Current query sent to the fragments; starLevel and orderBy start at 0 once a city exists,
     * and cityId stays null when the day has no city.
     */
    public String cityId;
    public int starLevel;
    public int orderBy;

    private Map<Integer, Integer> levelMap = new HashMap<>();
    /**
     * Filled in initData, pairing 0 with 0, 1 with 3, 2 with 2 and 3 with 1.
     */
    Map<Integer, Integer> levelValueMap = new HashMap<>();

    /**
     * Assigned the list fragment's own hotelList object, not a copy, when the map is opened.
     */
    public ArrayList<HotelDetail> hotels;

    /**
     * filter holds the applied criteria; tempFilter holds the panel's pending edits until Submit.
     */
    public HotelAddFilter filter = new HotelAddFilter();
    HotelAddFilter tempFilter = new HotelAddFilter();

    PopupWindow filterPopup;
    TextView levelDefView;
    TextView levelEcoView;
    TextView levelNorView;
    TextView levelHighView;

    TextView internetView;
    TextView shuttleView;
    TextView parkingView;
    TextView swimPoolView;

    TextView minPriceView;
    TextView maxPriceView;

    private TextView clearView;
    private TextView submitView;

    View shadowView;
    RangeSeekBar<Integer> priceSeekBar;

    private HotelListFragment hotelListFragment;
    private MapListFragment mapFragment;
    /**
     * Decides which fragment refreshHotels targets and which icon onPrepareOptionsMenu shows.
     */
    private boolean showingMap = false;

    // Lets the helper listeners reload the hotels for the chosen city, star and order.
    static void requestRefresh(AddHotelFragmentActivity activity, String cityId, int star, int orderBy) {
        activity.refreshHotels(cityId, star, orderBy);
    }

    // Shows the applied filter in the filter panel and resets the pending copy to it.
    static void syncFilterViews(AddHotelFragmentActivity activity) {
        // Star values 0 to 3 select exactly one of the four level views; any other value leaves
        // their selection as it was.
        switch (activity.filter.getQyerStar()) {
            case 0:
                activity.levelDefView.setSelected(true);
                activity.levelEcoView.setSelected(false);
                activity.levelHighView.setSelected(false);
                activity.levelNorView.setSelected(false);
                break;
            case 1:
                activity.levelDefView.setSelected(false);
                activity.levelEcoView.setSelected(true);
                activity.levelHighView.setSelected(false);
                activity.levelNorView.setSelected(false);
                break;
            case 2:
                activity.levelDefView.setSelected(false);
                activity.levelEcoView.setSelected(false);
                activity.levelHighView.setSelected(false);
                activity.levelNorView.setSelected(true);
                break;
            case 3:
                activity.levelDefView.setSelected(false);
                activity.levelEcoView.setSelected(false);
                activity.levelHighView.setSelected(true);
                activity.levelNorView.setSelected(false);
                break;
            default:
                break;
        }
        // Facility flags are ints in which 1 means the option is selected.
        activity.internetView.setSelected(activity.filter.getIsHasInternet() == 1);
        activity.shuttleView.setSelected(activity.filter.getIsHasShuttle() == 1);
        activity.parkingView.setSelected(activity.filter.getIsHasParking() == 1);
        activity.swimPoolView.setSelected(activity.filter.getIsHasSwimmingPoor() == 1);
        activity.priceSeekBar.setSelectedMaxValue(activity.filter.getMaxPrice());
        activity.priceSeekBar.setSelectedMinValue(activity.filter.getMinPrice());
        // Later panel edits then start from the applied values instead of from earlier edits that
        // were never submitted.
        activity.tempFilter.copyFilter(activity.filter);
    }

    public static void launch(Activity activity, OneDay day, String planId) {
        Intent intent = new Intent(activity, AddHotelFragmentActivity.class);
        // These extra keys must match the ones read back in initData.
        intent.putExtra("ex_key_one_day", day);
        intent.putExtra("ex_key_plan_id", planId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setAnimationWhat(2, false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_hotel);
    }

    @Override
    protected void initData() {
        // Any failure here, such as a missing one-day extra that leaves oneDay null, prints the
        // trace and finishes the activity.
        try {
            planId = getIntent().getStringExtra("ex_key_plan_id");
            // Only one filter entry exists, so the title bar's third slot always shows this label.
            filterItems.add(0, new TitleCategoryItem("筛选"));

            levelValueMap.put(0, 0);
            levelValueMap.put(1, 3);
            levelValueMap.put(2, 2);
            levelValueMap.put(3, 1);

            // Index 0 is the default shown in the title bar.
            sortItems.add(0, new TitleCategoryItem("综合排序"));
            sortItems.add(1, new TitleCategoryItem("评分由高到低"));
            sortItems.add(2, new TitleCategoryItem("价格由高到底"));
            sortItems.add(3, new TitleCategoryItem("价格由低到高"));

            oneDay = (OneDay) getIntent().getSerializableExtra("ex_key_one_day");
            cities.addAll(oneDay.getNoRepeatCityList());
        } catch (Exception e) {
            e.printStackTrace();
            super.finish();
        }
    }

    @Override
    protected void initTitleView() {
        setTitle("添加住宿");
        setSupportActionBar(getToolbar());
        addTitleLeftBackView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activity_add_hotel, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.openMap:
                // The button toggles: from the map it logs an analytics event and returns to the
                // list, and from the list it opens the map.
                if (showingMap) {
                    com.umeng.analytics.MobclickAgent.onEvent(this, "Addahotelfromlist_map");
                    switchListOrMap(false);
                } else {
                    switchListOrMap(true);
                }
                break;
            case R.id.search:
                if (!this.isFinishing()) {
                    onUmengEvent("Addahotelfromlist_search");
                    // Search runs on the currently selected city and is skipped while the activity
                    // is finishing.
                    AddSearchFragmentActivity.start(this, planId, cityId, SearchType.ADD_HOTEL);
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The icon names the view the user would switch to; switchListOrMap calls
        // invalidateOptionsMenu so this runs again after each switch.
        MenuItem openMap = menu.findItem(R.id.openMap);
        if (showingMap) {
            openMap.setIcon(R.drawable.ic_list);
        } else {
            openMap.setIcon(R.drawable.ic_map);
        }
        return true;
    }

    @Override
    protected void initContentView() {
        cityPopup = new CityPopup(this);
        threeTitleView = (ThreeTitleBarView) findViewById(R.id.threeTitleView);

        filterPopup = new PopupWindow(this);
        // An outside-touchable, focusable popup closes when the user taps outside it or presses
        // back.
        filterPopup.setOutsideTouchable(true);
        filterPopup.setFocusable(true);

        View filterView = getLayoutInflater().inflate(R.layout.layout_add_plan_hotel_list_filter, null);
        levelDefView = (TextView) filterView.findViewById(R.id.tvLevelDef);
        levelEcoView = (TextView) filterView.findViewById(R.id.tvLevelEco);
        levelNorView = (TextView) filterView.findViewById(R.id.tvLevelNor);
        levelHighView = (TextView) filterView.findViewById(R.id.tvLevelHigh);
        internetView = (TextView) filterView.findViewById(R.id.tvInternet);
        shuttleView = (TextView) filterView.findViewById(R.id.tvShuttle);
        parkingView = (TextView) filterView.findViewById(R.id.tvPark);
        swimPoolView = (TextView) filterView.findViewById(R.id.tvSwimPoor);
        minPriceView = (TextView) filterView.findViewById(R.id.tvMinPrice);
        maxPriceView = (TextView) filterView.findViewById(R.id.tvMaxPrice);

        clearView = (TextView) filterView.findViewById(R.id.tvClear);
        submitView = (TextView) filterView.findViewById(R.id.tvSubmit);
        priceSeekBar = (RangeSeekBar<Integer>) filterView.findViewById(R.id.rangSeekbar);

        priceSeekBar.setOnRangeSeekBarChangeListener(new PriceChangeListener(this));

        levelDefView.setOnClickListener(this);
        levelEcoView.setOnClickListener(this);
        levelHighView.setOnClickListener(this);
        levelNorView.setOnClickListener(this);

        internetView.setOnClickListener(this);
        shuttleView.setOnClickListener(this);
        parkingView.setOnClickListener(this);
        swimPoolView.setOnClickListener(this);

        clearView.setOnClickListener(this);
        submitView.setOnClickListener(this);

        filterPopup.setContentView(filterView);
        filterPopup.setOnDismissListener(new FilterDismissListener(this));
        filterPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        filterPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        filterPopup.setBackgroundDrawable(new BitmapDrawable());

        String titleText;
        // With no city the title bar is hidden and a placeholder is used; cityItems stays empty,
        // so selectCity below receives -1.
        if (cities.size() == 0) {
            threeTitleView.setVisibility(View.GONE);
            titleText = "暂无城市安排";
        } else {
            // The last city is the default; with three cities this is index 2, matching the
            // selectCity call below.
            City city = cities.get(cities.size() - 1);
            cityId = city.getId();
            starLevel = 0;
            orderBy = 0;
            titleText = city.getCn_name();
            for (City cityItem : cities) {
                cityItems.add(new TitleCategoryItem(cityItem.getName()));
            }
        }

        // Relies on initData having added at least one sort item and one filter item.
        threeTitleView.setTitles(titleText, sortItems.get(0).getName(),
                filterItems.get(0).getName());
        threeTitleView.setOnTitleClick(new TitleBarListener(this));

        cityPopup.setItems(cityItems, sortItems, filterItems);
        cityPopup.selectCity(cityItems.size() - 1);

        cityPopup.setOnDismissListener(new CityDismissListener(this));
        cityPopup.setOnItemPickListener(new CityPickListener(this));

        shadowView = findViewById(R.id.vShadow);
        shadowView.setVisibility(View.GONE);

        switchListOrMap(false);
    }

    public final void switchListOrMap(boolean map) {
        // The bundle is used only the first time each fragment is created; later switches reuse
        // that fragment, and the current query reaches it through refreshHotels instead.
        Bundle bundle = new Bundle();
        bundle.putString("ex_key_city_id", cityId);
        bundle.putInt("ex_key_star", starLevel);
        bundle.putInt("ex_key_order_by", orderBy);

        bundle.putString("ex_key_plan_id", planId);
        bundle.putString("ex_key_oneday_id", oneDay.getId());
        bundle.putSerializable("ex_key_one_day", oneDay);

        if (map) {
            // The map needs at least one city and a list that has already loaded hotels; returning
            // here leaves showingMap unchanged and skips the refresh.
            if (cities.size() == 0) {
                showToast("请先添加城市信息");
                return;
            } else if (hotelListFragment == null || hotelListFragment.hotelList.size() == 0) {
                showToast("暂无合适的酒店");
                return;
            } else {
                hotels = hotelListFragment.hotelList;
            }

            if (mapFragment == null) {
                bundle.putSerializable("map_type", MapType.TYPE_LIST_HOTEL);
                bundle.putSerializable("ex_key_one_day", oneDay);
                mapFragment = MapListFragment.newInstance(bundle);
                addFragment(R.id.flAddHotelContainer, mapFragment);
            }

            switchFragment(mapFragment);
            showingMap = true;
            invalidateOptionsMenu();
        } else {
            if (hotelListFragment == null) {
                hotelListFragment = new HotelListFragment();
                hotelListFragment.setArguments(bundle);
                addFragment(R.id.flAddHotelContainer, hotelListFragment);
            }

            switchFragment(hotelListFragment);
            showingMap = false;
            invalidateOptionsMenu();
        }

        // Runs after every successful switch so the fragment now shown receives the current query;
        // the list fragment ignores it when nothing has changed.
        refreshHotels(cityId, starLevel, orderBy);
    }

    private void refreshHotels(String cityId, int star, int orderBy) {
        // The map fragment is refreshed on every call, while the list reloads only when its query
        // differs and it is attached to an activity.
        if (showingMap) {
            mapFragment.refresh(cityId, star, orderBy, filter);
        } else {
            HotelListFragment fragment = hotelListFragment;
            HotelAddFilter currentFilter = filter;
            // Reload the list only when the query has changed.
            if (fragment.getActivity() != null && (!fragment.cityId.equals(cityId) || fragment.star != star
                    || fragment.orderBy != orderBy || !fragment.filter.isEqual(currentFilter))) {
                // A reload clears the shown rows, restarts paging at page 1 and records the new
                // query; for example, changing only the order from 0 to 2 triggers this, but
                // submitting an unchanged filter does not.
                if (fragment.adapter != null) {
                    fragment.adapter.clear();
                    fragment.adapter.notifyDataSetChanged();
                }
                fragment.isRefresh = true;
                fragment.page = 1;
                fragment.cityId = cityId;
                fragment.star = star;
                fragment.orderBy = orderBy;
                // A deep copy is stored because Submit changes filter in place through copyFilter;
                // if the fragment held the same object, isEqual would compare it with itself, find
                // no change, and never reload on a filter change.
                fragment.filter = currentFilter.deepClone();
                fragment.loadHotels(1, fragment.page);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvLevelDef:
                // Level clicks change only tempFilter and the panel; nothing reloads until Submit.
                tempFilter.setQyerStar(0);
                levelDefView.setSelected(true);
                levelEcoView.setSelected(false);
                levelHighView.setSelected(false);
                levelNorView.setSelected(false);
                break;
            case R.id.tvLevelEco:
                tempFilter.setQyerStar(1);
                levelDefView.setSelected(false);
                levelEcoView.setSelected(true);
                levelHighView.setSelected(false);
                levelNorView.setSelected(false);
                break;
            case R.id.tvLevelNor:
                tempFilter.setQyerStar(2);
                levelDefView.setSelected(false);
                levelEcoView.setSelected(false);
                levelHighView.setSelected(false);
                levelNorView.setSelected(true);
                break;
            case R.id.tvLevelHigh:
                tempFilter.setQyerStar(3);
                levelDefView.setSelected(false);
                levelEcoView.setSelected(false);
                levelHighView.setSelected(true);
                levelNorView.setSelected(false);
                break;
            case R.id.tvInternet:
                // Each facility toggles between 0 and 1; any stored value other than 0 counts as
                // set and becomes 0.
                if (tempFilter.getIsHasInternet() == 0) {
                    tempFilter.setIsHasInternet(1);
                    internetView.setSelected(true);
                } else {
                    tempFilter.setIsHasInternet(0);
                    internetView.setSelected(false);
                }
                break;

            case R.id.tvShuttle:
                if (tempFilter.getIsHasShuttle() == 0) {
                    tempFilter.setIsHasShuttle(1);
                    shuttleView.setSelected(true);
                } else {
                    tempFilter.setIsHasShuttle(0);
                    shuttleView.setSelected(false);
                }
                break;
            case R.id.tvPark:
                if (tempFilter.getIsHasParking() == 0) {
                    tempFilter.setIsHasParking(1);
                    parkingView.setSelected(true);
                } else {
                    tempFilter.setIsHasParking(0);
                    parkingView.setSelected(false);
                }
                break;
            case R.id.tvSwimPoor:
                if (tempFilter.getIsHasSwimmingPoor() == 0) {
                    tempFilter.setIsHasSwimmingPoor(1);
                    swimPoolView.setSelected(true);
                } else {
                    tempFilter.setIsHasSwimmingPoor(0);
                    swimPoolView.setSelected(false);
                }
                break;
            case R.id.tvClear:
                // Resets the pending filter and the panel to the defaults, level 0 and a price
                // range of 50 to 3001; the applied filter is unchanged until Submit.
                tempFilter.clear();
                priceSeekBar.setSelectedMinValue(50);
                priceSeekBar.setSelectedMaxValue(3001);
                levelDefView.setSelected(true);
                levelEcoView.setSelected(false);
                levelHighView.setSelected(false);
                levelNorView.setSelected(false);
                internetView.setSelected(false);
                shuttleView.setSelected(false);
                parkingView.setSelected(false);
                swimPoolView.setSelected(false);

                break;
            case R.id.tvSubmit:
                // Applies the pending edits, closes the panel and reloads with the current city,
                // star level and order.
                filter.copyFilter(tempFilter);
                filterPopup.dismiss();
                refreshHotels(cityId, starLevel, orderBy);
                break;
            default:
                break;
        }
    }

}
