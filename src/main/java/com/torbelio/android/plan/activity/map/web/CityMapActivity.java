/*
 * Shows a list of cities as markers on a Baidu map, with a swipeable card pager below, and keeps
 * the focused marker and the visible card in step. initData reads the city list and plan id from
 * the extras set by the static starters. When the map reports it has loaded, showListMap turns
 * each city into a MapWebBean whose position equals its list index, and showMap and addMarkLables
 * draw the markers and fit the camera. Marker taps and page swipes both go through onTipClick,
 * which swaps focus icons and recenters the map. Later map moves record the visible bounds and
 * reveal a search button that reloads cities for that area; cities collected in create mode are
 * returned as the activity result on back.
 */
package com.torbelio.android.plan.activity.map.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.rentalor.adapter.OnItemViewClickTListener;
import com.rentalor.http.task.listener.QyerJsonListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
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
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.aframe.QyerActionBarActivity;
import com.torbelio.android.plan.activity.common.CityDetailActivity;
import com.torbelio.android.plan.activity.map.MapOverlaysFactory;
import com.torbelio.android.plan.activity.map.MapType;
import com.torbelio.android.plan.adapter.commom.CityMapAdapter;
import com.torbelio.android.plan.bean.City;
import com.torbelio.android.plan.event.ObjEvent;
import com.torbelio.android.plan.httptask.httputils.CommonHttpUtil;
import com.torbelio.android.plan.httptask.httputils.MapHttpUtil;
import com.torbelio.android.plan.httptask.response.CityResponse;
import com.torbelio.android.plan.util.ResLoader;
import com.torbelio.android.plan.view.animation.ZoomOutPageTransformer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 城市列表地图界面
 */
public class CityMapActivity extends QyerActionBarActivity{

    /**
     * Read from KEY_FROM_TYPE; only TYPE_CITYLIST loads the city list and records map bounds.
     */
    private MapType mMapType = null;
    public final static String KEY_FROM_TYPE   = "FROM_FROM_TYPE";
    public final static String KEY_DATA0       = "DATA0";
    public final static String KEY_DATA1       = "DATA1";
    public final static String KEY_DATA2       = "DATA2";

    public final static String KEY_PLAN_ID = "PLAN_ID";
    /**
     * List order is the shared index: page i of the pager, jsonArr[i], marker i and overlaysMarker
     * i all refer to the same city. A successful area search replaces this list.
     */
    private List<City>  mCityList = null;
    /**
     * Filled in create mode (plan id "-1") and by event type 19, then returned under
     * BACK_CITY_LIST; duplicates are not filtered.
     */
    private ArrayList<City> mSelectList = null;


    @BindView(R.id.mapView)
    MapView mMapView;

    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    private CityMapAdapter mMapViewPagerAdapter;

    private BaiduMap mBaiduMap;
    private LatLng curLocation;//当前定位点
    private OverlayOptions curMarker;
    private LatLng lastLatLng;

    /**
     * Rebuilt by each showMap call; addMarkLables draws one marker per entry in this order.
     */
    private MapWebBean[] jsonArr;
    private MapWebBean[] jsonArrEvents;
    /**
     * markers, markerImages and markerImagesFocus are parallel arrays, each sized to
     * jsonArr.length.
     */
    private MarkerOptions[] markers;
    private MarkerOptions[] markersSelect;
    private BitmapDescriptor[] markerImages;
    private BitmapDescriptor[] markerImagesFocus;

    //获得的可视区域最外层的经纬度位置
    private int[] maxLatLng;
    private int[] minLatLng;


    @BindView(R.id.tvSearch)
    TextView mTvSearch;

    @BindView(R.id.tvEvents)
    TextView mTvEvents;

    @BindView(R.id.iblocation)
    View mIbLocation;

    @OnClick(R.id.ibBack)
    void doBack(){
        doFinish();
    }

    @OnClick(R.id.tvSearch)
    void doSearch(){
        doLoadMapViewPois();
    }
    /**
     * The first four entries hold the latest bounds as NE latitude, NE longitude, SW latitude, SW
     * longitude, which is the order doLoadMapViewPois passes them in.
     */
    private List<Double>    mListLatLng = null;
    /**
     * Chooses the mode: "-1" collects cities locally, empty or blank broadcasts to plan editing,
     * and any other value adds the city to the current day over HTTP.
     */
    private String          mPlanId = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Turns on event delivery, which onEventMainThread needs, and is set before super.onCreate
        // runs.
        setUseEventBus(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_map_hotel_add);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view is told about resume, pause and destroy alongside the activity, as the map
        // SDK expects.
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
        final Intent intent = getIntent();
        mMapType = (MapType) intent.getSerializableExtra(KEY_FROM_TYPE);
        // For any other type mCityList stays null, so showListMap draws nothing and the pager
        // starts empty.
        if (mMapType == MapType.TYPE_CITYLIST){
            mCityList = (ArrayList<City>) intent.getSerializableExtra(KEY_DATA0);
        }
        // Null when the activity was started by startActivityForResultForCountry, which sets no
        // plan id.
        mPlanId = intent.getStringExtra(KEY_DATA1);
        mListLatLng = new ArrayList<>();
        mSelectList = new ArrayList<>();
        ViewUtil.hideView(mTvEvents);
        ViewUtil.hideView(mIbLocation);

    }

    @Override
    protected void initTitleView() {
        goneView(getToolbar());
        setStatusBarTranslucent(true,true);
    }

    @Override
    protected void initContentView() {
        ViewUtil.showView(mMapView);
        mBaiduMap = mMapView.getMap();
        // The first markers are drawn only after the map reports it has loaded.
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                showListMap();
            }
        });
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
                // After clearAll the status callbacks of the next move are swallowed until its
                // finish callback, so the move made by showMap itself does not offer a new search.
                // Later moves record the bounds and show the search button.
                if (!isCenterChange){
                    return;
                }
                getViewBounds();
            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                if (!isCenterChange){
                    isCenterChange = true;
                    return;
                }
                getViewBounds();
            }
        });
        // Keeps two pages built on each side of the current card.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        mMapViewPagerAdapter = new CityMapAdapter();
        mMapViewPagerAdapter.setData(mCityList);
        mViewPager.setAdapter(mMapViewPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {


            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Passes false because the pager has already moved; a marker tap passes true
                // instead.
                onTipClick(i, false);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Tapping a card opens the city detail screen with request code 291, in the variant that
        // matches the plan id mode.
        mMapViewPagerAdapter.setOnItemViewClickListener((position, view) -> {
            // The position is checked against the current list size before indexing.
            if (position < CollectionUtil.size(mCityList)) {
                if ("-1".equals(mPlanId)) {
                    CityDetailActivity.startCityDetailForResultFromCreat(CityMapActivity.this, mCityList.get(position), 291);
                } else if (TextUtil.isEmptyTrim(mPlanId)) {
                    CityDetailActivity.startCityDetailForResultFromEdit(CityMapActivity.this, mCityList.get(position), 291);
                } else {
                    CityDetailActivity.startCityDetailForResultFromAdd(CityMapActivity.this, mPlanId, mCityList.get(position), 291);
                }
            }
        });

        // The card's add action follows the same three-way split on mPlanId.
        mMapViewPagerAdapter.setOnItemViewClickTListener(new OnItemViewClickTListener<City>() {
            @Override
            public void onItemViewClick(int position, View view, City city) {
                if (city != null) {
                    if ("-1".equals(mPlanId)) {
                        mSelectList.add(city);
                        showToast(ResLoader.getStringById(R.string.success_add));
                    } else if (TextUtil.isEmptyTrim(mPlanId)) {
                        doAddCityToEdit(city);
                    } else {
                        doAddCityToAdd(city);
                    }
                }
            }
        });
    }

    /**
     * 初次进入，地图加载完成时调用，显示加载列表上的所有城市
     */
    public void showListMap(){
        // With no cities nothing is drawn and the map keeps its default view.
        if (CollectionUtil.isEmpty(mCityList)){
            return;
        }
        List<MapWebBean> list = new ArrayList<>();
        for (int i = 0; i < mCityList.size(); i++) {
            MapWebBean mapWebBean = new MapWebBean();
            City city = mCityList.get(i);
            mapWebBean.setId(city.getId());
            mapWebBean.setLat(city.getLat());
            mapWebBean.setLng(city.getLng());
            mapWebBean.setCn_name(city.getCn_name());
            mapWebBean.setEn_name(city.getEn_name());
            // Every city uses category 1, which selects the assets category/1.png and
            // category/1_sel.png in addMarkLables.
            mapWebBean.setCategory(1);
            // The index becomes the marker position; marker taps read an "index" extra back and
            // use it as the pager position.
            mapWebBean.setPosition(i);
            list.add(mapWebBean);
        }
        showMap(list);
    }

    /**
     * 地图上打点
     * @param list
     */
    private void showMap(List<MapWebBean> list) {
        // clearAll also resets isCenterChange, so the camera fit below does not reveal the search
        // button.
        clearAll();// 先清理之前可能有的信息
        jsonArr = list.toArray(new MapWebBean[list.size()]);
        if (jsonArr.length > 0) {
            addMarkLables(jsonArr.length);
            // Fits the camera to all the listed points; this is the move whose status callbacks
            // are skipped.
            mBaiduMap.setMapStatus(MapOverlaysFactory.setBounds(list));
        }

    }

    /**
     * 地图上打点
     * @param num
     */
    private void addMarkLables(int num) {
        // The caller passes jsonArr.length, so the arrays match the loop bound.
        markers = new MarkerOptions[num];
        markerImages = new BitmapDescriptor[num];
        markerImagesFocus = new BitmapDescriptor[num];

        for (int i = 0; i < jsonArr.length; i++) {
            double mlat = jsonArr[i].getLat();
            double mlon = jsonArr[i].getLng();
            int position = jsonArr[i].getPosition();
            LatLng mlatlng = new LatLng(mlat, mlon);
            BitmapDescriptor markerImg = BitmapDescriptorFactory.fromAssetWithDpi("category/" + jsonArr[i].getCategory() + ".png");
            BitmapDescriptor markerImgFocus = BitmapDescriptorFactory.fromAssetWithDpi("category/" + jsonArr[i].getCategory() + "_sel.png");
            markerImages[i] = markerImg;
            markerImagesFocus[i] = markerImgFocus;
            // Marker 0 starts focused, with z-index 2, and lastPosition is set to 0 to match the
            // pager's first page.
            if (i == 0) {
                markers[i] = MapOverlaysFactory.createMarkerOptions(position, mlatlng, markerImagesFocus[i], 2);
                lastPosition = 0;
            } else {
                markers[i] = MapOverlaysFactory.createMarkerOptions(position, mlatlng, markerImages[i], 1);
            }
        }
        // onTipClick relies on the returned overlays being in the same order as markers, so
        // overlaysMarker.get(i) is marker i.
        overlaysMarker = mBaiduMap.addOverlays(Arrays.asList(markers));
        mBaiduMap.setOnMarkerClickListener(markerClickListener);
    }
    private List<OverlayOptions>    markersList;
    private List<Overlay> overlaysMarker;
    private int lastPosition = -1;
    private boolean isCenterChange = false;

    /**
     * 点击后移动地图到该标记位置
     * @param position
     */
    private void onTipClick(int position, boolean movePager) {
        // Ignores swipes and taps that come before any markers exist.
        if (CollectionUtil.isEmpty(overlaysMarker)) {
            return;
        }

        // Example: with lastPosition 0 and position 3, marker 3 gets the focus icon at z-index 2,
        // marker 0 goes back to its normal icon at z-index 1, and lastPosition becomes 3. A repeat
        // tap only recenters the map.
        if (lastPosition != position) {
            final Marker marker = (Marker) overlaysMarker.get(position);
            marker.setIcon(markerImagesFocus[position]);
            marker.setZIndex(2);
            if (lastPosition > -1) {
                Marker lastMarker = (Marker) overlaysMarker.get(lastPosition);
                lastMarker.setIcon(markerImages[lastPosition]);
                lastMarker.setZIndex(1);
            }
            lastPosition = position;
        }

        // This animated move fires the status listener, so once the first fit has settled,
        // recentering also records bounds and shows the search button.
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(((Marker) overlaysMarker.get(position)).getPosition()));
        // movePager is true only for marker clicks, which must move the pager. Pager-driven calls
        // pass false.
        if (movePager) {
            setViewPagerPosition(position);
        }
    }


    private void clearAll() {
        isCenterChange = false;
        mBaiduMap.clear();
    }


    public void setViewPagerPosition(int index) {
        // The index is bounded by the adapter count; post defers the page change until the current
        // event has finished.
        if (mMapViewPagerAdapter != null && index < mMapViewPagerAdapter.getCount()) {
            mViewPager.post(() -> mViewPager.setCurrentItem(index));
        }
    }

    public void doLoadMapViewPois() {
        // Does nothing until a map move has recorded bounds.
        if (CollectionUtil.isNotEmpty(mListLatLng)){
            // Hides the button until the next map move shows it again.
            goneView(mTvSearch);
            // Request 273 asks for cities inside the rectangle, passing NE latitude, NE longitude,
            // SW latitude and SW longitude.
            executeHttpTask(273, MapHttpUtil.getCitysByArea(mListLatLng.get(0), mListLatLng.get(1), mListLatLng.get(2), mListLatLng.get(3)), new QyerJsonListener<List<City>>(City.class) {
                @Override
                public void onTaskPre() {
                    super.onTaskPre();
                    showLoadingDialog();
                }

                @Override
                public void onTaskResult(List<City> result) {
                    dismissLoadingDialog();
                    // An empty result keeps the current cities and markers and only shows a toast;
                    // a failure only closes the dialog.
                    if (CollectionUtil.isNotEmpty(result)) {
                        mCityList = result;
                        refreshData();
                    } else {
                        showToast(R.string.tips_no_city);
                    }
                }

                @Override
                public void onTaskFailed(int errCode, String errMsg) {
                    dismissLoadingDialog();
                }
            });
        }
    }


    /**
     * 地图移动触发获取当前可视的左下和右上的位置
     */
    private void getViewBounds(){
        // Reads the corner points from the map's current visible region.
        LatLngBounds latlngblist = mBaiduMap.getMapStatus().bound;
        LatLng northeast = latlngblist.northeast;//获得的可视区域最外层的位置
        LatLng southwest = latlngblist.southwest;
        if (northeast != null && southwest != null){
            double latNorthEast = northeast.latitude;
            double lonNorthEast = northeast.longitude;
            double latSouthWest = southwest.latitude;
            double lonSouthWest= southwest.longitude;
            // For other map types the bounds are ignored and the search button stays hidden.
            if (mMapType == MapType.TYPE_CITYLIST) {
                mListLatLng.add(0, latNorthEast);
                mListLatLng.add(1, lonNorthEast);
                mListLatLng.add(2, latSouthWest);
                mListLatLng.add(3, lonSouthWest);
                // Posting puts the button change on the view's message queue instead of running it
                // inside the map callback.
                mViewPager.post(() -> showView(mTvSearch));
            }
        }
    }

    //增加的点击事件监听
    private BaiduMap.OnMarkerClickListener markerClickListener = new BaiduMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            // Returning true consumes the tap; true also makes onTipClick move the pager.
            onTipClick(marker.getExtraInfo().getInt("index"), true);
            return true;
        }
    };


    /**
     * 刷新全部View
     */
    public void refreshData() {
        // The adapter is updated before the markers are rebuilt, so page i and marker i refer to
        // the same city. addMarkLables resets the focus to marker 0, and setting the adapter again
        // returns the pager to page 0 without a page-selected callback.
        mMapViewPagerAdapter.setData(mCityList);
        mMapViewPagerAdapter.notifyDataSetChanged();
        mViewPager.setAdapter(mMapViewPagerAdapter);
        List<MapWebBean> list = new ArrayList<MapWebBean>();
        // Builds the same MapWebBean entries as showListMap, with position set to the list index.
        for (int i = 0; i < mCityList.size(); i++) {
            MapWebBean mapWebBean = new MapWebBean();
            City city = mCityList.get(i);
            mapWebBean.setId(city.getId());
            mapWebBean.setLat(city.getLat());
            mapWebBean.setLng(city.getLng());
            mapWebBean.setCn_name(city.getCn_name());
            mapWebBean.setEn_name(city.getEn_name());
            mapWebBean.setCategory(1);
            mapWebBean.setPosition(i);
            list.add(mapWebBean);
        }
        showMap(list);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ObjEvent event) {
        switch (event.type) {
            // Type 19 carries a City in msg, which joins the list returned on close.
            case 19:
                City cityEx = (City) event.msg;
                mSelectList.add(cityEx);
                break;
            default:
                break;
        }
    }


    /**
     * 关闭界面返回响应
     */
    public void doFinish() {
        // With nothing selected, the activity finishes without setting a result, so the caller
        // gets the default canceled result.
        if (CollectionUtil.isEmpty(mSelectList)){
            finish();
        }else {
            Intent intent = new Intent();
            // Sent as a serializable ArrayList under BACK_CITY_LIST.
            intent.putExtra("BACK_CITY_LIST",mSelectList);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        //拦截返回键逻辑
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP) {
            doFinish();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
    /**
     * 添加城市到编辑中的攻略
     */
    public void doAddCityToEdit(City city) {
        // Any exception is printed and swallowed, and the user sees no message.
        try {
            // 发送广播 通知 对应的Activity中有数据更新
            Intent intent = new Intent();
            intent.putExtra("city", city);
            // In edit mode the city is sent in a broadcast under the "city" extra; no request is
            // made here.
            QyerApplication.getOneDayManager().sendRefreshPlanEditBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加城市到天列表
     */
    public void doAddCityToAdd(City city) {
        try {
            // When offline, a toast is shown and no request is sent.
            if (!DeviceUtil.isNetworkEnable()) {
                ToastUtil.showToast(getResources().getString(R.string.no_network));
                return;
            }
            // The day holds at most 10 cities: a day with 9 accepts one more, a day with 10 is
            // refused.
            if (QyerApplication.getOneDayManager().getOneDay().getCitysList().size() >= 10) {
                ToastUtil.showToast(ResLoader.getStringById(R.string.error_add_city));
                return;
            }
            // Request id 4 sends the plan id, the current day's id, and the city's Chinese name
            // and id.
            executeHttpTask(4, CommonHttpUtil.addCity2OneDay(mPlanId, QyerApplication.getOneDayManager().getOneDay().getId(),
                    city.getCn_name(), city.getId()), new QyerJsonListener<CityResponse>(CityResponse.class) {
                @Override
                public void onTaskPre() {
                    super.onTaskPre();
                    showLoadingDialogNoOutSide();
                }

                @Override
                public void onTaskResult(CityResponse result) {
                    dismissLoadingDialog();
                    ToastUtil.showToast(getResources().getString(R.string.txt_add_status_success));
                    // The local day list grows only after the server confirms, which keeps the
                    // 10-city check accurate.
                    QyerApplication.getOneDayManager().getOneDay().getCitysList().add(city);
                    QyerApplication.getOneDayManager().sendRefreshOneDayBroadcast();//刷新单日攻略
                    QyerApplication.getOneDayManager().sendRefreshPlanPreviewBroadcast(); // 攻略详情
                }

                @Override
                public void onTaskFailed(int errCode, String errMsg) {
                    // 错误码为100时显示服务端返回的错误信息
                    if (errCode == 100 && !TextUtil.isEmpty(errMsg)) {
                        showToast(errMsg);
                    } else {
                        showToast(ResLoader.getStringById(R.string.error_add));
                    }
                    dismissLoadingDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 以城市列表启动地图界面
     * @param activity
     * @param cityList
     * @param requestCode
     */
    public static void startActivityForResultForCountry(Activity activity, List<City> cityList, int requestCode) {
        // An empty list starts nothing.
        if (CollectionUtil.isEmpty(cityList)){
            return;
        }
        Intent intent = new Intent(activity, CityMapActivity.class);
        if (CollectionUtil.isNotEmpty(cityList)) {
            intent.putExtra(KEY_FROM_TYPE, MapType.TYPE_CITYLIST);
            // The cast requires the caller to pass an ArrayList.
            intent.putExtra(KEY_DATA0,(ArrayList<City>) cityList);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 以城市列表启动地图界面，用于向单日添加城市
     */
    public static void startActivityForAddOneDay(Activity activity, List<City> cityList, String plan_id, int requestCode) {
        if (CollectionUtil.isEmpty(cityList)) {
            return;
        }
        Intent intent = new Intent(activity, CityMapActivity.class);
        if (CollectionUtil.isNotEmpty(cityList)) {
            intent.putExtra(KEY_FROM_TYPE, MapType.TYPE_CITYLIST);
            intent.putExtra(KEY_DATA0,(ArrayList<City>) cityList);
            // The plan id travels under KEY_DATA1 and chooses how cards add cities.
            intent.putExtra(KEY_DATA1,plan_id);
            activity.startActivityForResult(intent, requestCode);
        }
    }

}
