/*
 * Runs the hotel search screen: a result list with a map header that can be hidden, collapsed or
 * expanded, plus a filter bar and search box above it. Launch arguments arrive as a parcelled
 * HotelListIntentHelper and seed a HotelFilterConditions object, which is the single source of
 * request parameters. Every change ends in notifyConditionsChanged, whose observer copies the
 * conditions into a SearchListParamsHelper and tells HotelRvResultFragment to reload. The map
 * state picks the page size and which condition map is sent. Filter options are fetched per city
 * and then shown in the bar and on the map. Name search, date picking and destination picking
 * return through onActivityResult and update the conditions.
 */
package com.torbelio.android.hotel.activity.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.TimeUtil;
import com.rentalor.util.ViewUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.joy.http.JoyError;
import com.joy.http.JoyErrorAction;
import com.joy.http.JoyHttp;
import com.joy.http.qyer.QyerReqFactory;
import com.joy.http.qyer.QyerRequest;
import com.joy.ui.activity.BaseUiActivity;
import com.joy.utils.CollectionUtil;
import com.joy.utils.LogMgr;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Style;
import com.torbelio.android.hotel.QyHotelConfig;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.UmengHotelEvent;
import com.torbelio.android.hotel.activity.common.DateSelectActivity;
import com.torbelio.android.hotel.activity.search.SearchHotelActivity;
import com.torbelio.android.hotel.adapter.provider.FROM_TYPE;
import com.torbelio.android.hotel.bean.hotel.HotelSearchRecommend;
import com.torbelio.android.hotel.bean.user.PeopleSelectModel;
import com.torbelio.android.hotel.http.HotelApi;
import com.torbelio.android.hotel.http.HotelHtpUtil;
import com.torbelio.android.hotel.utils.LatestVisitHotelUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;

/**
 * <pre>
 *     desc   : 酒店列表页 和 地图页
 * </pre>
 */
public class HotelListFilterActivity extends BaseUiActivity {


    /**
     * Request code for the destination picker; its result replaces the city, the city name and
     * every filter.
     */
    private static final int REQUEST_CODE_HOTEL_DEST = 101;
    /**
     * Request code for HotelSearchNameActivity; the result carries a keyword under KEY_WORDS and
     * an optional POI under "poi".
     */
    private static final int INTENT_REQUEST_CODE_SEARCH_BY_NAME = 0x6f;
    // 日期选择页返回的请求码
    private static final int REQUEST_CODE_CHANGE_DATE = 112;
    /**
     * Extra key under which the name-search screen returns the typed keyword.
     */
    public static final String KEY_WORDS = "KEY_WORDS";
    /**
     * Page size used while the map is expanded, set by initWindowSwitch and by the conditions
     * observer in the EXPAND state.
     */
    public static int MAX_PAGE_LIMIT = 30;
    /**
     * Page size used in every other map state, and the starting size set in initContentView.
     */
    public static int MIN_PAGE_LIMIT = 10;

    /**
     * Views bound by ButterKnife.bind in initContentView; none of them can be used before that
     * call.
     */
    @BindView(R.id.fragment)
    FrameLayout fragment;
    @BindView(R.id.filterWidget)
    FrameLayout filterWidget;
    @BindView(R.id.leftBack)
    ImageView leftBack;
    @BindView(R.id.ivClearIcon)
    ImageView ivClearIcon;
    @BindView(R.id.hotelNameTv)
    TextView hotelNameTv;
    @BindView(R.id.searchLayout)
    ConstraintLayout searchLayout;
    @BindView(R.id.inTv)
    TextView inTv;
    @BindView(R.id.inDes)
    TextView inDes;
    @BindView(R.id.ivSearchIcon)
    ImageView ivSearchIcon;
    @BindView(R.id.outTv)
    TextView outTv;
    @BindView(R.id.outDes)
    TextView outDes;
    @BindView(R.id.tvDest)
    TextView tvDest;
    @BindView(R.id.liveLayout)
    ConstraintLayout liveLayout;
    @BindView(R.id.mapChangeIv)
    ImageView mapChangeIv;
    @BindView(R.id.mapChangeTv)
    TextView mapChangeTv;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.mapContainer)
    LinearLayout mapContainer;

    /**
     * 初始化地图和弹出列表的标记块
     */
    public static final int OPEN_SORT = 1;
    /**
     * The flags are distinct powers of two, so callers can OR them into windowSwitch; for example
     * OPEN_MAP|OPEN_POI is 12, which expands the map and opens popup 0.
     */
    public static final int OPEN_STAR = 2;
    public static final int OPEN_POI = 4;
    public static final int OPEN_MAP = 8;

    /**
     * Result list fragment; it is looked up by tag first, so after recreation the restored
     * instance is reused.
     */
    private HotelRvResultFragment hotelRvResultFragment;
    /**
     * Owns the filter bar and its popups, receives the fetched filter data and sees every activity
     * result.
     */
    private HotelListCommander hotelListCommander;
    /**
     * Activity-scoped holder of LiveData for dates, people, the selected POI and the one-shot
     * resetFilter signal.
     */
    private HotelFilterViewModel hotelFilterViewModel;
    /**
     * Map header hosted in the appbar; its MapState (HIDE, COLLAPSE, EXPAND) drives page size,
     * request parameters and back handling.
     */
    private HotelFilterMapBoxHeaderWidget hotelFilterMapBoxHeaderWidget;


    /**
     * data
     **/
    private String mCity, mCityName;
    /**
     * Keyword from the launch intent or from a hotel picked as destination; it is copied into the
     * conditions only at start-up and in the destination branch.
     */
    private String mKeyWords;
    private String mFromPage;
    private String mFromKey;
    /**
     * Index 0 is check-in and index 1 is check-out; resetConditions and the save calls read both
     * indices, so at least two entries are expected.
     */
    private List<Date> dates;
    /**
     * Created in initData and kept for the whole activity; its registered observer reloads the
     * list whenever notifyConditionsChanged is called.
     */
    private HotelFilterConditions mFilterConditions;
    /**
     * Last filter response; it stays null until loadFilters succeeds, which the name-search result
     * branch checks before matching a POI.
     */
    private HotelFilters mHotelFilters;
    private SearchListParamsHelper paramsHelper;
    /**
     * POI handed in by the caller; initSelectPoi applies it once after the first filter response
     * and then sets it to null, so later reloads don't reapply it.
     */
    private HotelFilters.PoisBean selectedPoi;
    /**
     * May be null; the ViewModel then gets a default model, but resetConditions leaves the guest
     * counts unset because it checks this field.
     */
    private PeopleSelectModel peopleSelectModel;
    boolean isMapShow = true;
    /**
     * Bit mask of OPEN_* flags from the intent; 0 opens neither the map nor any popup.
     */
    private int windowSwitch = 0;
    /**
     * Kept so the destination picker can be started with the original launch arguments.
     */
    private HotelListIntentHelper intentHelper;

    /**
     * City returned with the filter data; resetSavedHotelCondition saves only when its city id
     * equals mCity.
     */
    private CityModel cityModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Provides the views that ButterKnife binds later in initContentView.
        setContentView(R.layout.qh_act_hotel_list_filter_with_map);
    }


    /**
     * 构建列表所需初始化数据
     */
    @Override
    protected void initData() {
        super.initData();

        // Scoped to this activity, so the same ViewModel instance is returned after a
        // configuration change.
        hotelFilterViewModel = ViewModelProviders.of(this).get(HotelFilterViewModel.class);
        // startActivity always puts this extra; the getCityId call on the next line needs it to be
        // present.
        intentHelper = getIntent().getParcelableExtra("HotelListIntentHelper");

        mCity = intentHelper.getCityId();
        mCityName = intentHelper.getCityName();
        mFromKey = intentHelper.getFrom_key();
        mFromPage = intentHelper.getFromPage();
        mKeyWords = intentHelper.getKeyWords();
        windowSwitch = intentHelper.getWindowSwitch();
        selectedPoi = intentHelper.getSelectedPoi();
        peopleSelectModel = intentHelper.getPeopleSelectModel();

        // Non-empty intent dates win; otherwise the last saved check-in selection is used.
        List<Date> dates = intentHelper.getDates();
        if (CollectionUtil.isNotEmpty(dates)) {
            this.dates = dates;
        } else {
            this.dates = LatestVisitHotelUtil.getHotelCheckinInfo().getSelectDates();
        }
        hotelFilterViewModel.dates.setValue(this.dates);


        if (peopleSelectModel != null) {
            hotelFilterViewModel.peopleSelectModel.setValue(peopleSelectModel);
        } else {
            // Default of two guests for the ViewModel only; mFilterConditions gets no counts in
            // this case.
            hotelFilterViewModel.peopleSelectModel.setValue(new PeopleSelectModel(2));
        }

        // init filterConditions
        mFilterConditions = new HotelFilterConditions();
        resetConditions();

    }

    @Override
    protected void initContentView() {

        super.initContentView();
        // Binding has to come first because every @BindView field below is null until then.
        ButterKnife.bind(this);

        paramsHelper = new SearchListParamsHelper();

        hotelListCommander = new HotelListCommander(this);
        hotelListCommander.setCityName(mCityName);
        hotelListCommander.setFilterConditions(mFilterConditions);
        // The filter bar view is attached now but stays hidden until loadFilters receives data.
        filterWidget.addView(hotelListCommander.getFilterBarContentView());

        // 获取筛选列表数据后才显示
        ViewUtil.hideView(filterWidget);

        tvDest.setText(mCityName);
        initDate();

        // The default snapshot is taken after initDate has set the dates but before the intent
        // keyword is applied, so the defaults carry no keyword.
        paramsHelper.setDefaultParams(mFilterConditions.getAllConditionsToMap());

        if (TextUtil.isNotEmpty(mKeyWords)) {
            // The keyword is set without a notify; the initial request still gets it because
            // setRequestParams below reads the conditions again.
            mFilterConditions.setKeyword(mKeyWords);
            ViewUtil.showView(ivClearIcon);
            hotelNameTv.setText(mKeyWords);
        }

        // map
        hotelFilterMapBoxHeaderWidget = new HotelFilterMapBoxHeaderWidget(this, appbar);
        hotelFilterMapBoxHeaderWidget.setFilterConditions(mFilterConditions);
        mapContainer.addView(hotelFilterMapBoxHeaderWidget.getContentView());

        initLiveData();

        initListener();

        // Gives the appbar a behavior whose drag callback always returns false, so touching the
        // appbar itself never drags it.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appbar.getLayoutParams();
        AppBarLayout.Behavior behavior = new AppBarLayout.Behavior();
        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(AppBarLayout appBarLayout) {
                return false;
            }
        });
        layoutParams.setBehavior(behavior);

        // Second snapshot, now including dates and keyword, used as the first request.
        paramsHelper.setRequestParams(mFilterConditions.getAllConditionsToMap());

        // After recreation the fragment manager has already restored the fragment, so adding a new
        // one would put two lists in the container.
        if (getSupportFragmentManager().findFragmentByTag("HotelRvResultFragment") != null) {
            hotelRvResultFragment = (HotelRvResultFragment) getSupportFragmentManager().findFragmentByTag("HotelRvResultFragment");
        } else {
            hotelRvResultFragment = new HotelRvResultFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment, hotelRvResultFragment, "HotelRvResultFragment");
            transaction.commit();
        }
        // Starts at the list page size; initWindowSwitch raises it to MAX_PAGE_LIMIT when OPEN_MAP
        // is set.
        hotelRvResultFragment.setPageLimit(MIN_PAGE_LIMIT);
        initWindowSwitch();
        hotelRvResultFragment.setSearchKey(paramsHelper, false);
        hotelRvResultFragment.setRequestCity(false, FROM_TYPE.HOTEL_LIST);

        // The fetch runs last because its callback uses the commander, the map widget and
        // filterWidget, which all exist only after the steps above.
        loadFilters();
    }

    /**
     * Each flag is tested on its own, so several can apply; popups are opened by index in the
     * order 0 for OPEN_POI, 1 for OPEN_STAR, 2 for OPEN_SORT.
     */
    private void initWindowSwitch() {
        // Example: windowSwitch 12 gives 12&8 == 8, which expands the map at 30 per page, and 12&4
        // == 4, which opens popup 0.
        if ((windowSwitch & OPEN_MAP) == OPEN_MAP) {
            // 拉高高
            hotelRvResultFragment.setPageLimit(MAX_PAGE_LIMIT);
            // 显示地图
            hotelFilterMapBoxHeaderWidget.expandMap(true);
        }
        if ((windowSwitch & OPEN_POI) == OPEN_POI) {
            hotelListCommander.showOrDismissPop(0);
        }

        if ((windowSwitch & OPEN_STAR) == OPEN_STAR) {
            hotelListCommander.showOrDismissPop(1);
        }

        if ((windowSwitch & OPEN_SORT) == OPEN_SORT) {
            hotelListCommander.showOrDismissPop(2);
        }
    }

    /**
     * Needs at least two dates; with fewer, the conditions and the labels keep their previous
     * values.
     */
    private void initDate() {
        if (CollectionUtil.isNotEmpty(dates) && dates.size() > 1) {
            // The conditions get the TimeUtil form of the dates, while the labels below show only
            // month and day.
            mFilterConditions.setChekin(TimeUtil.getSimpleTime(dates.get(0).getTime()));
            mFilterConditions.setCheckout(TimeUtil.getSimpleTime(dates.get(1).getTime()));
            String checkIn = new SimpleDateFormat("MM-dd").format(dates.get(0));
            String checkOut = new SimpleDateFormat("MM-dd").format(dates.get(1));
            inTv.setText(checkIn);
            outTv.setText(checkOut);
        }
    }

    /**
     * The toggle shows the mode you would switch to: the map icon and text while hidden or
     * collapsed, the list icon and text while expanded; collapse and expand also log an event,
     * hide does not.
     */
    private void initListener() {
        hotelFilterMapBoxHeaderWidget.setmListener(new HotelFilterMapBoxHeaderWidget.MapChange() {
            @Override
            public void hide() {
                mapChangeIv.setBackgroundResource(R.drawable.qh_ic_hotel_list_mapview);
                mapChangeTv.setText(getString(R.string.qh_map));
            }

            @Override
            public void collapse() {
                QyHotelConfig.getHotelUmeng().onEvent(HotelListFilterActivity.this, UmengHotelEvent.hotellist_map, "collapse");
                mapChangeIv.setBackgroundResource(R.drawable.qh_ic_hotel_list_mapview);
                mapChangeTv.setText(getString(R.string.qh_map));
            }

            @Override
            public void expand() {
                QyHotelConfig.getHotelUmeng().onEvent(HotelListFilterActivity.this, UmengHotelEvent.hotellist_map, "expand");
                mapChangeIv.setBackgroundResource(R.drawable.qh_ic_hotel_list);
                mapChangeTv.setText(getString(R.string.qh_list));
            }
        });
    }


    private void initLiveData() {
        // A POI change flows from the ViewModel to the filter bar, the map labels and the
        // conditions, then adjusts the map and reloads the list.
        hotelFilterViewModel.selectedPoi.observe(this, new Observer<HotelFilters.PoisBean>() {
            @Override
            public void onChanged(HotelFilters.PoisBean poisBean) {
                // 单个poi列表页刷新掉
                hotelListCommander.selectPoi(poisBean);
                // 单个poi，地图页面标签缩放
                hotelFilterMapBoxHeaderWidget.setSelectPoi(poisBean);

                mFilterConditions.setSelectedPoi(poisBean);

                // Unless the conditions are in area-search mode, the map reacts automatically:
                // with a POI a hidden map collapses, without one a collapsed map hides.
                if (!mFilterConditions.isSearchArea()) {
                    switchMapView(false);
                }
                if (mFilterConditions != null) {
                    mFilterConditions.notifyConditionsChanged();
                }
            }
        });

        // One-shot signal: after a reset it is set back to false, and that false reaches this
        // observer again but fails the if, so the reset runs once.
        hotelFilterViewModel.resetFilter.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    resetFilterWidget();
                    hotelFilterViewModel.resetFilter.setValue(false);
                }
            }
        });

        // Central reload path; every notifyConditionsChanged call in this class lands here.
        mFilterConditions.registerObserver(new HotelFilterConditions.HotelFilterObserver() {
            @Override
            public void onFilterConditionsChanged(HotelFilterConditions filterConditions) {
                super.onFilterConditionsChanged(filterConditions);

                LogMgr.e(filterConditions.toString());

                // The two checks cover complementary states: anything but EXPAND sends all
                // conditions at 10 per page, EXPAND sends the map conditions at 30 per page.
                if (hotelFilterMapBoxHeaderWidget.getMapState() != HotelFilterMapBoxHeaderWidget.MapState.EXPAND) {
                    hotelRvResultFragment.setPageLimit(MIN_PAGE_LIMIT);
                    paramsHelper.setRequestParams(filterConditions.getAllConditionsToMap());
                }
                if (hotelFilterMapBoxHeaderWidget.getMapState() == HotelFilterMapBoxHeaderWidget.MapState.EXPAND) {
                    // 拉高高
                    hotelRvResultFragment.setPageLimit(MAX_PAGE_LIMIT);
                    // 地图展开时使用地图的筛选参数
                    paramsHelper.setRequestParams(filterConditions.getMapConditionsToMap());
                }

                // Passes true here, while the first call in initContentView passes false.
                hotelRvResultFragment.setSearchKey(paramsHelper, true);
            }
        });
    }

    private void loadFilters() {
        // Without a network the method returns silently, so the filter bar stays hidden and no
        // POIs reach the map.
        if (DeviceUtil.isNetworkDisable()) {
            return;
        }
        // Filters are requested for the current mCity, so running this again after a destination
        // change loads the new city's options.
        QyerRequest qyerRequest = QyerReqFactory.newGet(HotelApi.URL_APP_API_FETCH, HotelListFetch.class, HotelHtpUtil.getHotelFilters(mCity));
        JoyHttp.getLauncher().launchRefreshOnly(qyerRequest)
                .subscribe(new Action1<HotelListFetch>() {
                    @Override
                    public void call(HotelListFetch hotelSearchFetch) {
                        if (hotelSearchFetch != null) {
                            mHotelFilters = hotelSearchFetch.getFilters();
                            cityModel = hotelSearchFetch.getCity();

                            hotelListCommander.setDataSource(mHotelFilters);
                            // POIs go onto the map only once both the map and its style are
                            // loaded; the callback reads mHotelFilters at that moment, which may
                            // be a newer response if loadFilters has run again.
                            hotelFilterMapBoxHeaderWidget.getMapView().getMapAsync(new OnMapReadyCallback() {
                                @Override
                                public void onMapReady(MapboxMap mapboxMap) {
                                    mapboxMap.getStyle(new Style.OnStyleLoaded() {
                                        @Override
                                        public void onStyleLoaded(Style style) {
                                            hotelFilterMapBoxHeaderWidget.setPoiList(mHotelFilters.getPois());
                                        }
                                    });
                                }
                            });
                            // Runs right away, without waiting for the map callback above.
                            initSelectPoi(mHotelFilters);
                            ViewUtil.showView(filterWidget);
                        }
                    }
                }, new JoyErrorAction() {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }

                    @Override
                    public void call(JoyError error) {
                        super.call(error);
                    }
                });
    }

    /**
     * Matches the caller's POI by id against the response so the ViewModel holds the list's own
     * instance; if nothing matches, the caller's POI is appended and the bar is refreshed so it
     * can be shown.
     */
    private void initSelectPoi(HotelFilters hotelFilters) {

        if (selectedPoi == null) {
            return;
        }
        for (HotelFilters.PoisBean poisBean : hotelFilters.getPois()) {
            // Example: a caller POI whose id equals the element at index 3 selects that element;
            // with no match it is added at the end and the last index is selected.
            if (poisBean.getId().equals(selectedPoi.getId())) {
                hotelFilterViewModel.selectedPoi.setValue(poisBean);
                selectedPoi = null;
                break;
            }
        }
        if (selectedPoi != null) {
            hotelFilters.getPois().add(selectedPoi);
            hotelListCommander.setDataSource(hotelFilters);
            hotelFilterViewModel.selectedPoi.setValue(hotelFilters.getPois().get(hotelFilters.getPois().size() - 1));
            selectedPoi = null;
        }
    }


    /**
     * The ifs are independent; each view id matches at most one branch.
     */
    @OnClick({R.id.leftBack, R.id.searchLayout, R.id.mapChangeIv, R.id.mapChangeTv, R.id.ivClearIcon, R.id.liveLayout, R.id.tvDest})
    void onClick(View view) {
        if (view.getId() == R.id.leftBack) {
            backEvent();
        }
        if (view.getId() == R.id.searchLayout) {
            QyHotelConfig.getHotelUmeng().onEvent(this, UmengHotelEvent.hotellist_search);
            // The current check-in and check-out from the conditions are passed along to the name
            // search.
            HotelSearchNameActivity.startActivityForResult(HotelListFilterActivity.this, INTENT_REQUEST_CODE_SEARCH_BY_NAME, mCity, mCityName, mFilterConditions.getChekin(), mFilterConditions.getCheckout());
        }
        if (view.getId() == R.id.ivClearIcon) {
            ViewUtil.goneView(ivClearIcon);
            // Restores the search-box placeholder and clears the keyword to an empty string, then
            // reloads and saves the current search settings.
            hotelNameTv.setText("搜索酒店名");
            mFilterConditions.setKeyword("");
            mFilterConditions.notifyConditionsChanged();
            resetSavedHotelCondition();
        }
        if (view.getId() == R.id.mapChangeIv || view.getId() == R.id.mapChangeTv) {
            // Clicks cycle the map: without a POI, HIDE expands and COLLAPSE or EXPAND hides; with
            // a POI, HIDE or COLLAPSE expands and EXPAND hides.
            switchMapView(true);
        }
        if (view.getId() == R.id.liveLayout) {
            QyHotelConfig.getHotelUmeng().onEvent(this, UmengHotelEvent.hotellist_date);
            // Passes the current dates when there are any, so the picker opens on them.
            if (CollectionUtil.isNotEmpty(dates)) {
                DateSelectActivity.startActivity4Result(this, dates);
            } else {
                DateSelectActivity.startActivity4Result(this);
            }
        }
        if (view.getId() == R.id.tvDest) {
            SearchHotelActivity.startActivityForResultWithFragment(this, 0, intentHelper, REQUEST_CODE_HOTEL_DEST);
        }
    }

    /**
     * Back first closes an expanded map and leaves only from other states; super.onBackPressed is
     * called directly because onBackPressed itself routes here.
     */
    private void backEvent() {
        if (hotelFilterMapBoxHeaderWidget.getMapState() == HotelFilterMapBoxHeaderWidget.MapState.EXPAND) {
            hotelFilterMapBoxHeaderWidget.hideMap(true);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Restores the search box and the destination label from the current mCity fields, rebuilds
     * the conditions, refetches filters and clears the POI.
     */
    private void resetFilterWidget() {

        ViewUtil.goneView(ivClearIcon);
        hotelNameTv.setText("搜索酒店名");

        tvDest.setText(mCityName);
        hotelListCommander.setCityName(mCityName);
        resetConditions();
        loadFilters();
        // Setting null fires the selectedPoi observer for an active lifecycle, which clears the
        // POI everywhere and notifies the conditions.
        hotelFilterViewModel.selectedPoi.setValue(null);
    }

    /**
     * Clears everything and then puts back only dates, city, source and guests, so the keyword and
     * the POI come back empty.
     */
    private void resetConditions() {
        mFilterConditions.clearConditions();
        mFilterConditions.setChekin(TimeUtil.getSimpleTime(dates.get(0).getTime()));
        mFilterConditions.setCheckout(TimeUtil.getSimpleTime(dates.get(1).getTime()));
        mFilterConditions.setCity_id(mCity);
        mFilterConditions.setCity_name(mCityName);
        mFilterConditions.setFrom_key(mFromKey);
        mFilterConditions.setFromPage(mFromPage);
        // Guest counts are copied only when the caller supplied a model; the ViewModel default is
        // not used here.
        if (peopleSelectModel != null) {
            mFilterConditions.setAdult_count(peopleSelectModel.getAdultCount());
            mFilterConditions.setChildren_count(peopleSelectModel.getChildrenCount());
            mFilterConditions.setChildren_detail(peopleSelectModel.getChildrenDetail());
        }
    }

    /**
     * 根据当前地图状态和是否选中poi切换地图的展开、收起和隐藏
     *
     * @param isClick
     */
    private void switchMapView(boolean isClick) {
        // Clicks cycle through the states, while automatic calls only move between HIDE and
        // COLLAPSE and never touch an expanded map.
        HotelFilterMapBoxHeaderWidget.MapState mapState = hotelFilterMapBoxHeaderWidget.getMapState();

        if (hotelFilterViewModel.selectedPoi.getValue() != null) {
            if (isClick) {
                if (mapState == HotelFilterMapBoxHeaderWidget.MapState.HIDE) {
                    hotelFilterMapBoxHeaderWidget.expandMap(isClick);
                } else if (mapState == HotelFilterMapBoxHeaderWidget.MapState.COLLAPSE) {
                    hotelFilterMapBoxHeaderWidget.expandMap(isClick);
                } else {
                    hotelFilterMapBoxHeaderWidget.hideMap(isClick);
                }
            } else {
                // Automatic with a POI: only HIDE changes, to COLLAPSE.
                if (mapState == HotelFilterMapBoxHeaderWidget.MapState.HIDE) {
                    hotelFilterMapBoxHeaderWidget.collapseMap(isClick);
                }
            }
        } else {
            if (isClick) {
                if (mapState == HotelFilterMapBoxHeaderWidget.MapState.HIDE) {
                    hotelFilterMapBoxHeaderWidget.expandMap(isClick);
                } else if (mapState == HotelFilterMapBoxHeaderWidget.MapState.COLLAPSE) {
                    hotelFilterMapBoxHeaderWidget.hideMap(isClick);
                } else {
                    hotelFilterMapBoxHeaderWidget.hideMap(isClick);
                }
            } else {
                // Automatic without a POI: only COLLAPSE changes, to HIDE.
                if (mapState == HotelFilterMapBoxHeaderWidget.MapState.COLLAPSE) {
                    hotelFilterMapBoxHeaderWidget.hideMap(isClick);
                }
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The commander sees every result first, including other request codes and cancelled
        // results.
        hotelListCommander.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or a missing Intent skips all branches below.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case INTENT_REQUEST_CODE_SEARCH_BY_NAME:
                    try {
                        String keyWords = data.getStringExtra(KEY_WORDS);
                        HotelFilters.PoisBean poisBean = data.getParcelableExtra("poi");
                        // Reset comes first because it clears the conditions; the keyword is
                        // applied after it so that it survives.
                        if (TextUtil.isNotEmpty(keyWords)) {
                            resetFilterWidget();
                            mFilterConditions.setKeyword(keyWords);
                            ViewUtil.showView(ivClearIcon);
                            hotelNameTv.setText(keyWords);
                        }
                        // The returned POI is matched by id against the loaded list; it is ignored
                        // if filters haven't loaded or no id matches.
                        if (mHotelFilters != null && CollectionUtil.isNotEmpty(mHotelFilters.getPois()) && poisBean != null) {
                            for (int i = 0; i < mHotelFilters.getPois().size(); i++) {
                                if (mHotelFilters.getPois().get(i).getId().equals(poisBean.getId())) {
                                    hotelFilterViewModel.selectedPoi.setValue(mHotelFilters.getPois().get(i));
                                    break;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case REQUEST_CODE_CHANGE_DATE:
                    try {
                        // The picker returns the list under "data01"; initDate then updates the
                        // conditions and the labels before the reload and the save.
                        dates = (List<Date>) data.getSerializableExtra("data01");
                        hotelFilterViewModel.dates.setValue(dates);
                        initDate();
                        mFilterConditions.notifyConditionsChanged();
                        resetSavedHotelCondition();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case REQUEST_CODE_HOTEL_DEST:
                    try {
                        HotelSearchRecommend hotelSearchRecommend = data.getParcelableExtra("hotelBean");

                        if (hotelSearchRecommend != null) {
                            mCity = hotelSearchRecommend.getCity_id();
                            // For a hotel the city label is the hotel's city and the hotel name
                            // becomes the keyword; otherwise the picked name is used as the city
                            // name.
                            mCityName = hotelSearchRecommend.isHotel() ? hotelSearchRecommend.getCity_name() : hotelSearchRecommend.getName();
                            resetFilterWidget();

                            if (hotelSearchRecommend.isHotel()) {
                                mKeyWords = hotelSearchRecommend.getName();
                                mFilterConditions.setKeyword(mKeyWords);
                                ViewUtil.showView(ivClearIcon);
                                hotelNameTv.setText(mKeyWords);
                            }

                            // Stores the new destination with the current guests and the check-in
                            // and check-out times.
                            LatestVisitHotelUtil.changeHotelSearchCondition(hotelSearchRecommend, peopleSelectModel, dates.get(0).getTime(), dates.get(1).getTime());

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }


    /**
     * 点击编辑信息后，更新本地的搜索条件，保持更新的条件与编辑前的条件统一
     */
    private void resetSavedHotelCondition() {
        // Saves only when the last filter response was for the current city; right after a
        // destination change cityModel still holds the old city, so nothing is saved until
        // loadFilters returns.
        if (cityModel != null && TextUtils.equals(cityModel.getCity_id(), mCity)) {
            LatestVisitHotelUtil.changeHotelSearchConditionType(cityModel, dates.get(0).getTime(), dates.get(1).getTime(), peopleSelectModel);
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // The map widget is created in initContentView, so each lifecycle forward checks for null
        // before calling it.
        if (hotelFilterMapBoxHeaderWidget != null) {
            hotelFilterMapBoxHeaderWidget.onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (hotelFilterMapBoxHeaderWidget != null) {
            hotelFilterMapBoxHeaderWidget.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (hotelFilterMapBoxHeaderWidget != null) {
            hotelFilterMapBoxHeaderWidget.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (hotelFilterMapBoxHeaderWidget != null) {
            hotelFilterMapBoxHeaderWidget.onStop();
        }
    }

    @Override
    public void onBackPressed() {
        // Routes the system back button through the same map-first logic as the on-screen back
        // icon.
        backEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (hotelFilterMapBoxHeaderWidget != null) {
            hotelFilterMapBoxHeaderWidget.onDestroy();
        }
    }

    /**
     * The extra key must match the one read in initData.
     */
    public static void startActivity(Context context, HotelListIntentHelper intentHelper) {
        Intent intent = new Intent(context, HotelListFilterActivity.class);
        intent.putExtra("HotelListIntentHelper", intentHelper);
        context.startActivity(intent);
    }

    /**
     * Parcelable bundle of launch arguments; each constructor fills a subset, and fields it skips
     * stay null or 0.
     */
    public static class HotelListIntentHelper implements Parcelable {

        private String country_id;
        private String cityId;
        private String cityName;
        private String keyWords;
        private List<Date> dates;
        private String from_key;
        private String fromPage;
        private int windowSwitch;
        // 单个的poi数据
        private HotelFilters.PoisBean selectedPoi;

        private PeopleSelectModel peopleSelectModel;

        public HotelListIntentHelper(String cityId, String cityName) {
            this.cityId = cityId;
            this.cityName = cityName;
        }

        public HotelListIntentHelper(String cityId, String cityName, HotelFilters.PoisBean selectedPoi) {
            this.cityId = cityId;
            this.cityName = cityName;
            this.selectedPoi = selectedPoi;
        }

        public HotelListIntentHelper(String cityId, String cityName, List<Date> dates) {
            this.cityId = cityId;
            this.cityName = cityName;
            this.dates = dates;
        }

        public HotelListIntentHelper(String cityId, String cityName, List<Date> dates, int windowSwitch) {
            this.cityId = cityId;
            this.cityName = cityName;
            this.dates = dates;
            this.windowSwitch = windowSwitch;
        }

        /**
         * This overload takes country_id as the second argument, so cityName stays null and the
         * destination label starts empty.
         */
        public HotelListIntentHelper(String cityId, String country_id, List<Date> dates, PeopleSelectModel peopleSelectModel) {
            this.cityId = cityId;
            this.country_id = country_id;
            this.dates = dates;
            this.peopleSelectModel = peopleSelectModel;
        }

        public HotelListIntentHelper(String cityId, String cityName, List<Date> dates, PeopleSelectModel peopleSelectModel, String from_key) {
            this.cityId = cityId;
            this.cityName = cityName;
            this.dates = dates;
            this.peopleSelectModel = peopleSelectModel;
            this.from_key = from_key;
        }

        public HotelListIntentHelper(String cityId, String cityName, List<Date> dates, String from_key, String fromPage) {
            this.cityId = cityId;
            this.cityName = cityName;
            this.dates = dates;
            this.from_key = from_key;
            this.fromPage = fromPage;
        }

        public HotelListIntentHelper(String cityId, String cityName, List<Date> dates, String from_key, String fromPage, PeopleSelectModel peopleSelectModel) {
            this.cityId = cityId;
            this.cityName = cityName;
            this.dates = dates;
            this.from_key = from_key;
            this.fromPage = fromPage;
            this.peopleSelectModel = peopleSelectModel;
        }

        public HotelListIntentHelper(String cityId, String cityName, String keyWords, List<Date> dates, String fromPage) {
            this.cityId = cityId;
            this.cityName = cityName;
            this.keyWords = keyWords;
            this.dates = dates;
            this.fromPage = fromPage;
        }

        public HotelListIntentHelper(String cityId, String cityName, String keyWords, List<Date> dates, String fromPage, PeopleSelectModel peopleSelectModel) {
            this.cityId = cityId;
            this.cityName = cityName;
            this.keyWords = keyWords;
            this.dates = dates;
            this.fromPage = fromPage;
            this.peopleSelectModel = peopleSelectModel;
        }

        public String getCountry_id() {
            return country_id;
        }

        public void setCountry_id(String country_id) {
            this.country_id = country_id;
        }

        /**
         * Returns the same field as getCityId.
         */
        public String getCity_id() {
            return cityId;
        }

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getKeyWords() {
            return keyWords;
        }

        public void setKeyWords(String keyWords) {
            this.keyWords = keyWords;
        }

        public List<Date> getDates() {
            return dates;
        }

        public void setDates(List<Date> dates) {
            this.dates = dates;
        }

        /**
         * Gives yyyy-MM-dd only when there are exactly two dates and an empty string otherwise,
         * while initDate accepts any list of two or more.
         */
        public String getCheckIn() {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            return CollectionUtil.size(dates) == 2 ? dateFormat.format(dates.get(0)) : "";
        }

        public String getCheckout() {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            return CollectionUtil.size(dates) == 2 ? dateFormat.format(dates.get(1)) : "";
        }

        public String getFrom_key() {
            return from_key;
        }

        public void setFrom_key(String from_key) {
            this.from_key = from_key;
        }

        public String getFromPage() {
            return fromPage;
        }

        public void setFromPage(String fromPage) {
            this.fromPage = fromPage;
        }

        public int getWindowSwitch() {
            return windowSwitch;
        }

        public void setWindowSwitch(int windowSwitch) {
            this.windowSwitch = windowSwitch;
        }

        public HotelFilters.PoisBean getSelectedPoi() {
            return selectedPoi;
        }

        public void setSelectedPoi(HotelFilters.PoisBean selectedPoi) {
            this.selectedPoi = selectedPoi;
        }

        public PeopleSelectModel getPeopleSelectModel() {
            return peopleSelectModel;
        }

        public void setPeopleSelectModel(PeopleSelectModel peopleSelectModel) {
            this.peopleSelectModel = peopleSelectModel;
        }

        /**
         * Parcelable factory used by getParcelableExtra to rebuild the helper through the Parcel
         * constructor.
         */
        public static final Creator<HotelListIntentHelper> CREATOR = new Creator<HotelListIntentHelper>() {
            @Override
            public HotelListIntentHelper createFromParcel(Parcel in) {
                return new HotelListIntentHelper(in);
            }

            @Override
            public HotelListIntentHelper[] newArray(int size) {
                return new HotelListIntentHelper[size];
            }
        };

        public HotelListIntentHelper() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order must match the Parcel constructor exactly: cityId, country_id, cityName,
         * keyWords, dates, from_key, fromPage, windowSwitch, selectedPoi, peopleSelectModel.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.cityId);
            dest.writeString(this.country_id);
            dest.writeString(this.cityName);
            dest.writeString(this.keyWords);
            dest.writeList(this.dates);
            dest.writeString(this.from_key);
            dest.writeString(this.fromPage);
            dest.writeInt(this.windowSwitch);
            dest.writeParcelable(this.selectedPoi, flags);
            dest.writeParcelable(this.peopleSelectModel, flags);
        }

        protected HotelListIntentHelper(Parcel in) {
            this.cityId = in.readString();
            this.country_id = in.readString();
            this.cityName = in.readString();
            this.keyWords = in.readString();
            // Always a list after unparcelling; if the sender had null dates it stays empty, and
            // initData then falls back to the saved dates.
            this.dates = new ArrayList<Date>();
            in.readList(this.dates, Date.class.getClassLoader());
            this.from_key = in.readString();
            this.fromPage = in.readString();
            this.windowSwitch = in.readInt();
            this.selectedPoi = in.readParcelable(HotelFilters.PoisBean.class.getClassLoader());
            this.peopleSelectModel = in.readParcelable(PeopleSelectModel.class.getClassLoader());
        }
    }
}
