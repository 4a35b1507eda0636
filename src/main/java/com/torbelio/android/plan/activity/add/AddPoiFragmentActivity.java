/*
 * Lets the user browse POIs for one trip day, filtered by city, category and sort order, and shown
 * either as a list fragment or a map fragment in one container. launch passes the day and plan id.
 * initData builds fixed category and order tables and the day's distinct cities. initContentView
 * takes the last city as the default filter, sets up the title bar and filter popup, and shows the
 * list. switchMode creates each fragment once from the current filter fields, onFilterSelected
 * pushes later filter changes into whichever fragment is visible, and an add-success event resets
 * the list's shown data.
 */
package com.torbelio.android.plan.activity.add;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.PlanBaseActivity;
import com.torbelio.android.plan.activity.create.SearchType;
import com.torbelio.android.plan.activity.map.MapType;
import com.torbelio.android.plan.activity.map.list.PoiMapListFragment;
import com.torbelio.android.plan.bean.City;
import com.torbelio.android.plan.bean.OneDay;
import com.torbelio.android.plan.bean.PoiDetail;
import com.torbelio.android.plan.bean.TitleCategoryItem;
import com.torbelio.android.plan.event.ObjEvent;
import com.torbelio.android.plan.view.FilterPopupWindow;
import com.torbelio.android.plan.view.ThreeTitleBarView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 添加POI
 */
public class AddPoiFragmentActivity extends PlanBaseActivity {

    /**
     * Analytics event names passed to onUmengEvent when the user opens the map or the search.
     */
    private static final String UMENG_ADD_SEARCH = "Addapoifromlist_search";
    private static final String UMENG_ADD_MAP = "Addapoifromlist_map";
    /**
     * Set to the list fragment's poiList reference each time the map is entered.
     */
    public ArrayList<PoiDetail> poiList;
    /**
     * Current filter, copied into fragment arguments by switchMode; cityId is also checked before
     * the map opens and is passed to search.
     */
    public String cityId;
    public String categoryName;
    public String cityName;
    public int category;
    public int orderBy;

    PoiListFragment listFragment;
    PoiMapListFragment mapFragment;

    ThreeTitleBarView titleBarView;
    FilterPopupWindow filterPopup;
    View shadowView;

    ArrayList<City> cities = new ArrayList<>();
    private ArrayList<TitleCategoryItem> cityItems = new ArrayList<>();
    ArrayList<TitleCategoryItem> categoryItems = new ArrayList<>();
    ArrayList<TitleCategoryItem> orderItems = new ArrayList<>();
    /**
     * Maps a filter position to an id; categoryIds and orderIds use the same positions as
     * categoryItems and orderItems.
     */
    Map<Integer, Integer> categoryIds = new HashMap<>();
    Map<Integer, Integer> orderIds = new HashMap<>();

    private OneDay oneDay;
    String planId;

    /**
     * True while the map fragment is shown; it decides where onFilterSelected sends changes and
     * which icon the menu shows.
     */
    boolean mapMode = false;

    /**
     * Uses plain startActivity, so no result comes back; the keys match those read in initData.
     */
    public static void launch(Activity activity, OneDay oneDay, String planId) {
        Intent intent = new Intent(activity, AddPoiFragmentActivity.class);
        intent.putExtra("ex_key_one_day", oneDay);
        intent.putExtra("ex_key_plan_id", planId);
        activity.startActivity(intent);
    }

    /**
     * 筛选条件变化时刷新当前显示的列表或地图
     */
    void onFilterSelected(String cityId, int category, int orderBy, String cityName, String categoryName) {
        // Map mode hands the filter straight to the map fragment with no change check.
        if (mapMode) {
            mapFragment.updateFilter(cityId, category, orderBy);
        } else {
            PoiListFragment fragment = listFragment;
            // List mode reloads only when the fragment is attached and has no adapter, an empty
            // adapter, or any differing filter value. For example, the same city, category, order
            // and names with 8 items already loaded leaves the list as it is. The fragment's
            // string fields must be non-null for the equals calls.
            if (fragment.getActivity() != null && (fragment.adapter == null || fragment.adapter.getCount() <= 0
                    || !fragment.cityId.equals(cityId) || fragment.category != category
                    || fragment.orderBy != orderBy || !fragment.cityName.equals(cityName)
                    || !fragment.categoryName.equals(categoryName))) {
                // Old rows are cleared first so stale results are not shown while page 1 of the
                // new filter loads.
                if (fragment.adapter != null) {
                    fragment.adapter.clear();
                    fragment.adapter.notifyDataSetChanged();
                }
                fragment.isRefresh = true;
                fragment.page = 1;
                fragment.cityId = cityId;
                fragment.category = category;
                fragment.orderBy = orderBy;
                fragment.cityName = cityName;
                fragment.categoryName = categoryName;
                fragment.requestPoiList(1, fragment.page);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setAnimationWhat(2, false);
        setUseEventBus(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_poi);
    }

    @Override
    protected void initData() {
        planId = getIntent().getStringExtra("ex_key_plan_id");
        // Any exception here, such as oneDay being null because the day extra is missing, is
        // logged and closes the screen.
        try {
            // Keys are the positions used by categoryItems below; for example, position 3 maps to
            // 78.
            categoryIds.put(0, -11);
            categoryIds.put(1, 32);
            categoryIds.put(2, 148);
            categoryIds.put(3, 78);
            categoryIds.put(4, 147);
            categoryIds.put(5, 77);

            categoryItems.add(0, new TitleCategoryItem("全部"));
            categoryItems.add(1, new TitleCategoryItem("景点"));
            categoryItems.add(2, new TitleCategoryItem("活动"));
            categoryItems.add(3, new TitleCategoryItem("美食"));
            categoryItems.add(4, new TitleCategoryItem("购物"));
            categoryItems.add(5, new TitleCategoryItem("交通"));

            orderIds.put(0, 1);
            orderIds.put(1, 2);
            orderIds.put(2, 3);

            orderItems.add(0, new TitleCategoryItem("按人气排序"));
            orderItems.add(1, new TitleCategoryItem("按星级排序"));
            orderItems.add(2, new TitleCategoryItem("按距离排序"));

            oneDay = (OneDay) getIntent().getSerializableExtra("ex_key_one_day");
            // The last city in this list becomes the default filter in initContentView.
            cities.addAll(oneDay.getNoRepeatCityList());

        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    protected void initTitleView() {
        getToolbar().setTitle("添加游玩");
        setSupportActionBar(getToolbar());
        addTitleLeftBackView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activity_add_poi, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The icon shows the mode the button switches to: the list icon while on the map and the
        // map icon while on the list; switchMode refreshes it through invalidateOptionsMenu.
        MenuItem item = menu.findItem(R.id.openMap);
        if (mapMode) {
            item.setIcon(R.drawable.ic_list);
        } else {
            item.setIcon(R.drawable.ic_map);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.openMap:
                // From map mode this always goes back to the list. Entering the map logs the event
                // first, then refuses when cityId is "0".
                if (mapMode) {
                    switchMode(false);
                } else {
                    onUmengEvent(UMENG_ADD_MAP);
                    if (cityId != null && cityId.equals("0")) {
                        showToast("暂时没有适合的游玩");
                        break;
                    }
                    switchMode(true);
                }
                break;
            case R.id.search:
                // Search starts only when the activity is not finishing.
                if (!isFinishing()) {
                    onUmengEvent(UMENG_ADD_SEARCH);
                    AddSearchFragmentActivity.start(this, planId, cityId, SearchType.ADD_POI);
                }
                break;
        }
        return true;
    }

    private void hideTitleBar() {
        titleBarView.setVisibility(View.GONE);
    }

    @Override
    protected void initContentView() {
        filterPopup = new FilterPopupWindow(this);
        titleBarView = (ThreeTitleBarView) findViewById(R.id.threeTitleView);
        String title = null;

        // With no cities the title bar is hidden, and the filter fields are not initialised here.
        if (cities.size() == 0) {
            hideTitleBar();
            title = "暂无城市安排";
        } else {
            // Defaults are the last city, category -1, orderBy 1, and the first category label as
            // the name.
            City city = cities.get(cities.size() - 1);
            cityId = city.getId();
            category = -1;
            orderBy = 1;
            cityName = city.getCn_name();
            categoryName = categoryItems.get(0).getName();
            title = city.getCn_name();

            //添加城市标签
            for (City cityEntry : cities) {
                cityItems.add(new TitleCategoryItem(cityEntry.getName()));
            }
        }

        // An empty category list hides the bar and skips switchMode, so no fragment is added.
        if (categoryItems.isEmpty()) {
            hideTitleBar();
        } else {
            titleBarView.setTitles(title, categoryItems.get(0).getName(), orderItems.get(0).getName());

            titleBarView.setOnTitleClick(new TitleClickListener(this));
            filterPopup.setData(cityItems, categoryItems, orderItems);
            // Preselects the last city, matching the default chosen above.
            filterPopup.setCityPosition(cityItems.size() - 1);
            filterPopup.setOnDismissListener(new DismissListener(this));
            filterPopup.setOnFilterItemClickListener(new FilterItemListener(this));

            shadowView = findViewById(R.id.vShadow);
            shadowView.setVisibility(View.GONE);
            switchMode(false);
        }
    }

    public final void switchMode(boolean isMap) {
        // The bundle is used only when a fragment is first created. Later switches reuse the
        // existing fragment, so its arguments keep the filter from that first call.
        Bundle bundle = new Bundle();
        bundle.putString("ex_key_city_id", cityId);
        bundle.putInt("ex_key_category", category);
        bundle.putInt("ex_key_order_by", orderBy);
        bundle.putString("ex_key_plan_id", planId);
        bundle.putString("ex_key_city_name", cityName);
        bundle.putString("ex_key_category_name", categoryName);
        bundle.putSerializable("ex_key_one_day", oneDay);
        // Map mode needs at least one city and a list fragment whose poiList is not empty;
        // otherwise a toast is shown and nothing changes.
        if (isMap) {
            if (cities.size() == 0) {
                showToast("请先添加城市信息");
                return;
            }

            //如果列表为空，则不切换地图
            if (listFragment == null || listFragment.poiList.size() == 0) {
                showToast("暂无合适的游玩");
                return;
            }

            //每次切换地图，更新一下地图列表
            poiList = listFragment.poiList;

            // The map fragment is added once, with the extra map_type argument, and reused after
            // that.
            if (mapFragment == null) {
                bundle.putSerializable("map_type", MapType.TYPE_LIST_POI);
                bundle.putSerializable("ex_key_one_day", oneDay);
                mapFragment = PoiMapListFragment.newInstance(bundle);
                addFragment(R.id.flAddPoiContainer, mapFragment);
            }
            switchFragment(mapFragment);
            mapMode = true;
            invalidateOptionsMenu();
        } else {
            if (listFragment == null) {
                listFragment = new PoiListFragment();
                listFragment.setArguments(bundle);
                addFragment(R.id.flAddPoiContainer, listFragment);
            }
            switchFragment(listFragment);
            mapMode = false;
            invalidateOptionsMenu();
        }
    }

    /**
     * Delivered on the main thread, which the adapter notify below requires.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ObjEvent event) {
        switch (event.type) {

            // Marks the list for refresh and points its holder back at localData before redrawing;
            // listFragment must already exist.
            case ObjEvent.ON_ADD_POI_SUCCESS:
                PoiListFragment poiListFragment = listFragment;
                poiListFragment.setRefreshFlag(true);
                poiListFragment.dataHolder.data = poiListFragment.localData;
                poiListFragment.adapter.notifyDataSetChanged();
                break;
        }
    }

}
