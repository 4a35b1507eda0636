/*
 * Shows one ordered list of trip stops on a Baidu map that fills the whole screen. The static
 * starters convert EventInfo lists into MapWebBean points, drop points without coordinates, and
 * put the list, a title and a MapType into the Intent. initData reads those extras back, and
 * initTitleView builds the toolbar title from them. initContentView waits for the map to report it
 * has loaded and then calls showOneDayMap. That method draws a connecting line, the markers and
 * the zoom-to-fit from the list initData stored.
 */
package com.torbelio.android.plan.activity.map.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.ToastUtil;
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
import com.torbelio.android.plan.bean.EventInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 行程 地图浏览
 */
public class MapOneDayWebActivity extends QyerActionBarActivity {

    /**
     * Intent extra keys: KEY_DATA0 carries an ArrayList of MapWebBean, KEY_FROM_TYPE a MapType,
     * and KEY_MAP_NAME the text placed before the map suffix in the title.
     */
    public static final String KEY_DATA0 = "DATA0";
    public static final String KEY_FROM_TYPE = "FROM_FROM_TYPE";
    public static final String KEY_MAP_NAME = "MAP_TITLE";
    public static final String KEY_PLAN_ID = "PLAN_ID";

    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private MapType mMapType = null;
    private String mTitle = "";
    /**
     * Points to draw, in trip order; when built by the starters, every entry has a nonzero
     * latitude and longitude.
     */
    private ArrayList<MapWebBean> mMapJsonBeenList4NearBy = null;
    private Context mContext = null;
    private boolean isRed = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The MapView is created in code and becomes the entire content view, so no layout file is
        // involved; initContentView later takes the BaiduMap from it.
        mMapView = new MapView(mContext);
        setContentView(mMapView);

    }

    @Override
    protected void initData() {
        mMapType = (MapType) getIntent().getSerializableExtra(KEY_FROM_TYPE);
        mTitle = getIntent().getStringExtra(KEY_MAP_NAME);

        mMapJsonBeenList4NearBy = (ArrayList<MapWebBean>) getIntent().getSerializableExtra(KEY_DATA0);

        // TYPE_ONEDAY sets isRed to true and TYPE_DAYTOUR sets it to false; any other or missing
        // type keeps the field's initial true.
        if (mMapType == MapType.TYPE_ONEDAY) {
            isRed = true;
        } else if (mMapType == MapType.TYPE_DAYTOUR) {
            isRed = false;
        }
    }

    @Override
    protected void initTitleView() {

        setSupportActionBar(getToolbar());
        addTitleLeftBackView();
        getToolbar().setTitle(mTitle + getString(R.string.txt_map));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void initContentView() {
        mBaiduMap = mMapView.getMap();
        // Overlays are added only after the map signals it has loaded, through showOneDayMap.
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                showOneDayMap();
            }
        });
    }

    /**
     * 地图Marker点击监听
     */
    private BaiduMap.OnMarkerClickListener markerClickListener = new BaiduMap.OnMarkerClickListener() {

        @Override
        public boolean onMarkerClick(Marker marker) {
            showMarkerInfoWindow(marker);
            // Returning true reports the marker click as handled by this listener.
            return true;
        }
    };

    /**
     * Only one info window is open at a time: any open one is hidden first. The new window is
     * anchored at the marker with a -34dp offset converted to pixels, and the map then animates so
     * the marker becomes the centre.
     */
    private void showMarkerInfoWindow(Marker marker) {
        View infoWindowView = MapOverlaysFactory.createInfoWindowView(this, marker, mBaiduMap);
        mBaiduMap.hideInfoWindow();
        InfoWindow infoWindow = new InfoWindow(infoWindowView, marker.getPosition(),
                DensityUtil.dip2px(-34F));
        marker.showInfoWindow(infoWindow);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(marker.getPosition()));
    }

    /**
     * Returns early with nothing drawn when the list is empty. A polyline is added only for two or
     * more points, because one point cannot form a line. Every point gets a marker, and the camera
     * animates to the bounds of all points.
     */
    public void showOneDayMap() {
        if (CollectionUtil.isEmpty(mMapJsonBeenList4NearBy)) {
            return;
        }
        if (CollectionUtil.size(mMapJsonBeenList4NearBy) > 1) {
            OverlayOptions overlayOptions = MapOverlaysFactory
                    .createLineOverlayOption(mMapJsonBeenList4NearBy);
            if (overlayOptions != null) {
                mBaiduMap.addOverlay(overlayOptions);
            }
        }

        mBaiduMap.addOverlays(MapOverlaysFactory.createMarkerOverlayOptions(mMapJsonBeenList4NearBy));
        mBaiduMap.animateMapStatus(MapOverlaysFactory.setBounds(mMapJsonBeenList4NearBy));
        mBaiduMap.setOnMarkerClickListener(markerClickListener);

        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Tapping empty map closes whatever info window is open; POI taps do nothing.
                mBaiduMap.hideInfoWindow();
            }

            @Override
            public void onMapPoiClick(MapPoi mapPoi) {
            }
        });
    }

    @Override
    protected void onResume() {
        // The MapView receives the resume call before super. The null check also covers the period
        // after onDestroy has cleared the field.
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
        if (null != mMapView) {
            // The MapView is destroyed and the field is nulled, so the later lifecycle checks skip
            // it.
            mMapView.onDestroy();
            mMapView = null;
            mMapType = null;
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
     * Each event becomes one bean, and position is the event's index in the input list before
     * filtering. For example, if event 1 of three has latitude 0, the kept beans carry positions 0
     * and 2. When no event has coordinates, a toast is shown and no activity starts.
     */
    public static void startActivityFormOneDay(Activity activity, List<EventInfo> list, String mapName) {
        ArrayList<MapWebBean> mapJsonBeenList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            EventInfo eventInfo = list.get(i);
            MapWebBean bean = new MapWebBean();
            bean.setId(eventInfo.getPid());
            bean.setLat(eventInfo.getLat());
            bean.setLng(eventInfo.getLng());
            // Traffic events take their name from getPoi_name, get the fixed category 77 and no
            // English name. Other events use their own names and getCatetypeid.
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

            // A point is dropped when either its latitude or its longitude is exactly 0.
            if (bean.getLat() != 0 && bean.getLng() != 0) {
                mapJsonBeenList.add(bean);
            }
        }
        if (mapJsonBeenList.size() == 0) {
            ToastUtil.showToast(R.string.tips_no_latlng);
            return;
        }
        Intent intent = new Intent(activity, MapOneDayWebActivity.class);
        intent.putExtra(KEY_DATA0, mapJsonBeenList);
        intent.putExtra(KEY_MAP_NAME, mapName);
        intent.putExtra(KEY_FROM_TYPE, MapType.TYPE_ONEDAY);
        activity.startActivity(intent);
    }


    /**
     * Uses the same conversion and filtering as startActivityFormOneDay, but marks the map with
     * TYPE_DAYTOUR and takes its title from mapTitle.
     */
    public static void startActivityFormOther(Activity activity, List<EventInfo> list, String mapTitle) {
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
            bean.setPic(eventInfo.getPic_big());
            bean.setPosition(i);
            bean.setStrObj(eventInfo.getGradeStr());
            bean.setCsys(eventInfo.getCsys());

            if (bean.getLat() != 0 && bean.getLng() != 0) {
                mapJsonBeenList.add(bean);
            }
        }
        if (mapJsonBeenList.size() == 0) {
            ToastUtil.showToast(R.string.tips_no_latlng);
            return;
        }
        Intent intent = new Intent(activity, MapOneDayWebActivity.class);
        intent.putExtra(KEY_DATA0, mapJsonBeenList);
        intent.putExtra(KEY_MAP_NAME, mapTitle);
        intent.putExtra(KEY_FROM_TYPE, MapType.TYPE_DAYTOUR);
        activity.startActivity(intent);
    }

}
