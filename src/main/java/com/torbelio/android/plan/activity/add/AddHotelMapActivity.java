/*
 * Shows hotels on a Baidu map as price labels linked to a swipeable card pager, and lets the user
 * search again for hotels inside the visible map area. The hotel list arrives in the launching
 * intent. Once the map loads, showListMap turns each hotel into a MapWebBean, showMap clears the
 * map and draws one InfoWindow label per hotel, and onTipClick keeps the highlighted label, the
 * map centre and the pager page in step. Panning records the visible bounds in mListLatLng and
 * reveals the search button, whose result replaces mHotelList and rebuilds labels and cards
 * through refreshData; the day's events can be toggled on as numbered markers joined by a line.
 */
package com.torbelio.android.plan.activity.add;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.http.task.listener.QyerJsonListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.ViewUtil;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.torbelio.android.hotel.bean.hotel.HotelDetailParamsHelper;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.aframe.QyerActionBarActivity;
import com.torbelio.android.plan.activity.common.HotelDetailActivity;
import com.torbelio.android.plan.activity.map.MapOverlaysFactory;
import com.torbelio.android.plan.activity.map.web.MapWebBean;
import com.torbelio.android.plan.adapter.add.AddHotelMapAdapter;
import com.torbelio.android.plan.bean.Address;
import com.torbelio.android.plan.bean.EventInfo;
import com.torbelio.android.plan.bean.HotelDetail;
import com.torbelio.android.plan.bean.OneDay;
import com.torbelio.android.plan.httptask.httputils.CommonHttpUtil;
import com.torbelio.android.plan.util.BitmapUtil;
import com.torbelio.android.plan.util.DateUtil;
import com.torbelio.android.plan.view.animation.ZoomOutPageTransformer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AddHotelMapActivity extends QyerActionBarActivity {

    @BindView(R.id.mapView)
    MapView                 mMapView;
    @BindView(R.id.viewPager)
    ViewPager               mViewPager;
    @BindView(R.id.tvSearch)
    TextView                mTvSearch;
    @BindView(R.id.tvEvents)
    TextView                mTvEvents;
    @BindView(R.id.iblocation)
    ImageButton             mIblocation;

    private String          mPlanId;
    private String          mCityId;

    private OneDay          mOneDay;
    private BaiduMap        mBaiduMap;
    private AddHotelMapAdapter mMapViewPagerAdapter;
    private List<HotelDetail> mHotelList = null;
    /**
     * Holds the visible map bounds as northeast lat, northeast lng, southwest lat and southwest
     * lng in its first four slots; it stays empty until the map has been moved once, which keeps
     * the search from running.
     */
    private List<Double>    mListLatLng = null;
    /**
     * Has one label per entry of jsonArr at the same index; onTipClick indexes it by hotel
     * position, which matches because each position is set to the list index.
     */
    private InfoWindow[]    tips;
    private Drawable        tipImage;
    private Drawable        tipImageSelect;
    private MapWebBean[]    jsonArr;
    private MapWebBean[]    jsonArrEvents;
    /**
     * Index of the highlighted label in tips, or -1 when none is highlighted.
     */
    private int             lastPosition = -1;
    private LatLng          lastLatLng;
    private double[]        minLatLng;
    private double[]        maxLatLng;
    private OverlayOptions  curMarker;
    private Overlay         curLocationMarker;
    private LatLng          curLocation;                                                    //当前地址
    private MarkerOptions[] markersSelect;
    private List<Overlay>   overlaysSelect;
    private Overlay         eventPath;
    private HotelDetailParamsHelper mParamsHelper;

    /**
     * Is false right after the map is rebuilt, so the camera move caused by fitting the bounds is
     * not taken for a user pan; later finished moves record bounds.
     */
    private boolean isCenterChange = false;

    @OnClick(R.id.ibBack)
    void dofinish() {
        finish();
    }

    @OnClick(R.id.tvSearch)
    void doSearch() {
        doLoadMapViewHotels();
    }

    @OnClick(R.id.tvEvents)
    void showEvents(TextView tvEvents) {
        // The button's own selected state is the on/off flag for the event line, so each click
        // flips it.
        if (tvEvents.isSelected()) {
            tvEvents.setSelected(false);
            showEventLine(false);
        } else {
            tvEvents.setSelected(true);
            showEventLine(true);
        }
    }

    @OnClick(R.id.iblocation)
    void doLocation() {
        Address mAddress = QyerApplication.getCommonPrefs().getAddress();
        // Without a stored coordinate there is nothing to show, so only a toast appears.
        if (mAddress.isEmptyLonLat()) {
            showToast(R.string.error_load_location);
        } else {
            showMyLocation(mAddress.getLat(), mAddress.getLng());
            focusCurLocation();
        }
    }

    private void showMyLocation(double lat, double lng) {
        // Removing the old marker first keeps at most one location marker on the map.
        if (curLocationMarker != null) {
            curLocationMarker.remove();
        }
        curLocation = new LatLng(lat, lng);
        curLocationMarker = mBaiduMap.addOverlay(MapOverlaysFactory.createMarkerOptions(
                0, curLocation, BitmapDescriptorFactory.fromAssetWithDpi("my_location.png"), 1));
    }

    private void focusCurLocation() {
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(curLocation));
    }

    public static void startActivity(Activity activity, String planId, OneDay oneDay, String cityId, List<HotelDetail> hotelList) {
        // With no hotels there is nothing to draw, so the screen is not opened at all.
        if (CollectionUtil.isEmpty(hotelList)) {
            return;
        }
        Intent intent = new Intent(activity, AddHotelMapActivity.class);
        intent.putExtra("ex_key_plan_id", planId);
        intent.putExtra("ex_key_one_day", oneDay);
        intent.putExtra("ex_key_city_id", cityId);
        // The cast requires the caller's list to be an ArrayList, or a ClassCastException is
        // thrown; the list travels as a Serializable and is read back in initData.
        intent.putExtra("data", (ArrayList) hotelList);
        activity.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_map_hotel_add);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView is handed each lifecycle event of the activity, so its rendering resumes,
        // pauses and is freed along with the screen.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        mPlanId = intent.getStringExtra("ex_key_plan_id");
        mOneDay = (OneDay) intent.getSerializableExtra("ex_key_one_day");
        mCityId = intent.getStringExtra("ex_key_city_id");
        mHotelList = (ArrayList) intent.getSerializableExtra("data");
        mListLatLng = new ArrayList<>();
        mParamsHelper = new HotelDetailParamsHelper();
        // Check-in is the day's start date and check-out the next one: 24 * 60 * 60 = 86400 is
        // added to the start time, so a start time t gives check-out at t + 86400, both formatted
        // as yyyy-MM-dd.
        if (mOneDay.isGetStartTime()) {
            mParamsHelper.setCheckIn(DateUtil.getFormatDateByCustomMarkAndUnixTime("yyyy-MM-dd", mOneDay.getStartTime()));
            mParamsHelper.setCheckOut(DateUtil.getFormatDateByCustomMarkAndUnixTime("yyyy-MM-dd", mOneDay.getStartTime() + 24 * 60 * 60L));

        }
        mParamsHelper.checkDate();
    }

    @Override
    protected void initTitleView() {
        goneView(getToolbar());
        setStatusBarTranslucent(true, true);
    }

    @Override
    protected void initContentView() {
        ViewUtil.showView(mMapView);
        mBaiduMap = mMapView.getMap();
        // Hotels are drawn only after the map reports that it has loaded; nothing is drawn before
        // that.
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {

            @Override
            public void onMapLoaded() {
                showListMap();
            }
        });
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // The first finished move after clearAll is the bounds fit from showMap and is
                // skipped; every later one stores the new bounds and offers a search.
                if (!isCenterChange) {
                    isCenterChange = true;
                } else {
                    getViewBounds();
                }
            }
        });

        // Keeps two cards on each side of the current one alive, so neighbouring pages are ready
        // while swiping.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        mMapViewPagerAdapter = new AddHotelMapAdapter();
        mMapViewPagerAdapter.setData(mHotelList);
        mViewPager.setAdapter(mMapViewPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                // Swiping to a card highlights its label and moves the map there.
                onTipClick(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mMapViewPagerAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View view) {
                // Only positions inside the current list open the detail screen.
                if (position < mHotelList.size()) {
                    HotelDetailActivity.startAddHotelActivityFromAdd(AddHotelMapActivity.this, mPlanId, mHotelList.get(position), 999);
                }
            }
        });

        // The events button is offered only when the day has events to draw.
        if (mOneDay != null && !CollectionUtil.isEmpty(mOneDay.getEventInfoList())) {
            showView(mTvEvents);
        } else {
            goneView(mTvEvents);
        }
        ViewUtil.hideView(mIblocation);
    }

    public void showListMap() {
        if (CollectionUtil.isEmpty(mHotelList)) {
            return;
        }
        List<MapWebBean> list = new ArrayList<>();
        MapWebBean mapWebBean;
        for (int i = 0; i < mHotelList.size(); i++) {
            mapWebBean = new MapWebBean();
            HotelDetail middlePageOneDayItem = mHotelList.get(i);
            mapWebBean.setId(middlePageOneDayItem.getId());
            mapWebBean.setLat(middlePageOneDayItem.getLat());
            mapWebBean.setLng(middlePageOneDayItem.getLng());
            mapWebBean.setCn_name(middlePageOneDayItem.getCn_name());
            mapWebBean.setEn_name(middlePageOneDayItem.getEn_name());
            mapWebBean.setCategory(149);
            mapWebBean.setPosition(i);
            mapWebBean.setCsys(middlePageOneDayItem.getCsys());
            mapWebBean.setPrice(middlePageOneDayItem.getPriceStr());
            list.add(mapWebBean);
        }
        // Highlighting position 0 after drawing selects the first hotel and moves the pager to it.
        showMap(list);
        onTipClick(0);
    }

    private void showMap(List<MapWebBean> list) {
        clearAll();
        // This is the array that addLables and onTipClick index into.
        jsonArr = list.toArray(new MapWebBean[list.size()]);
        if (jsonArr.length > 0) {
            addLables();
            // Skipped for an empty list, so the map then stays cleared with no labels.
            mBaiduMap.setMapStatus(MapOverlaysFactory.setBounds(list));
        }
    }

    //添加文字覆盖物
    private void addLables() {
        tips = new InfoWindow[jsonArr.length];
        // The normal and selected backgrounds are loaded once per rebuild and shared by all
        // labels.
        tipImage = BitmapUtil.getDrawableFromAssetFile(this, "bg_hotel_price.png");
        tipImageSelect = BitmapUtil.getDrawableFromAssetFile(this, "bg_hotel_price_select.png");
        for (int i = 0; i < jsonArr.length; i++) {
            double carLat = jsonArr[i].getLat();
            double carLon = jsonArr[i].getLng();
            // Captured for each label, so a tap selects that label's own hotel.
            final int position = jsonArr[i].getPosition();
            LatLng llA = new LatLng(carLat, carLon);
            View tipInfoWindow = MapOverlaysFactory.createInfoWindowViewForHotelPrice(this, jsonArr[i], mBaiduMap);
            tipInfoWindow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTipClick(position);
                }
            });
            tips[i] = new InfoWindow(tipInfoWindow, llA, 0);
            mBaiduMap.showInfoWindow(tips[i], false);
        }
    }

    private void clearAll() {
        isCenterChange = false;
        // the price tips are rebuilt, so no tip is selected any more
        lastPosition = -1;
        // Clearing wipes the map's overlays, so everything drawn before has to be added again.
        mBaiduMap.clear();
    }

    private void onTipClick(int position) {
        // With nothing drawn yet, there is no label to highlight.
        if (!CollectionUtil.isNotEmpty(jsonArr)) {
            return;
        }
        // Choosing the current label again skips the restyle but still recentres the map and the
        // pager. For example, lastPosition 2 and position 5 give label 5 the selected background
        // with orange text, and label 2 goes back to the normal background with white text.
        if (lastPosition != position) {
            tips[position].getView().setBackground(tipImageSelect);
            ((TextView) tips[position].getView()).setTextColor(Color.parseColor("#F26622"));
            if (lastPosition > -1) {
                tips[lastPosition].getView().setBackground(tipImage);
                ((TextView) tips[lastPosition].getView()).setTextColor(Color.parseColor("#ffffff"));
            }
            lastPosition = position;
        }
        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(jsonArr[position].getLatLng());
        mBaiduMap.animateMapStatus(msu);
        setViewPagerPosition(position);
    }

    //记录当前地图可见区域的东北角和西南角坐标，并显示搜索按钮
    private void getViewBounds() {
        LatLng northeast;
        LatLng southwest;
        double northeastLat;
        double northeastLng;
        double southwestLat;
        double southwestLng;
        // bound is the visible rectangle of the current map status; if either corner is null,
        // nothing is recorded and the search button stays as it was.
        LatLngBounds latLngBound = mBaiduMap.getMapStatus().bound;
        northeast = latLngBound.northeast;
        southwest = latLngBound.southwest;
        if (northeast == null || southwest == null) {
            return;
        }
        northeastLat = northeast.latitude;
        northeastLng = northeast.longitude;
        southwestLat = southwest.latitude;
        southwestLng = southwest.longitude;
        // Inserting at the front each time leaves the newest four values at indices 0 to 3, where
        // doLoadMapViewHotels reads them. A second pan turns [a,b,c,d] into [a',b',c',d',a,b,c,d].
        mListLatLng.add(0, northeastLat);
        mListLatLng.add(1, northeastLng);
        mListLatLng.add(2, southwestLat);
        mListLatLng.add(3, southwestLng);

        // Posted through the pager, so the button is shown on a later pass of the UI thread rather
        // than inside the map callback.
        mViewPager.post(new Runnable() {
            @Override
            public void run() {
                showView(mTvSearch);
            }
        });

    }

    @JavascriptInterface
    //点击标注页面上，轮播联动变化
    public void setViewPagerPosition(final int position) {
        // Ignores any call made before the adapter exists and any position the adapter does not
        // hold.
        if (null != mMapViewPagerAdapter) {
            if (position < mMapViewPagerAdapter.getCount()) {
                mViewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        mViewPager.setCurrentItem(position);
                    }
                });
            }
        }
    }

    //在地图上进行搜索
    //加载酒店列表
    public void doLoadMapViewHotels() {
        // The search needs at least one recorded bounds, so it does nothing until the map has been
        // moved.
        if (CollectionUtil.isNotEmpty(mListLatLng)) {
            // The button hides while the request runs; a failure shows it again, while success or
            // an empty result leave it hidden until the next pan.
            goneView(mTvSearch);
            executeHttpTask(273, CommonHttpUtil.getHotelListByArea(mCityId, mListLatLng.get(0),
                    mListLatLng.get(1), mListLatLng.get(2), mListLatLng.get(3)), new QyerJsonListener<List<HotelDetail>>(HotelDetail.class) {
                @Override
                public void onTaskPre() {
                    super.onTaskPre();
                    showLoadingDialog();
                }

                @Override
                public void onTaskResult(List<HotelDetail> result) {
                    dismissLoadingDialog();
                    // An empty result keeps the old hotels on screen and only shows a toast.
                    if (CollectionUtil.isNotEmpty(result)) {
                        mHotelList = result;
                        refreshData();
                    } else {
                        showToast(R.string.tips_no_hotel_data);
                    }
                }

                @Override
                public void onTaskFailed(int errorType, String errorMsg) {
                    dismissLoadingDialog();
                    showView(mTvSearch);
                    showToast(errorMsg);
                }
            });
        }
    }

    public void refreshData() {
        // The cards are updated before the labels, so onTipClick(0) moves the pager within the new
        // list.
        mMapViewPagerAdapter.setData(mHotelList);
        mMapViewPagerAdapter.notifyDataSetChanged();

        List<MapWebBean> list = new ArrayList<>();
        MapWebBean mapWebBean;

        // Builds one bean per new hotel, with its position equal to the index so labels and cards
        // line up.
        for (int i = 0; i < mHotelList.size(); i++) {
            mapWebBean = new MapWebBean();
            HotelDetail middlePageOneDayItem = mHotelList.get(i);
            mapWebBean.setId(middlePageOneDayItem.getId());
            mapWebBean.setLat(middlePageOneDayItem.getLat());
            mapWebBean.setLng(middlePageOneDayItem.getLng());
            mapWebBean.setCn_name(middlePageOneDayItem.getCn_name());
            mapWebBean.setEn_name(middlePageOneDayItem.getEn_name());
            mapWebBean.setCategory(149);
            mapWebBean.setPosition(i);
            mapWebBean.setPrice(middlePageOneDayItem.getPriceStr());
            list.add(mapWebBean);
        }
        // Redraws the labels for the new list and selects the first hotel.
        showMap(list);
        onTipClick(0);
    }

    //============================点击设置行程路线======================================

    public void showEventLine(boolean showLine) {
        if (showLine) {
            List<MapWebBean> lists = new ArrayList<>();
            MapWebBean mapWebBean;
            //添加行程点
            List<EventInfo> eventInfoList = mOneDay.getEventInfoList();
            if (CollectionUtil.isNotEmpty(eventInfoList)) {
                for (int i = 0; i < eventInfoList.size(); i++) {
                    mapWebBean = new MapWebBean();
                    EventInfo eventInfo = eventInfoList.get(i);
                    mapWebBean.setLat(eventInfo.getLat());
                    mapWebBean.setLng(eventInfo.getLng());
                    mapWebBean.setCsys(eventInfo.getCsys());
                    // The position keeps the event's original index, so markers are numbered by
                    // event order even when zero points are skipped. With event 0 zero and events
                    // 1 and 2 valid, two markers are added, using gray_2 and gray_3.
                    mapWebBean.setPosition(i);
                    if (eventInfo.isZero()) {
                        // 去除不参与渲染点
                    } else {
                        lists.add(mapWebBean);
                    }
                }
            }
            // An empty list draws nothing.
            showEvnts(lists);
        } else {
            clearEventsSelect();
        }
    }

    private void showEvnts(List<MapWebBean> list) {
        jsonArrEvents = list.toArray(new MapWebBean[list.size()]);
        if (jsonArrEvents.length > 0) {
            addMarkersSelect();
            setPath();
        }
    }

    private void clearEventsSelect() {
        // Takes the markers and the line off the map; the fields still refer to them until the
        // next draw.
        if (CollectionUtil.isNotEmpty(overlaysSelect)) {
            for (int i = 0; i < overlaysSelect.size(); i++) {
                ((Marker) overlaysSelect.get(i)).remove();
            }
        }
        if (eventPath != null) {
            eventPath.remove();
        }
    }

    private void addMarkersSelect() {
        if (jsonArrEvents.length > 0) {
            markersSelect = new MarkerOptions[jsonArrEvents.length];
            for (int i = 0; i < jsonArrEvents.length; i++) {
                double carLat = jsonArrEvents[i].getLat();
                double carLon = jsonArrEvents[i].getLng();
                int position = jsonArrEvents[i].getPosition();
                LatLng llA = new LatLng(carLat, carLon);
                // The icon number is the position plus one, so the first event uses gray_1.png.
                BitmapDescriptor bitmap = BitmapDescriptorFactory.fromAssetWithDpi("category_day/gray_" + (position + 1) + ".png");
                markersSelect[i] = MapOverlaysFactory.createMarkerOptions("select", position, llA, bitmap, 1);
            }
            // The markers are added in one call; the returned overlays are kept so
            // clearEventsSelect can remove them.
            overlaysSelect = mBaiduMap.addOverlays(Arrays.asList(markersSelect));
        }
    }

    private void setPath() {
        if (jsonArrEvents.length > 0) {
            // The line follows the events in list order, in grey. When no options come back, no
            // line is added and eventPath keeps its earlier value.
            OverlayOptions opt = MapOverlaysFactory.createLineOverlayOption(
                    Arrays.asList(jsonArrEvents), Color.parseColor("#8A8A8A"));
            if (opt != null) {
                eventPath = mBaiduMap.addOverlay(opt);
            }
        }
    }
}
