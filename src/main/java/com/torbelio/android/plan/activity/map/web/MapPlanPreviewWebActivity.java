/*
 * Shows a plan on a Baidu map with a horizontal tab bar above it. Tab 0 shows the plan's cities
 * passed in the Intent. Each later tab downloads one day's detail and shows that day's events
 * instead. mListCitys keeps the untouched city list, and mCurLists is the working list.
 * showOneDayMap may trim mCurLists and day results replace it; refreshMap clears the map and
 * redraws whatever mCurLists holds. The head-city TextView toggles whether the first and last
 * cities are trimmed, and it is visible only on the whole-plan tab.
 */
package com.torbelio.android.plan.activity.map.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rentalor.http.task.listener.QyerJsonListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ToastUtil;
import com.rentalor.util.ViewUtil;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.joy.utils.DensityUtil;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.aframe.QyerActionBarActivity;
import com.torbelio.android.plan.activity.map.MapOverlaysFactory;
import com.torbelio.android.plan.activity.map.MapType;
import com.torbelio.android.plan.bean.City;
import com.torbelio.android.plan.bean.EventInfo;
import com.torbelio.android.plan.bean.OneDay;
import com.torbelio.android.plan.bean.Plan;
import com.torbelio.android.plan.httptask.httputils.PlanHttpUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 行程预览 Activity
 */
public class MapPlanPreviewWebActivity extends QyerActionBarActivity {

    /**
     * Intent extra keys: KEY_DATA0 holds the city beans, KEY_DATA1 the one-day ids, KEY_PLAN_ID
     * the plan id used in day requests, and KEY_FROM_TYPE the MapType.
     */
    public static final String KEY_DATA0 = "DATA0";
    public static final String KEY_DATA1 = "DATA1";
    public static final String KEY_FROM_TYPE = "FROM_FROM_TYPE";
    public static final String KEY_PLAN_ID = "PLAN_ID";

    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvShowHeadCity)
    TextView mTvShowHeadCity;

    private BaiduMap mBaiduMap;
    private MapNaviAdapter mMapNaviAdapter = null;
    private MapType mMapType = null;
    private String mPlanId = "";
    /**
     * mListCitys is never modified after initData; mCurLists is rebuilt from it whenever the
     * whole-plan view must start again from all cities.
     */
    private ArrayList<MapWebBean> mListCitys = null;
    private ArrayList<MapWebBean> mCurLists = null;
    /**
     * One id per day; the id at index i belongs to tab i + 1, since tab 0 is the whole plan.
     */
    private ArrayList<String> mListOneDayIds = null;
    private ArrayList<String> mListTitle = null;

    /**
     * When true, showOneDayMap removes the first and last entries of mCurLists before drawing.
     */
    private Boolean mIsShowHeadCity = false;

    /**
     * Toggles the selected state and the flag together. mCurLists is then reset from the full city
     * list, because showOneDayMap trims in place. Without the reset, repeated taps would keep
     * shrinking the list.
     */
    @OnClick(R.id.tvShowHeadCity)
    void onClick(TextView tvShowHeadCity) {
        if (tvShowHeadCity.isSelected()) {
            tvShowHeadCity.setSelected(false);
            mIsShowHeadCity = false;
        } else {
            tvShowHeadCity.setSelected(true);
            mIsShowHeadCity = true;
        }
        // Collections.copy needs a destination at least as long as the source, so the list is
        // first filled with nulls of the same size. For example, four cities give four nulls, and
        // each one is overwritten. The beans themselves are shared, not cloned.
        MapWebBean[] copyList = new MapWebBean[mListCitys.size()];
        mCurLists = new ArrayList<>(Arrays.asList(copyList));
        Collections.copy(mCurLists, mListCitys);
        showOneDayMap();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_map_palnpreview);
    }

    @Override
    protected void initData() {
        mMapType = (MapType) getIntent().getSerializableExtra(KEY_FROM_TYPE);

        // Only TYPE_PLANPREVIEW fills the lists; any other type leaves them null.
        if (mMapType == MapType.TYPE_PLANPREVIEW) {
            mPlanId = getIntent().getStringExtra(KEY_PLAN_ID);
            mListCitys = (ArrayList<MapWebBean>) getIntent().getSerializableExtra(KEY_DATA0);
            mListOneDayIds = (ArrayList<String>) getIntent().getSerializableExtra(KEY_DATA1);
            MapWebBean[] copyList = new MapWebBean[mListCitys.size()];
            mCurLists = new ArrayList<>(Arrays.asList(copyList));
            Collections.copy(mCurLists, mListCitys);

            // Titles line up with tabs: with three day ids the list is [txt_all_plan, day "1", day
            // "2", day "3"].
            mListTitle = new ArrayList<>();
            mListTitle.add(0, getString(R.string.txt_all_plan));
            for (int i = 0; i < mListOneDayIds.size(); i++) {
                mListTitle.add(getString(R.string.txt_day, (i + 1) + ""));
            }
        }
    }
    // INIT

    @Override
    protected void initTitleView() {
        setSupportActionBar(getToolbar());
        addTitleLeftBackView();
        getToolbar().setTitle(R.string.activity_title_plan_map);
        setElevationShow(false);
    }

    @Override
    protected void initContentView() {
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                showOneDayMap();
            }
        });
        // The tab bar is built after the map-loaded callback is registered; the two do not depend
        // on each other.
        initRecycleView();
    }

    private void initRecycleView() {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // 设置adapter
        mMapNaviAdapter = new MapNaviAdapter(mListTitle);
        mRecyclerView.setAdapter(mMapNaviAdapter);
        //点击事件
        mMapNaviAdapter.setOnItemViewClickTListener((position, v, obj) -> {
            if (position == 0) {
                MapWebBean[] copyList = new MapWebBean[mListCitys.size()];
                mCurLists = new ArrayList<>(Arrays.asList(copyList));
                Collections.copy(mCurLists, mListCitys);
                ViewUtil.showView(mTvShowHeadCity);
                // This redraws the full copy directly, so the toggle's trimming in showOneDayMap
                // is not applied here.
                refreshMap();
            } else {
                if (DeviceUtil.isNetworkEnable()) {
                    doLoadOneDay(mListOneDayIds.get(position-1));
                } else {
                    showToast(R.string.error_no_network);
                }
            }
            // Rebinds every tab after each click.
            mMapNaviAdapter.notifyDataSetChanged();
        });
    }

    /**
     * 地图Marker点击监听
     */
    private BaiduMap.OnMarkerClickListener markerClickListener = new BaiduMap.OnMarkerClickListener() {

        @Override
        public boolean onMarkerClick(Marker marker) {
            showMarkerInfoWindow(marker);
            return true;
        }
    };

    private void showMarkerInfoWindow(Marker marker) {
        View infoWindowView = MapOverlaysFactory.createInfoWindowView(this, marker, mBaiduMap);
        mBaiduMap.hideInfoWindow();
        InfoWindow infoWindow = new InfoWindow(infoWindowView, marker.getPosition(),
                DensityUtil.dip2px(-34F));
        marker.showInfoWindow(infoWindow);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(marker.getPosition()));
    }

    /**
     * clear removes all overlays and open info windows before redrawing. The marker listener is
     * detached and then set again at the end. An empty mCurLists leaves the map blank.
     */
    public void refreshMap() {
        mBaiduMap.clear();
        mBaiduMap.removeMarkerClickListener(markerClickListener);

        if (CollectionUtil.isEmpty(mCurLists)) {
            return;
        }
        if (CollectionUtil.size(mCurLists) > 1) {
            OverlayOptions overlayOptions = MapOverlaysFactory
                    .createLineOverlayOption(mCurLists);
            if (overlayOptions != null) {
                mBaiduMap.addOverlay(overlayOptions);
            }
        }

        mBaiduMap.addOverlays(MapOverlaysFactory.createMarkerOverlayOptions(mCurLists));
        mBaiduMap.animateMapStatus(MapOverlaysFactory.setBounds(mCurLists));
        mBaiduMap.setOnMarkerClickListener(markerClickListener);

        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                mBaiduMap.hideInfoWindow();
            }

            @Override
            public void onMapPoiClick(MapPoi mapPoi) {
            }
        });
    }

    /**
     * Trims mCurLists in place when the flag is set. With four entries [A, B, C, D], the last is
     * removed and then the first, leaving [B, C]. A single entry skips the last-removal and loses
     * index 0, so refreshMap then draws an empty map. An empty list skips all of this and leaves
     * the map unchanged.
     */
    private void showOneDayMap() {
        if (CollectionUtil.isNotEmpty(mCurLists)) {
            if (mIsShowHeadCity) {
                if (mCurLists.size() > 1) {
                    mCurLists.remove(mCurLists.size() - 1);
                }
                mCurLists.remove(0);
            }
            refreshMap();
        }
    }

    @Override
    protected void onResume() {
        if (null != mMapView) {
            mMapView.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (null != mMapView) {
            mMapView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The MapView is destroyed and the activity's lists, adapter and view references are
        // dropped.
        if (null != mMapView) {
            mMapView.onDestroy();
            mMapNaviAdapter = null;
            mMapType = null;
            mPlanId = "";
            mListCitys = null;
            mCurLists = null;
            mListOneDayIds = null;
            mListTitle = null;
            mRecyclerView = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Every day request uses this one id, which is passed to abortHttpTask before each new
     * executeHttpTask.
     */
    public static final int HTTP_LOAD_ONEDAY = 273;

    private void doLoadOneDay(String oneDayId) {
        abortHttpTask(HTTP_LOAD_ONEDAY);
        // The request URL comes from the plan id read in initData and the tapped day's id.
        executeHttpTask(HTTP_LOAD_ONEDAY, PlanHttpUtil.getOneDayDetail(mPlanId, oneDayId), new QyerJsonListener<OneDay>(OneDay.class) {

            @Override
            public void onTaskPre() {
                showLoadingDialog();
            }

            @Override
            public void onTaskResult(OneDay oneDay) {
                dismissLoadingDialog();
                ViewUtil.goneView(mTvShowHeadCity);
                mCurLists = refreshOnedayEvent(oneDay.getEventInfoList());
                refreshMap();
            }

            @Override
            public void onTaskFailed(int errorType, String errorMessage) {
                // The loading dialog is closed and the server's error message is shown; the map
                // keeps its previous content.
                dismissLoadingDialog();
                showToast(errorMessage);
            }
        });
    }


    /**
     * Each city with a nonzero latitude and longitude becomes a bean with category 1, and its
     * position is the city's index before filtering. The Intent is filled in all cases but started
     * only when at least one city was kept. Otherwise tips_custom_city_no_latlng is toasted.
     */
    public static void starActivity4PlanPreview(Activity activity, Plan plan) {
        Intent intent = new Intent(activity, MapPlanPreviewWebActivity.class);
        ArrayList<MapWebBean> mapJsonBeenList = new ArrayList<>();
        ArrayList<City> listCity = plan.getNoCustomCityList();
        for (int i = 0; i < listCity.size(); i++) {
            MapWebBean bean = new MapWebBean();
            City city = listCity.get(i);
            bean.setId(city.getId());
            bean.setPosition(i);
            bean.setCn_name(city.getCn_name());
            bean.setEn_name(city.getEn_name());
            bean.setLat(city.getLat());
            bean.setLng(city.getLng());
            bean.setPic(city.getBigPhoto());
            bean.setCategory(1);

            if (bean.getLat() != 0 && bean.getLng() != 0) {
                mapJsonBeenList.add(bean);
            }
        }
        intent.putExtra(KEY_PLAN_ID, plan.getId());
        intent.putExtra(KEY_DATA0, mapJsonBeenList);
        intent.putExtra(KEY_DATA1, plan.getListOneDayIds());
        intent.putExtra(KEY_FROM_TYPE, MapType.TYPE_PLANPREVIEW);
        if (mapJsonBeenList.size() > 0) {
            activity.startActivity(intent);
        } else {
            ToastUtil.showToast(R.string.tips_custom_city_no_latlng);
        }
    }

    /**
     * Uses the same event-to-bean conversion and zero-coordinate filter as the starters in
     * MapOneDayWebActivity. Unlike them, it returns the list even when it is empty, after the
     * toast.
     */
    private ArrayList<MapWebBean> refreshOnedayEvent(List<EventInfo> list) {
        ArrayList<MapWebBean> mapJsonBeenList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            EventInfo eventInfo = list.get(i);
            MapWebBean bean = new MapWebBean();
            bean.setId(eventInfo.getPid());
            bean.setLat(eventInfo.getLat());
            bean.setLng(eventInfo.getLng());
            if (eventInfo.isTraffic()) {
                bean.setCn_name(eventInfo.getPoi_name());
                bean.setCategory(77);
            } else {
                bean.setCn_name(eventInfo.getCn_name());
                bean.setEn_name(eventInfo.getEn_name());
                bean.setCategory(eventInfo.getCatetypeid());
            }
            bean.setCsys(eventInfo.getCsys());
            bean.setPic(eventInfo.getPic_big());
            bean.setPosition(i);
            bean.setStrObj(eventInfo.getGradeStr());

            if (bean.getLat() != 0 && bean.getLng() != 0) {
                mapJsonBeenList.add(bean);
            }
        }
        if (mapJsonBeenList.size() == 0) {
            ToastUtil.showToast(R.string.tips_no_latlng);
        }
        return mapJsonBeenList;
    }


}
