/*
 * Reads a day, plan ids and an optional starting city from the intent, then builds one pager page
 * per distinct city of the day, with the tab strip shown only when there are two or more. The
 * selected page drives the rest: on each page change the filter drawer is reset and its areas are
 * reloaded for that city, a submitted filter goes to that page's loadList, and the map and search
 * menu items use that page's city and hotel data. With no cities, the pager, tabs and filter
 * button are hidden, the drawer is locked shut, an empty notice is shown and the menu items are
 * hidden. initViews and onCreateOptionsMenu rely on readIntent having filled mCities.
 */
package com.torbelio.android.plan.activity.add;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.rentalor.adapter.ExFragmentStateFixedPagerAdapter;
import com.rentalor.http.task.listener.QyerJsonListener;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.base.BaseActivity;
import com.torbelio.android.plan.activity.search.SearchAllInActivity;
import com.torbelio.android.plan.bean.AddHotelFilterArea;
import com.torbelio.android.plan.bean.City;
import com.torbelio.android.plan.bean.OneDay;
import com.torbelio.android.plan.httptask.httputils.CommonHttpUtil;
import com.torbelio.android.plan.view.AddHotelFilterView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adding a hotel to a day: one AddHotelNewFragment page per city of the day (a tab each), and a
 * filter drawer for the current page.
 * Opened from the plan it also offers the recommended hotels; opened from a deal it starts on the
 * deal's city.
 */
public class AddHotelNewFragmentActivity extends BaseActivity {

    /**
     * Each page's arguments Bundle uses these same keys, so a page reads its city, day, plan and
     * recommend flag under the names the intent uses.
     */
    public static final String EX_KEY_CITY_ID = "ex_key_city_id";
    public static final String EX_KEY_ONE_DAY = "ex_key_one_day";
    public static final String EX_KEY_PLAN_ID = "ex_key_plan_id";
    public static final String EX_KEY_PLAN_UID = "ex_key_plan_uid";
    /**
     * startActivity puts true and StartActivityFromDeal puts false; readIntent falls back to true
     * when the extra is missing.
     */
    public static final String EX_KEY_ISSHOW_REC = "ex_key_isshow_rec";

    private OneDay mOneDay;
    private String mPlanId;
    private String mPlanUid;
    private String mCityId;
    private boolean mShowRecommend;
    /**
     * Index i of this list is pager item i, so onPageSelected and onOptionsItemSelected can look
     * up the city by the pager's position.
     */
    private final List<City> mCities = new ArrayList<>();
    private ViewPager mViewPager;
    private ExFragmentStateFixedPagerAdapter mAdapter;
    private DrawerLayout mDrawer;
    private AddHotelFilterView mFilterView;

    /**
     * @param planUid the plan author's id ("" for the user's own plan)
     */
    public static void startActivity(Activity activity, OneDay oneDay, String planId, String planUid) {
        // No city id is put here, so mCityId reads null, no city matches in initViews, and the
        // screen opens on the first city.
        Intent intent = new Intent(activity, AddHotelNewFragmentActivity.class);
        intent.putExtra(EX_KEY_ONE_DAY, oneDay);
        intent.putExtra(EX_KEY_PLAN_ID, planId);
        intent.putExtra(EX_KEY_PLAN_UID, planUid);
        intent.putExtra(EX_KEY_ISSHOW_REC, true);
        activity.startActivity(intent);
    }

    /**
     * The deal's city id picks the starting page; no plan uid is put, so mPlanUid reads null here.
     */
    public static void StartActivityFromDeal(Activity activity, OneDay oneDay, String planId, String cityId) {
        Intent intent = new Intent(activity, AddHotelNewFragmentActivity.class);
        intent.putExtra(EX_KEY_ONE_DAY, oneDay);
        intent.putExtra(EX_KEY_PLAN_ID, planId);
        intent.putExtra(EX_KEY_CITY_ID, cityId);
        intent.putExtra(EX_KEY_ISSHOW_REC, false);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_add_hotel_new);
        setElevationShow(false);
    }

    @Override
    protected void readIntent() {
        Intent intent = getIntent();
        mOneDay = (OneDay) intent.getSerializableExtra(EX_KEY_ONE_DAY);
        mPlanId = intent.getStringExtra(EX_KEY_PLAN_ID);
        mPlanUid = intent.getStringExtra(EX_KEY_PLAN_UID);
        mCityId = intent.getStringExtra(EX_KEY_CITY_ID);
        mShowRecommend = intent.getBooleanExtra(EX_KEY_ISSHOW_REC, true);
        // A missing day leaves mCities empty, which sends initViews down the empty-state path.
        if (mOneDay != null) {
            mCities.addAll(mOneDay.getNoRepeatCityList());
        }
    }

    @Override
    protected void initToolbar() {
        showBackButton();
        setTitle(R.string.add_hotel_title);
    }

    @Override
    protected void initViews() {
        ViewPager viewPager = mViewPager = (ViewPager) findViewById(R.id.vpAddHotel);
        TabLayout tabs = (TabLayout) findViewById(R.id.tlAddHotelCities);
        mDrawer = (DrawerLayout) findViewById(R.id.drawer);
        mFilterView = (AddHotelFilterView) findViewById(R.id.llFilterView);
        // Without cities there are no pages, so mAdapter stays null and the filter drawer cannot
        // be opened by a swipe.
        if (mCities.isEmpty()) {
            goneView(viewPager);
            goneView(tabs);
            goneView(findViewById(R.id.fabFilter));
            mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            showView(findViewById(R.id.tvAddHotelEmpty));
            return;
        }
        ArrayList<Fragment> fragments = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        // Stays 0 unless a city's id equals mCityId; for cities [A, B, C] with mCityId equal to
        // B's id, current becomes 1.
        int current = 0;
        for (int i = 0; i < mCities.size(); i++) {
            City city = mCities.get(i);
            AddHotelNewFragment fragment = new AddHotelNewFragment();
            Bundle args = new Bundle();
            args.putString(EX_KEY_CITY_ID, city.getId());
            args.putSerializable(EX_KEY_ONE_DAY, mOneDay);
            args.putString(EX_KEY_PLAN_ID, mPlanId);
            args.putString(EX_KEY_PLAN_UID, mPlanUid);
            args.putBoolean(EX_KEY_ISSHOW_REC, mShowRecommend);
            fragment.setArguments(args);
            fragments.add(fragment);
            titles.add(city.getName());
            // The null check keeps equals from running on a null id; a null mCityId never matches.
            if (city.getId() != null && city.getId().equals(mCityId)) {
                current = i;
            }
        }
        ExFragmentStateFixedPagerAdapter adapter = mAdapter = new ExFragmentStateFixedPagerAdapter(getSupportFragmentManager());
        adapter.setFragmentItemDestoryEnable(false);
        adapter.setFragments(fragments);
        adapter.setListTitle(titles);
        viewPager.setAdapter(adapter);
        tabs.setupWithViewPager(viewPager);
        // A single city needs no tabs, so they are gone for one page and visible for two or more.
        tabs.setVisibility(mCities.size() > 1 ? View.VISIBLE : View.GONE);
        // This runs before the page-change listener is added, so no onPageSelected fires for the
        // first page; the areas of the starting city are loaded explicitly at the end instead.
        viewPager.setCurrentItem(current);

        // The filter of the drawer narrows the current city's page; it starts anew on another city,
        // with that city's areas.
        findViewById(R.id.fabFilter).setOnClickListener(v -> mDrawer.openDrawer(GravityCompat.END));
        // The cast holds because every page built above is an AddHotelNewFragment; the filter only
        // reaches the page showing now.
        mFilterView.setOnSubmitClick(filter -> {
            ((AddHotelNewFragment) mAdapter.getItem(mViewPager.getCurrentItem())).loadList(filter);
            mDrawer.closeDrawer(GravityCompat.END);
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Resetting first keeps a filter chosen for one city from carrying over to the
                // next one's areas.
                mFilterView.reset();
                loadAreas(mCities.get(position));
            }
        });
        loadAreas(mCities.get(current));
    }

    private void loadAreas(City city) {
        // Every area load uses task id 1, whichever city it is for.
        executeHttpTask(1, CommonHttpUtil.getCityAreas(city.getId()),
                new QyerJsonListener<List<AddHotelFilterArea>>(AddHotelFilterArea.class) {
                    @Override
                    public void onTaskResult(List<AddHotelFilterArea> areas) {
                        mFilterView.setFilterArea(areas);
                    }

                    @Override
                    public void onTaskFailed(int code, String info) {
                        // On failure an empty list is handed over in place of the areas of the
                        // city shown before.
                        mFilterView.setFilterArea(new ArrayList<AddHotelFilterArea>());
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Back closes an open filter drawer first; mDrawer is checked for null because it is only
        // set in initViews.
        if (mDrawer != null && mDrawer.isDrawerOpen(GravityCompat.END)) {
            mDrawer.closeDrawer(GravityCompat.END);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activity_add_hotel, menu);
        // Both items are hidden in the empty state, where there is no page to take a city or
        // hotels from.
        menu.findItem(R.id.openMap).setVisible(!mCities.isEmpty());
        menu.findItem(R.id.search).setVisible(!mCities.isEmpty());
        return true;
    }

    /**
     * The map shows the hotels of the current city's page; search looks for hotels of that city
     * for the page's stay dates.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // mAdapter is only set once there is at least one city, so with none the menu falls
        // through to the default handling.
        if (mAdapter == null) {
            return super.onOptionsItemSelected(item);
        }
        // The city and the fragment are both taken at the pager's current index, so they always
        // belong to the same page.
        City city = mCities.get(mViewPager.getCurrentItem());
        AddHotelNewFragment fragment = (AddHotelNewFragment) mAdapter.getItem(mViewPager.getCurrentItem());
        if (item.getItemId() == R.id.openMap) {
            AddHotelMapActivity.startActivity(this, mPlanId, mOneDay, city.getId(), fragment.getHotelList());
            return true;
        } else if (item.getItemId() == R.id.search) {
            SearchAllInActivity.startAddHotelActivity(this, mPlanId, mPlanUid, city.getId(), city.getName(), fragment.getParamsHelper());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
