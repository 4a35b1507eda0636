/*
 * Shows one place on a Baidu map, optionally with nearby points, from data passed in the launching
 * Intent. The static starters build a MapWebBean from a hotel, rental or POI detail, and put it in
 * the Intent with a MapType. initData reads those extras back by type. initContentView waits for
 * the map to finish loading and then calls showEventDetail, which draws the markers and wires up
 * the click listeners. Tapping a marker opens an info window: the central place's window starts
 * navigation, and a nearby point's window opens its POI detail. The MapView is created in onCreate
 * and gets the activity's resume, pause and destroy calls.
 */
package com.torbelio.android.plan.activity.map.web;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.GsonUtils;
import com.rentalor.util.TextUtil;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.joy.utils.DensityUtil;
import com.torbelio.android.hotel.bean.hotel.HotelDetailMapInfo;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.aframe.QyerActionBarActivity;
import com.torbelio.android.plan.activity.common.PoiDetailActivity;
import com.torbelio.android.plan.activity.map.MapOverlaysFactory;
import com.torbelio.android.plan.activity.map.MapType;
import com.torbelio.android.plan.bean.AirBnbDetail;
import com.torbelio.android.plan.bean.HotelDetail;
import com.torbelio.android.plan.bean.PoiDetail;
import com.torbelio.android.plan.bean.PoiDetailNext;
import com.torbelio.android.plan.util.MapUtils;
import com.torbelio.android.plan.util.ResLoader;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MapEventWebActivity extends QyerActionBarActivity {

    /**
     * Intent extra keys used by the starters below: KEY_DATA0 holds the central MapWebBean,
     * KEY_DATA1 an ArrayList of nearby MapWebBeans (POI type only), and KEY_PLAN_ID the plan id
     * handed on to the POI detail screen.
     */
    public static final String KEY_FROM_TYPE = "FROM_FROM_TYPE";
    public static final String KEY_PLAN_ID   = "PLAN_ID";
    public static final String KEY_DATA0     = "DATA0";
    public static final String KEY_DATA1     = "DATA1";
    public static final String KEY_DATA2     = "DATA2";

    private Location mlocation   = null;
    private MapType  mMapType    = null;
    /**
     * Read only for TYPE_POI, so it stays "" for hotel maps; it is passed to PoiDetailActivity
     * when a nearby marker's window is tapped.
     */
    private String   mPlanId     = "";

    private MapView  mMapView;
    private BaiduMap mBaiduMap;

    private String                    jsonEvent;
    /**
     * Central place; stays null when the type is neither POI nor hotel or the extra is missing,
     * and every user checks for that.
     */
    private MapWebBean                mMapJsonBean                = null;
    private ArrayList<MapWebBean>     mMapJsonBeenList4NearBy     = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        // The map view is built in code and fills the whole content area, so no layout resource is
        // involved.
        mMapView = new MapView(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mMapView.setLayoutParams(params);
        setContentView(mMapView);
    }

    @Override
    protected void initData() {
        // The type decides which extras are read; only TYPE_POI carries a plan id and a nearby
        // list.
        mMapType = (MapType) getIntent().getSerializableExtra(KEY_FROM_TYPE);
        if (mMapType == MapType.TYPE_POI) {
            mPlanId = getIntent().getStringExtra(KEY_PLAN_ID);
            mMapJsonBean = (MapWebBean) getIntent().getSerializableExtra(KEY_DATA0);
            mMapJsonBeenList4NearBy = (ArrayList<MapWebBean>) getIntent().getSerializableExtra(KEY_DATA1);
        } else if (mMapType == MapType.TYPE_HOTEL) {
            mMapJsonBean = (MapWebBean) getIntent().getSerializableExtra(KEY_DATA0);
        }
        List<MapWebBean> allOverlay = new ArrayList<>();
        allOverlay.add(mMapJsonBean);
        jsonEvent = GsonUtils.toJson(allOverlay);
        // This dialog is dismissed only in the map-loaded callback registered in initContentView.
        showLoadingDialog();
    }

    @Override
    protected void initTitleView() {
        setSupportActionBar(getToolbar());

        addTitleLeftBackView();
        // Depends on initData having run first; if there is no bean, the title is only the map
        // string.
        String title = "";
        if (mMapJsonBean != null) {
            title += mMapJsonBean.getName();
        }
        title += getString(R.string.txt_map);
        getToolbar().setTitle(title);
    }

    @Override
    protected void initContentView() {
        mBaiduMap = mMapView.getMap();
        // Markers are drawn only once the map reports it has loaded, so showEventDetail's camera
        // move acts on a ready map.
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {

            @Override
            public void onMapLoaded() {
                dismissLoadingDialog();
                showEventDetail();
            }
        });

    }


    /**
     * Kept in a field so showEventDetail can remove and re-add the same instance; returning true
     * marks the click as handled.
     */
    private BaiduMap.OnMarkerClickListener markerClickListener = new BaiduMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            showMarkerInfoWindow(marker);
            return true;
        }
    };

    private void showMarkerInfoWindow(final Marker marker) {
        // Relies on the marker's extra info holding the bean under "bean" and a tag under "tag";
        // showEventDetail passes the tag "main" only for the central place, so only that marker
        // offers navigation.
        final MapWebBean bean = (MapWebBean) marker.getExtraInfo().getSerializable("bean");
        final boolean isNavigation = "main".equals(marker.getExtraInfo().getString("tag"));

        View view = MapOverlaysFactory.createInfoWindowView(this, marker, isNavigation);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNavigation) {
                    MapUtils.start2Map(MapEventWebActivity.this, bean.getLat(), bean.getLng(), bean.getName());
                } else {
                    PoiDetailActivity.startPoiDetailActivityForResultFromAdd(MapEventWebActivity.this, bean.toPoiDetail(), mPlanId, 0);
                }
                mBaiduMap.hideInfoWindow();
            }
        });

        // Any open window is closed first, so at most one info window shows at a time.
        mBaiduMap.hideInfoWindow();
        // The window is anchored at the marker's position with a vertical offset of -34 dp
        // converted to pixels.
        InfoWindow infoWindow = new InfoWindow(view, marker.getPosition(), DensityUtil.dip2px(-34));
        marker.showInfoWindow(infoWindow);

        // Pans the camera so the tapped marker is centred.
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(marker.getPosition()));
    }

    public void showEventDetail() {
        // Clearing the overlays and removing the listener first means repeated calls do not stack
        // duplicate markers or listeners.
        mBaiduMap.clear();
        mBaiduMap.removeMarkerClickListener(markerClickListener);

        BitmapDescriptor mainIcon;
        OverlayOptions mainOverlayOptions;
        if (mMapJsonBean != null) {//点位显示经纬度
            // The icon asset is picked by category number, e.g. category 149 loads
            // "category/149.png".
            mainIcon = BitmapDescriptorFactory.fromAssetWithDpi("category/" + mMapJsonBean.getCategory() + ".png");
            mainOverlayOptions = MapOverlaysFactory.createMarkerOptions("main", 0, mMapJsonBean.getLatLng(), mainIcon, 1, mMapJsonBean);
            mBaiduMap.addOverlay(mainOverlayOptions);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(mMapJsonBean.getLatLng()));
        }
        //周边景点
        if (CollectionUtil.isNotEmpty(mMapJsonBeenList4NearBy)) {
            // All nearby points share the scenic icon.
            List<OverlayOptions> nearbyOverlays = MapOverlaysFactory.createMarkerOverlayOptions(mMapJsonBeenList4NearBy, "ic_map_poi_scenic.png", 0, false, 0);
            mBaiduMap.addOverlays(nearbyOverlays);
        }

        mBaiduMap.setOnMarkerClickListener(markerClickListener);
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Tapping empty map closes any open info window.
                mBaiduMap.hideInfoWindow();
            }

            @Override
            public void onMapPoiClick(MapPoi mapPoi) {

            }
        });
    }

    @Override
    protected void onResume() {
        // The MapView gets each lifecycle call before the superclass does.
        if (mMapView != null) {
            mMapView.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (mMapView != null) {
            mMapView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // After the map is destroyed, the fields are cleared and the content views are removed.
        if (mMapView != null) {
            mMapView.onDestroy();
            mMapType = null;
            mPlanId = null;
            mMapJsonBean = null;
            mMapJsonBeenList4NearBy = null;
            getFlContentView().removeAllViews(); 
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
     * Like the other starters, this builds a bean with position 0 and returns without launching if
     * latitude or longitude is exactly 0. For example, lat 0.0 with lng 116.4 is rejected.
     */
    public static void startActivityFormAirBnb(Activity activity, AirBnbDetail airBnbDetail) {
        Intent intent = new Intent(activity, MapEventWebActivity.class);
        MapWebBean bean = new MapWebBean();
        bean.setId(airBnbDetail.getId());
        bean.setCn_name(airBnbDetail.getName());
        bean.setLat(airBnbDetail.getLat());
        bean.setLng(airBnbDetail.getLng());
        if (TextUtil.isNotEmpty(airBnbDetail.getPic())) {
            bean.setPic(airBnbDetail.getPic());
        }
        bean.setStrObj(airBnbDetail.room_type_format);
        bean.setCategory(149);//酒店
        bean.setPosition(0);

        if (airBnbDetail.getLat() == 0 || airBnbDetail.getLng() == 0) {
            return;
        }

        intent.putExtra(MapEventWebActivity.KEY_DATA0, bean);
        intent.putExtra(MapEventWebActivity.KEY_FROM_TYPE, MapType.TYPE_HOTEL);
        activity.startActivity(intent);
    }

    public static void startActivityFormHotel(Activity activity, HotelDetail hotelDetail) {
        Intent intent = new Intent(activity, MapEventWebActivity.class);
        MapWebBean bean = new MapWebBean();
        bean.setId(hotelDetail.getId());
        bean.setCn_name(hotelDetail.getCn_name());
        bean.setEn_name(hotelDetail.getEn_name());
        bean.setCsys(hotelDetail.getCsys());
        bean.setLat(hotelDetail.getLat());
        bean.setLng(hotelDetail.getLng());
        if (TextUtil.isNotEmpty(hotelDetail.getPic())) {
            bean.setPic(hotelDetail.getPic());
        }

        // A grade of 0 shows the star text with the no-grade string. Otherwise "##.#" keeps at
        // most one decimal, e.g. 4.56 gives "4.6" and 4.0 gives "4", followed by the score suffix.
        if (hotelDetail.getGrade() == 0) {
            bean.setStrObj(hotelDetail.getHotelStarStr() + "  " + ResLoader.getStringById(R.string.txt_no_grade));
        } else {
            DecimalFormat decimalFormat = new DecimalFormat("##.#"); // 格式化设置
            bean.setStrObj(hotelDetail.getHotelStarStr() + "   " + decimalFormat.format(hotelDetail.getGrade()) + "分");
        }

        bean.setCategory(149);//酒店
        bean.setPosition(0);

        if (hotelDetail.getLat() == 0 || hotelDetail.getLng() == 0) {
            return;
        }

        intent.putExtra(MapEventWebActivity.KEY_DATA0, bean);
        intent.putExtra(MapEventWebActivity.KEY_FROM_TYPE, MapType.TYPE_HOTEL);
        activity.startActivity(intent);
    }

    public static void startActivityFormHotel(Activity activity, HotelDetailMapInfo hotelDetailMapInfo) {
        Intent intent = new Intent(activity, MapEventWebActivity.class);
        MapWebBean bean = new MapWebBean();
        bean.setId(hotelDetailMapInfo.getHotelId());
        bean.setCn_name(hotelDetailMapInfo.getName());
        bean.setLat(hotelDetailMapInfo.getLat());
        bean.setLng(hotelDetailMapInfo.getLng());
        if (TextUtil.isNotEmpty(hotelDetailMapInfo.getPhoto())) {
            bean.setPic(hotelDetailMapInfo.getPhoto());
        }

        // The distance text is set only when the POI info is present; otherwise strObj keeps the
        // bean's default.
        if (hotelDetailMapInfo.getPoi() != null) {
            bean.setStrObj(hotelDetailMapInfo.getPoi().getDistance_show());
        }

        bean.setCategory(149);//酒店
        bean.setPosition(0);

        if (hotelDetailMapInfo.getLat() == 0 || hotelDetailMapInfo.getLng() == 0) {
            return;
        }

        intent.putExtra(MapEventWebActivity.KEY_DATA0, bean);
        intent.putExtra(MapEventWebActivity.KEY_FROM_TYPE, MapType.TYPE_HOTEL);
        activity.startActivity(intent);
    }

    /**
     * The central bean takes the POI's own category and position 0. Each nearby item gets category
     * 32, the central POI's csys, and position i + 1, so the first nearby point is 1.
     */
    public static void starActivity4Poi(Activity activity, String planId, PoiDetail mPoiDetail, List<PoiDetailNext> mListData, List<PoiDetailNext> mSuggestlistData) {
        MapWebBean bean = new MapWebBean();
        bean.setId(mPoiDetail.getId());
        bean.setCn_name(mPoiDetail.getCn_name());
        bean.setEn_name(mPoiDetail.getEn_name());
        bean.setLat(mPoiDetail.getLat());
        bean.setLng(mPoiDetail.getLng());
        bean.setCategory(mPoiDetail.getCategory_id());
        bean.setCsys(mPoiDetail.getCsys());
        if (TextUtil.isNotEmpty(mPoiDetail.getPic())) {
            bean.setPic(mPoiDetail.getPic());
        }
        bean.setStrObj(mPoiDetail.getGradeStr());

        bean.setPosition(0);

        if (mPoiDetail.getLat() == 0 || mPoiDetail.getLng() == 0) {
            return;
        }

        Intent intent = new Intent(activity, MapEventWebActivity.class);

        // KEY_DATA1 is added only for a non-empty list; otherwise the activity reads null and
        // showEventDetail draws no nearby markers.
        if (CollectionUtil.isNotEmpty(mListData)) {
            MapWebBean bean1;
            PoiDetailNext detail;
            ArrayList<MapWebBean> webBeen = new ArrayList<>();
            for (int i = 0; i < mListData.size(); i++) {
                detail = mListData.get(i);
                bean1 = new MapWebBean();
                bean1.setId(detail.getPoiid());
                bean1.setCn_name(detail.getName());
                bean1.setLat(detail.getLat());
                bean1.setLng(detail.getLng());
                bean1.setCategory(32);
                bean1.setPic(detail.getPic());
                bean1.setStrObj(detail.getPercentStr());
                bean1.setCsys(mPoiDetail.getCsys());
                bean1.setPosition(i + 1);
                webBeen.add(bean1);
            }
            intent.putExtra(MapEventWebActivity.KEY_DATA1, webBeen);
        }

        intent.putExtra(MapEventWebActivity.KEY_PLAN_ID, planId);
        intent.putExtra(MapEventWebActivity.KEY_DATA0, bean);
        intent.putExtra(MapEventWebActivity.KEY_FROM_TYPE, MapType.TYPE_POI);
        activity.startActivity(intent);
    }
}
