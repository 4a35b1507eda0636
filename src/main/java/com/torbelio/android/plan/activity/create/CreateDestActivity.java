/*
 * Lets the user build a list of destination cities for a new trip. Page 0 of the pager shows
 * countries and page 1 the cities of the chosen country. Picks arrive through doAddSelectCitys,
 * which result intents and event-bus events call here; they live in mSelectedCityList, are
 * mirrored position by position in the horizontal strip adapter, and their count is shown in
 * mTvTitle. isMapEnable records that the city page is showing; it decides whether back closes the
 * screen or returns to the countries, and whether the map menu item is visible. The next action
 * hands the trip times and picks to CreatePlanSortActivity, and this screen finishes with
 * RESULT_OK once that step succeeds.
 */
package com.torbelio.android.plan.activity.create;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rentalor.activity.ExActivityParams;
import com.rentalor.adapter.ExFragmentStateFixedPagerAdapter;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.ViewUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.aframe.QyerActionBarActivity;
import com.torbelio.android.plan.activity.map.web.CityMapActivity;
import com.torbelio.android.plan.activity.search.SearchAllInActivity;
import com.torbelio.android.plan.adapter.create.CitySelectedAdadpter;
import com.torbelio.android.plan.bean.City;
import com.torbelio.android.plan.bean.Country;
import com.torbelio.android.plan.event.ObjEvent;
import com.torbelio.android.plan.view.CustomViewPager;
import com.torbelio.android.plan.view.DividerListItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/***
 * 选择地点
 *
 */
public class CreateDestActivity extends QyerActionBarActivity {

    public static final int REQUEST_CODE = 0x222;

    public static final String KEY_START_TIME = "key_startTime";
    public static final String KEY_END_TIME = "key_endTime";
    public static final String KEY_CITY_LIST_SELECTED = "key_city_list_selected";

    public static final int REQ_CODE_FOR_CREATE_MAP = 0x113;
    public static final int REQ_CODE_FOR_CREATE_SEARCH = 0x114;
    public static final int REQ_CODE_FOR_CREATE_CITY_DETAIL = 0x115;

    @BindView(R.id.vpContent)
    CustomViewPager mVpContent;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.citys)
    RecyclerView mRcyViewCitys;
    @BindView(R.id.tvContTitle)
    TextView mTvTitle;

    @BindView(R.id.llCitySelect)
    View mViewSelect;

    @BindView(R.id.floatingActionButton)
    FloatingActionButton mFabSearch;

    @BindView(R.id.appBarLayout)
    AppBarLayout mAbLayout;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout mCollapsingToolbarLayout;

    private List<City> mSelectedCityList = null;// 保存已经选中的城市
    private CitySelectedAdadpter mSelectCityAdapter = null;

    private boolean isMapEnable = false;// 控制地图是否可用

    private ExFragmentStateFixedPagerAdapter mViewPagerAdapter = null;

    /**
     * Launches this screen for a result; the start and end times are kept as extras so the next
     * step can forward them to CreatePlanSortActivity.
     */
    public static void startCreateDestFragmentActivityForResult(Activity fragment, int requestCode,
                                                                long startTime, long endTime) {
        Intent intent = new Intent(fragment, CreateDestActivity.class);
        intent.putExtra(KEY_START_TIME, startTime);
        intent.putExtra(KEY_END_TIME, endTime);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setUseEventBus(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_create_dest);
    }

    @Override
    protected void initData() {
        mSelectedCityList = new ArrayList<>();
    }

    @Override
    protected void initTitleView() {
        // Hides the toolbar returned by getToolbar and uses this layout's own toolbar as the
        // action bar; the app bar starts collapsed and the selected-city strip hidden until a
        // first city is added.
        goneView(getToolbar());
        mToolbar.setTitle(R.string.activity_title_create_choose_dest);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(ExActivityParams.getTitleViewImageClickerBackIconResId());
        // Navigation does the same as the back key in dispatchKeyEvent: on the city page it
        // returns to the countries, otherwise it closes the screen.
        mToolbar.setNavigationOnClickListener(view -> {
            if (!isMapEnable) {
                finish();
            } else {
                showCountryFragment();
            }
        });
        mAbLayout.setExpanded(false);

        ViewUtil.goneView(mViewSelect);

        mCollapsingToolbarLayout.setTitleEnabled(false);
    }

    @OnClick(R.id.floatingActionButton)
    void onClick(View view) {
        onUmengEvent("Choosedestination_UserDefined");
        SearchAllInActivity.StartSearchFromCreateCityAndCountry(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_act_create_dest, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.openMap:
                onUmengEvent("Choosedestination_map");
                try {
                    // The map receives every city loaded in the city page, which relies on the
                    // pager holding the CityFragment at index 1; any failure, such as a wrong
                    // cast, is only printed and the tap does nothing.
                    List<City> mapCitys = ((CityFragment) mViewPagerAdapter.getItem(1)).mCicyAdapter.getAllData();
                    CityMapActivity.startActivityForResultForCountry(this, mapCitys, REQ_CODE_FOR_CREATE_MAP);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.nextProcess:
                if (!isFinishing()) {
                    // Missing extras read as 0L; the times are not checked here, only passed on.
                    long startTime = getIntent().getLongExtra(KEY_START_TIME, 0L);
                    long endTime = getIntent().getLongExtra(KEY_END_TIME, 0L);

                    // An empty selection blocks the next step with a toast asking for a
                    // destination; otherwise the outcome comes back to onActivityResult under
                    // CreatePlanSortActivity.REQUEST_CODE.
                    if (CollectionUtil.isEmpty(mSelectedCityList)) {
                        showToast("请添加旅行的目的地");
                        return true;
                    } else {
                        onUmengEvent("choosedestination_next");
                        CreatePlanSortActivity.StartActivityForResult(this, startTime, endTime, mSelectedCityList);
                    }
                }
                break;

        }
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem mapItem = menu.findItem(R.id.openMap);
        // The map item is shown only when isMapEnable is true at the moment the menu is prepared.
        if (isMapEnable) {
            mapItem.setVisible(true);
        } else {
            mapItem.setVisible(false);
        }
        return true;
    }

    @Override
    protected void initContentView() {
        mVpContent.setScroll(false);

        mViewPagerAdapter = new ExFragmentStateFixedPagerAdapter(getSupportFragmentManager());
        mViewPagerAdapter.setFragmentItemDestoryEnable(true);
        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        // Page 0 is the CountryFragment and page 1 the CityFragment; other methods cast getItem(1)
        // to CityFragment, so this order must be kept.
        fragments.add(CountryFragment.newInstance());
        fragments.add(CityFragment.newInstance());
        mViewPagerAdapter.setFragments(fragments);
        mVpContent.setAdapter(mViewPagerAdapter);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRcyViewCitys.setLayoutManager(manager);
        mRcyViewCitys.addItemDecoration(new DividerListItemDecoration(0, 0, 0));
        mSelectCityAdapter = new CitySelectedAdadpter(this);
        mRcyViewCitys.setAdapter(mSelectCityAdapter);
        // Tapping a city in the strip removes the entry at that adapter position, which matches
        // the list index because both are appended and removed together.
        mSelectCityAdapter.setOnItemViewClickTListener((position, view1, t) -> doDelSelectCitys(position));
    }

    /**
     * Switches to the city page and asks it to load the cities of the given country, passing the
     * id as a string; isMapEnable turns true so back and the map item now refer to this page.
     */
    public void showCityFragment(Country country) {
        this.isMapEnable = true;
        ((CityFragment) mViewPagerAdapter.getItem(1)).doLoadCitysById("" + country.getId());
        mVpContent.setCurrentItem(1);
    }

    public void showCountryFragment() {
        this.isMapEnable = false;
        mVpContent.setCurrentItem(0);
    }

    /**
     * Appends to the backing list and the strip adapter together so their indices stay equal;
     * duplicates are not checked and are kept.
     */
    public void doAddSelectCitys(City city) {
        mSelectedCityList.add(city);
        mSelectCityAdapter.add(city);
        // The title shows the new count: a third pick sets "3", scrolls the strip to index 2 and
        // expands the app bar to reveal the strip.
        int size = CollectionUtil.size(mSelectedCityList);
        mTvTitle.setText(size + "");
        if (size > 0) {
            mRcyViewCitys.scrollToPosition(size - 1);
            mAbLayout.setExpanded(true);
            ViewUtil.showView(mViewSelect);
        }
    }

    /**
     * 批量添加城市
     */
    public void doAddSelectCitys(List<City> citys) {
        // Works like the single-city version but for a batch; an empty batch still refreshes the
        // title and, if earlier picks exist, expands the strip again.
        mSelectedCityList.addAll(citys);
        mSelectCityAdapter.addAll(citys);
        int size = CollectionUtil.size(mSelectedCityList);
        mTvTitle.setText(size + "");
        if (size > 0) {
            mRcyViewCitys.scrollToPosition(size - 1);
            mAbLayout.setExpanded(true);
            ViewUtil.showView(mViewSelect);
        }
    }

    public void doDelSelectCitys(int pos) {
        // 组下标越界
        if (pos < 0) {
            return;
        }
        // With three cities, removing position 1 leaves two, sets the title to "2" and scrolls to
        // index 1; removing the last one collapses the app bar and hides the strip.
        mSelectedCityList.remove(pos);
        mSelectCityAdapter.remove(pos);
        int size = CollectionUtil.size(mSelectedCityList);
        mTvTitle.setText(String.valueOf(size));
        if (size > 0) {
            mRcyViewCitys.scrollToPosition(size - 1);
        }
        if (size == 0) {
            mAbLayout.setExpanded(false);

            ViewUtil.goneView(mViewSelect);
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Request 49 has two outcomes: result 67 delivers one City to add, and result 66 a
            // Country whose cities are then shown; a missing extra is ignored.
            case 49:
                if (resultCode == 67) {
                    City city = (City) data.getSerializableExtra("ex_key_selected_city_list");
                    if (city != null) {
                        doAddSelectCitys(city);
                    }
                } else if (resultCode == 66) {
                    Country country = (Country) data.getSerializableExtra("ex_key_start_country");
                    if (country != null) {
                        showCityFragment(country);
                    }
                }
                break;
            // When the plan-sorting step reports success, this screen passes RESULT_OK back to its
            // own caller and closes, so both screens leave together.
            case CreatePlanSortActivity.REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
                break;
            default:

                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ObjEvent event) {
        switch (event.type) {
            // Event type 19 carries a City in msg and adds it just as a result would;
            // CreatePlanSortActivity subscribes to the same type, so every subscriber registered
            // at that moment receives it.
            case 19:
                doAddSelectCitys((City) event.msg);
                break;
            default:
                break;
        }

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-up of back is consumed, making the same choice as the toolbar navigation;
        // the key-down and every other key go to the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                if (!isMapEnable) {
                    finish();
                } else {
                    showCountryFragment();
                }
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

}
