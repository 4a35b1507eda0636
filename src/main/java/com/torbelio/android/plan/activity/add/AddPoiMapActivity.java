/*
 * Shows a set of points of interest as markers on a Baidu map, paired with a swipeable card pager
 * where each card matches one marker. The static start methods pack a mode and its data into the
 * Intent, and initData unpacks it: a ready list of POIs, a list of POI ids fetched over HTTP, or a
 * day plan's POIs plus its city. Marker focus and pager position stay in sync in both directions
 * through onTipClick and lastPosition. In the day-plan mode, panning the map records the visible
 * bounds and shows a search button that reloads POIs for that area. In that mode a toggle also
 * draws the day's events as numbered gray markers joined by a line.
 */
package com.torbelio.android.plan.activity.add;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.rentalor.activity.UmengAgent;
import com.rentalor.http.task.listener.QyerJsonListener;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.joy.utils.CollectionUtil;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.aframe.QyerActionBarActivity;
import com.torbelio.android.plan.activity.common.PoiDetailActivity;
import com.torbelio.android.plan.activity.map.MapOverlaysFactory;
import com.torbelio.android.plan.activity.map.MapType;
import com.torbelio.android.plan.activity.map.web.MapWebBean;
import com.torbelio.android.plan.adapter.add.AddPoiMapAdapter;
import com.torbelio.android.plan.bean.Address;
import com.torbelio.android.plan.bean.EventInfo;
import com.torbelio.android.plan.bean.NearByPoi;
import com.torbelio.android.plan.bean.OneDay;
import com.torbelio.android.plan.bean.Plan;
import com.torbelio.android.plan.bean.PoiDetail;
import com.torbelio.android.plan.httptask.httputils.CommonHttpUtil;
import com.torbelio.android.plan.httptask.httputils.ToolHttpUtil;
import com.torbelio.android.plan.util.ResLoader;
import com.torbelio.android.plan.view.animation.ZoomOutPageTransformer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AddPoiMapActivity extends QyerActionBarActivity {
    public static final String KEY_FROM_TYPE = "FROM_FROM_TYPE";
    public final static String KEY_PLAN_ID = "PLAN_ID";
    /**
     * KEY_DATA0 holds a list of PoiDetail in the nearby and day-plan modes, but a string of POI
     * ids in the guide mode.
     */
    public static final String KEY_DATA0 = "DATA0";
    /**
     * In the day-plan mode this holds the OneDay; the nearby start method puts a title string
     * under the same key instead.
     */
    public static final String KEY_DATA1 = "DATA1";
    public static final String KEY_DATA2 = "DATA2";

    @BindView(R.id.mapView)
    MapView                     mMapView;
    @BindView(R.id.iblocation)
    ImageButton                 mIblocation;
    @BindView(R.id.viewPager)
    ViewPager                   mViewPager;
    @BindView(R.id.tvSearch)
    TextView                    mTvSearch;
    @BindView(R.id.tvEvents)
    TextView                    mTvEvents;

    private AddPoiMapAdapter mMapViewPagerAdapter;
    private String              mPlanId;

    private BaiduMap            mBaiduMap;

    /**
     * Chooses which extras initData reads, which detail screen a card click opens, and whether map
     * moves are recorded as search bounds.
     */
    private MapType             mMapType       = null;
    private List<PoiDetail>     mPoiList       = null;
    private String              mPoiIds        = "";

    private double[]            minLatLng;
    private double[]            maxLatLng;
    private MapWebBean[]        jsonArr;
    private LatLng              curLocation;
    /**
     * Normal and focused icons share the index of the POI and of its marker in overlaysMarker, so
     * onTipClick can swap the icons for a position.
     */
    private BitmapDescriptor[]  markerImages;
    private BitmapDescriptor[]  markerImagesFocus;
    private MarkerOptions[]     markers;
    private OverlayOptions curMarker;
    private MapWebBean[]        jsonArrEvents;
    private MarkerOptions[]     markersSelect;
    /**
     * Overlays added for the POI markers, in the same order as jsonArr, so a list index is also a
     * POI position.
     */
    private List<Overlay>       overlaysMarker;
    /**
     * The day-event markers and the line joining them are kept separately, so the events toggle
     * can remove them without clearing the POI markers.
     */
    private List<Overlay>       overlaysSelect;
    private List<OverlayOptions> markersList;
    private Overlay             curLocationMarker;
    private Overlay             eventPath;
    /**
     * Visible bounds recorded by getViewBounds: north latitude, east longitude, south latitude and
     * west longitude, in that order, at the front of the list.
     */
    private List<Double>        mListLatLng    = null;
    private String              mCityId;
    private OneDay mOneDay;
    /**
     * Position of the marker that currently has the focused icon; -1 means none, as after
     * clearAll.
     */
    private int                 lastPosition   = -1;
    /**
     * Cleared by clearAll so that the first finished map move after redrawing only sets this flag,
     * and only later moves record bounds.
     */
    private boolean             isCenterChange = false;

    @OnClick(R.id.btnBack)
    void dofinish() {
        finish();
    }

    @OnClick(R.id.tvSearch)
    void doSearch() {
        doLoadMapViewPois();
    }

    /**
     * Toggles the day-event overlay, using the view's selected state as the on/off flag.
     */
    @OnClick(R.id.tvEvents)
    void onClick(TextView tvEvents) {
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
        // Uses the address saved in the common preferences; if it has no coordinates, a toast is
        // shown instead of moving the map.
        Address address = QyerApplication.getCommonPrefs().getAddress();
        if (address.isEmptyLonLat()) {
            showToast(R.string.error_load_location);
        } else {
            showMyLocation(address.getLat(), address.getLng());
            focusCurLocation();
        }

    }

    /**
     * Removes any earlier location marker first, so at most one location marker is on the map.
     */
    private void showMyLocation(double lat, double lon) {
        if (curLocationMarker != null) {
            curLocationMarker.remove();
        }
        curLocation = new LatLng(lat, lon);
        BitmapDescriptor location = BitmapDescriptorFactory.fromAssetWithDpi("my_location.png");
        curLocationMarker = mBaiduMap.addOverlay(MapOverlaysFactory.createMarkerOptions(0, curLocation, location, 1));
    }

    private void focusCurLocation() {
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(curLocation));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_map_hotel_add);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView gets the activity lifecycle forwarded to it, and is paused and destroyed
        // before the base class runs.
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
        mPlanId = intent.getStringExtra(KEY_PLAN_ID);

        // Only the three known map types load data; any other type leaves mPoiList null, and
        // showListMap then draws nothing.
        mMapType = (MapType) intent.getSerializableExtra(KEY_FROM_TYPE);
        if (mMapType == MapType.TYPE_NEARBY) {
            mPoiList = (ArrayList<PoiDetail>) intent.getSerializableExtra(KEY_DATA0);
        } else if (mMapType == MapType.TYPE_GUIDE) {
            mPoiIds = intent.getStringExtra(KEY_DATA0);
            // The guide mode starts with no list; the list and the map fill in when the id lookup
            // returns, through refreshData.
            doLoadPoiDetail(mPoiIds);
        } else if (mMapType == MapType.TYPE_LIST_POI) {
            mOneDay = (OneDay) intent.getSerializableExtra(KEY_DATA1);
            mCityId = intent.getStringExtra(KEY_DATA2);
            mPoiList = (ArrayList<PoiDetail>) intent.getSerializableExtra(KEY_DATA0);
        }
        mListLatLng = new ArrayList<Double>();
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
        // Markers are only built once the map has loaded, since showListMap adds overlays and fits
        // the camera to them.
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
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            // Skips the first finished move after clearAll by setting the flag; after that, every
            // finished move records the new bounds.
            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                if (!isCenterChange) {
                    isCenterChange = true;
                } else {
                    getViewBounds();
                }
            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }
        });
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        mMapViewPagerAdapter = new AddPoiMapAdapter();
        mMapViewPagerAdapter.setData(mPoiList);
        mViewPager.setAdapter(mMapViewPagerAdapter);
        //滑动点
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping to a card focuses its marker; false keeps onTipClick from moving the
                // pager back, which would loop.
                onTipClick(position, false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The guard also covers mPoiList being replaced by a shorter result before the adapter
        // redraws.
        mMapViewPagerAdapter.setOnItemViewClickListener((position, view) -> {
            if (position < mPoiList.size()) {
                // The guide and nearby modes open the detail screen by POI id, while the day-plan
                // mode passes the whole PoiDetail.
                if (mMapType == MapType.TYPE_GUIDE || mMapType == MapType.TYPE_NEARBY) {
                    PoiDetailActivity.startPoiDetailActivityForResultFromGuide(AddPoiMapActivity.this, mPoiList.get(position).getId(), mPlanId);
                } else {
                    PoiDetailActivity.startPoiDetailActivityForResultFromAdd(AddPoiMapActivity.this, mPoiList.get(position), mPlanId, 999);
                }

            }
        });
        // The events toggle is offered only when a day plan with at least one event was passed,
        // which happens only in the day-plan mode.
        if (mOneDay != null && !CollectionUtil.isEmpty(mOneDay.getEventInfoList())) {
            showView(mTvEvents);
        } else {
            goneView(mTvEvents);
        }
        ViewUtil.hideView(mIblocation);
    }

    /**
     * Converts each POI into a map bean whose position is its list index, then draws them and
     * focuses the first without moving the pager.
     */
    public void showListMap() {
        if (CollectionUtil.isEmpty(mPoiList)) {
            return;
        }
        List<MapWebBean> listNew = new ArrayList<>();
        for (int i = 0; i < mPoiList.size(); i++) {
            MapWebBean bean = new MapWebBean();
            PoiDetail poi = mPoiList.get(i);
            bean.setId(poi.getId());
            bean.setLat(poi.getLat());
            bean.setLng(poi.getLng());
            bean.setCn_name(poi.getCn_name());
            bean.setEn_name(poi.getEn_name());
            bean.setCategory(poi.getCategory_id());
            bean.setPosition(i);
            bean.setCsys(poi.getCsys());
            listNew.add(bean);
        }
        showMap(listNew);
        onTipClick(0, false);
    }

    private void showMap(List<MapWebBean> list) {
        // Clears every overlay and the focus state first, so markers from an earlier list don't
        // stay behind when a new list is drawn.
        clearAll();
        jsonArr = list.toArray(new MapWebBean[list.size()]);
        if (jsonArr.length > 0) {
            addMarkLables(jsonArr.length);
            // Fits the camera to the bounds of all the beans, so every marker is in view.
            com.baidu.mapapi.map.MapStatusUpdate mStatus = MapOverlaysFactory.setBounds(list);
            mBaiduMap.setMapStatus(mStatus);
        }
    }

    /**
     *
     * @param markerCount 描点数组大小
     */
    private void addMarkLables(int markerCount) {
        markers = new MarkerOptions[markerCount];
        markerImages = new BitmapDescriptor[markerCount];
        markerImagesFocus = new BitmapDescriptor[markerCount];
        // The icon asset is chosen by category id, e.g. category 5 loads "category/5.png" and
        // "category/5_sel.png" for the focused state.
        for (int i = 0; i < jsonArr.length; i++) {
            double lat = jsonArr[i].getLat();
            double lon = jsonArr[i].getLng();
            int pos = jsonArr[i].getPosition();
            LatLng point = new LatLng(lat, lon);
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromAssetWithDpi("category/" + jsonArr[i].getCategory() + ".png");
            BitmapDescriptor bitmapF = BitmapDescriptorFactory.fromAssetWithDpi("category/" + jsonArr[i].getCategory() + "_sel.png");
            markerImages[i] = bitmap;
            markerImagesFocus[i] = bitmapF;
            markers[i] = MapOverlaysFactory.createMarkerOptions(pos, point, markerImages[i], 1);
        }
        overlaysMarker = mBaiduMap.addOverlays(Arrays.asList(markers));

        // One listener serves all markers; event markers are told apart by their tag.
        mBaiduMap.setOnMarkerClickListener(markerClickListener);
    }

    /**
     * value is a POI position; is tells whether to also move the pager, which is true when the
     * call comes from a marker click or a refresh. For example, focusing position 2 while 0 is
     * focused gives marker 2 its _sel icon and z-index 2, puts marker 0 back to its normal icon
     * and z-index 1, and sets lastPosition to 2.
     */
    private void onTipClick(int value, boolean is) {
        if (CollectionUtil.isNotEmpty(overlaysMarker)) {
            if (lastPosition != value) {
                //当前点击覆盖物不是已有的，更新上一个
                Marker markeFocus = (Marker) overlaysMarker.get(value);
                markeFocus.setIcon(markerImagesFocus[value]);
                markeFocus.setZIndex(2);
                if (lastPosition > -1) {
                    Marker markerUnFocus = (Marker) overlaysMarker.get(lastPosition);
                    markerUnFocus.setIcon(markerImages[lastPosition]);
                    markerUnFocus.setZIndex(1);
                }
                lastPosition = value;
            }
            // The camera is centred on the marker even when it was already focused, so clicking it
            // again still re-centres.
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(((Marker) overlaysMarker.get(value)).getPosition()));
            if (is) {
                setViewPagerPosition(value);
            }
        }
    }

    /**
     * 点击 POI 描点时选中对应项，行程事件描点（tag 为 select）不处理
     */
    private BaiduMap.OnMarkerClickListener markerClickListener = new BaiduMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            // Event markers carry the tag "select" and only react by consuming the click; POI
            // markers focus the position stored in their "index" extra.
            if (!TextUtils.equals("select", marker.getExtraInfo().getString("tag"))) {
                int value = marker.getExtraInfo().getInt("index");
                onTipClick(value, true);
            }
            // Returning true marks the click as consumed by this listener.
            return true;
        }
    };

    private void clearAll() {
        isCenterChange = false;
        // The map's clear removes every overlay, including the event markers and line, so the
        // events toggle is reset to off to match.
        mBaiduMap.clear();
        // 描点已全部清除，上次选中的位置不再有效
        lastPosition = -1;
        mTvEvents.setSelected(false);
        showEventLine(false);
    }

    public void setViewPagerPosition(int position) {
        // Positions past the adapter's count are ignored, and the change is posted so it runs
        // after any pending layout from a data refresh.
        if (mMapViewPagerAdapter != null && position < mMapViewPagerAdapter.getCount()) {
            mViewPager.post(() -> {
                mViewPager.setCurrentItem(position);//设置当前显示的item，
            });

        }
    }

    public void getViewBounds() {
        LatLngBounds bounds = mBaiduMap.getMapStatus().bound;
        LatLng ne = bounds.northeast;
        LatLng sw = bounds.southwest;
        if (ne != null && sw != null) {
            double latNorth = ne.latitude;
            double lngNorth = ne.longitude;
            double latSouth = sw.latitude;
            double lngSouth = sw.longitude;
            // Only the day-plan mode can search by area; the other modes read the bounds but keep
            // nothing. Each call inserts the four values at the front, so indexes 0 to 3 always
            // hold the latest bounds.
            if (mMapType == MapType.TYPE_LIST_POI) {
                mListLatLng.add(0, latNorth);
                mListLatLng.add(1, lngNorth);
                mListLatLng.add(2, latSouth);
                mListLatLng.add(3, lngSouth);
                mViewPager.post(() -> showView(mTvSearch));
            }
        }
    }

    public void doLoadMapViewPois() {
        // Nothing happens until at least one map move has recorded bounds.
        if (CollectionUtil.isNotEmpty(mListLatLng)) {
            // The search button is hidden for the request and reappears when it fails or on the
            // next recorded map move.
            goneView(mTvSearch);
            // Passes the city id with the recorded north, east, south and west edges, read from
            // the front of mListLatLng.
            executeHttpTask(273, CommonHttpUtil.getPoiListByArea(mCityId, mListLatLng.get(0), mListLatLng.get(1),
                    mListLatLng.get(2), mListLatLng.get(3)), new QyerJsonListener<List<PoiDetail>>(PoiDetail.class) {
                @Override
                public void onTaskPre() {
                    super.onTaskPre();
                    showLoadingDialog();
                }

                @Override
                public void onTaskResult(List<PoiDetail> result) {
                    dismissLoadingDialog();
                    // An empty result keeps the current list and markers, and the search button
                    // stays hidden until the next recorded move.
                    if (CollectionUtil.isNotEmpty(result)) {
                        mPoiList = result;
                        refreshData();
                    } else {
                        showToast(R.string.tips_no_poi);
                    }
                }

                @Override
                public void onTaskFailed(int errcode, String errmsg) {
                    dismissLoadingDialog();
                    showView(mTvSearch);
                    showToast(errmsg);
                }
            });
        }
    }


    /**
     * Used by the guide mode; an empty id string sends no request.
     */
    public void doLoadPoiDetail(String poiIds) {
        if (TextUtil.isNotEmpty(poiIds)) {
            executeHttpTask(2457, ToolHttpUtil.getPoiDetailByIds(poiIds), new QyerJsonListener<List<PoiDetail>>(PoiDetail.class) {
                @Override
                public void onTaskPre() {
                    super.onTaskPre();
                    showLoadingDialog();
                }

                @Override
                public void onTaskResult(List<PoiDetail> result) {
                    dismissLoadingDialog();
                    if (CollectionUtil.isNotEmpty(result)) {
                        mPoiList = result;
                        refreshData();
                    } else {
                        showToast(R.string.tips_no_poi);
                    }
                }

                @Override
                public void onTaskFailed(int errcode, String errmsg) {
                    // On failure the loading dialog is dismissed and nothing else happens, so the
                    // map stays empty.
                    dismissLoadingDialog();
                }
            });
        }
    }

    /**
     * Updates the cards, redraws all markers from the new list and focuses the first; unlike
     * showListMap, it also moves the pager back to card 0.
     */
    public void refreshData() {
        mMapViewPagerAdapter.setData(mPoiList);
        mMapViewPagerAdapter.notifyDataSetChanged();
        List<MapWebBean> listNew = new ArrayList<>();
        for (int i = 0; i < mPoiList.size(); i++) {
            MapWebBean bean = new MapWebBean();
            PoiDetail poi = mPoiList.get(i);
            bean.setId(poi.getId());
            bean.setLat(poi.getLat());
            bean.setLng(poi.getLng());
            bean.setCn_name(poi.getCn_name());
            bean.setEn_name(poi.getEn_name());
            bean.setCategory(poi.getCategory_id());
            bean.setPosition(i);
            bean.setCsys(poi.getCsys());
            listNew.add(bean);
        }
        showMap(listNew);
        onTipClick(0, true);
    }

    public void showEventLine(boolean eventbo) {
        if (eventbo) {
            List<MapWebBean> listNew = new ArrayList<>();
            List<EventInfo> result = mOneDay.getEventInfoList();
            if (CollectionUtil.isNotEmpty(result)) {
                for (int i = 0; i < result.size(); i++) {
                    MapWebBean bean = new MapWebBean();
                    EventInfo event = result.get(i);
                    bean.setLat(event.getLat());
                    bean.setLng(event.getLng());
                    bean.setCategory(event.getCatetypeid());
                    bean.setCsys(event.getCsys());
                    // Position is the event's index in the full day list, set before filtering, so
                    // numbering follows the plan: with three events where the second is zero, the
                    // markers use gray_1 and gray_3.
                    bean.setPosition(i);
                    // Events whose isZero is true get no marker and are not part of the line.
                    if (!event.isZero()) {
                        listNew.add(bean);
                    }
                }
            }
            showEvnts(listNew);
        } else {
            clearEventsSelect();
        }
    }

    /**
     * Draws the markers first, then the line through the same events in list order; with no usable
     * events nothing is drawn.
     */
    private void showEvnts(List<MapWebBean> list) {
        jsonArrEvents = list.toArray(new MapWebBean[list.size()]);
        if (jsonArrEvents.length > 0) {
            addMarkersSelect();
            setPath();
        }
    }

    private void clearEventsSelect() {
        if (CollectionUtil.isNotEmpty(overlaysSelect)) {
            for (int i = 0; i < overlaysSelect.size(); i++) {
                ((Marker) overlaysSelect.get(i)).remove();
            }
        }
        if (eventPath != null) {
            eventPath.remove();
        }
    }

    /**
     * Each event marker gets the tag "select" so the marker click listener ignores it.
     */
    private void addMarkersSelect() {
        if (jsonArrEvents.length > 0) {
            markersSelect = new MarkerOptions[jsonArrEvents.length];
            for (int i = 0; i < jsonArrEvents.length; i++) {
                double lat = jsonArrEvents[i].getLat();
                double lon = jsonArrEvents[i].getLng();
                int pos = jsonArrEvents[i].getPosition();
                LatLng point = new LatLng(lat, lon);
                BitmapDescriptor bitmap = BitmapDescriptorFactory.fromAssetWithDpi("category_day/gray_" + (pos + 1) + ".png");
                markersSelect[i] = MapOverlaysFactory.createMarkerOptions("select", pos, point, bitmap, 1);
            }

            overlaysSelect = mBaiduMap.addOverlays(Arrays.asList(markersSelect));
        }
    }

    private void setPath() {
        if (jsonArrEvents.length > 0) {
            // The line is drawn in gray through all event points; if the factory returns null, no
            // line is added and eventPath keeps its earlier value.
            OverlayOptions mOverlayOptions = MapOverlaysFactory.createLineOverlayOption(Arrays.asList(jsonArrEvents), Color.parseColor("#8A8A8A"));
            if (mOverlayOptions != null) {
                eventPath = mBaiduMap.addOverlay(mOverlayOptions);
            }
        }
    }


    /**
     * Starts the day-plan mode without expecting a result; POIs whose isZero is true are dropped.
     * If the filtered list is empty the screen still opens, but no markers are drawn.
     */
    public static void startActivity4AddPoiList(Activity context, String planId, OneDay oneDay, String cityId, List<PoiDetail> poidetailList) {
        if (CollectionUtil.isEmpty(poidetailList)) {
            return;
        }
        Intent mIntent = new Intent(context, AddPoiMapActivity.class);

        if (CollectionUtil.isNotEmpty(poidetailList)) {
            ArrayList<PoiDetail> list = new ArrayList<>();
            for (PoiDetail poi : poidetailList) {
                if (!poi.isZero()) {
                    list.add(poi);
                }
            }
            mIntent.putExtra(KEY_PLAN_ID, planId);
            mIntent.putExtra(KEY_FROM_TYPE, MapType.TYPE_LIST_POI);
            mIntent.putExtra(KEY_DATA0, list);
            mIntent.putExtra(KEY_DATA1, oneDay);
            mIntent.putExtra(KEY_DATA2, cityId);
            context.startActivity(mIntent);
        }
    }

    public static void startActivity4NearByPoiList(Activity context, List<NearByPoi> pois, int poiType, Plan plan) {
        if (CollectionUtil.isNotEmpty(pois)) {
            String title = "";
            // Logs an event and picks a title by POI type; any type not listed gets the generic
            // nearby title.
            switch (poiType) {
                case 32:
                    UmengAgent.onUmengEvent(context, "nearby_map_sight");
                    title = ResLoader.getStringById(R.string.txt_poi);
                    break;
                case 78:
                    UmengAgent.onUmengEvent(context, "nearby_map_food");
                    title = ResLoader.getStringById(R.string.txt_food);
                    break;
                case 148:
                    UmengAgent.onUmengEvent(context, "nearby_map_activities");
                    title = ResLoader.getStringById(R.string.txt_act);
                    break;
                case 147:
                    UmengAgent.onUmengEvent(context, "nearby_map_shopping");
                    title = ResLoader.getStringById(R.string.txt_shopping);
                    break;
                default:
                    title = ResLoader.getStringById(R.string.txt_nearby);
                    break;
            }
            ArrayList<PoiDetail> list = new ArrayList<>();
            for (NearByPoi nearbypoi : pois) {
                // Nearby entries are converted to PoiDetail, skipping those whose isZero is true.
                if (!nearbypoi.isZero()) {
                    list.add(nearbypoi.toPoiDetail());
                }
            }
            Intent mIntent = new Intent(context, AddPoiMapActivity.class);
            mIntent.putExtra(KEY_PLAN_ID, plan.getId());
            mIntent.putExtra(KEY_FROM_TYPE, MapType.TYPE_NEARBY);
            mIntent.putExtra(KEY_DATA0, list);
            mIntent.putExtra(KEY_DATA1, title);
            // This is the only start method that opens the screen for a result, so the caller is
            // notified when it closes.
            context.startActivityForResult(mIntent, 2184);
        }
    }

    /**
     * The guide mode passes only the selected ids; the screen fetches their details itself, and
     * nothing opens when the id string is empty.
     */
    public static void startActivity4GuidePoiList(Activity context, String planId, String selectIds) {
        if (TextUtil.isNotEmpty(selectIds)) {
            Intent mIntent = new Intent(context, AddPoiMapActivity.class);
            mIntent.putExtra(KEY_PLAN_ID, planId);
            mIntent.putExtra(KEY_FROM_TYPE, MapType.TYPE_GUIDE);
            mIntent.putExtra(KEY_DATA0, selectIds);
            context.startActivity(mIntent);
        }
    }
}
