/*
 * Lets the user pick a location on a Baidu map and returns it to the caller in an Address under
 * the "address" extra. The static starters check the network and pass a title, a SearchType and
 * optionally coordinates, and initData turns these into a starting center. The map is centered
 * once it has loaded. A map tap or a chosen keyword-search result then moves the single marker and
 * writes the rounded coordinates into the shared mAddress, and a tap also starts a reverse lookup
 * whose formatted address becomes the toolbar subtitle. The save menu item returns mAddress, and
 * the delete item returns it with zeroed coordinates.
 */
package com.torbelio.android.plan.activity.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rentalor.http.task.listener.QyerJsonListener;
import com.rentalor.http.task.listener.QyerResponse;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.GsonUtils;
import com.rentalor.util.LogMgr;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.rentalor.util.ViewUtil;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.joy.utils.DensityUtil;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.aframe.QyerActionBarActivity;
import com.torbelio.android.plan.activity.map.MapOverlaysFactory;
import com.torbelio.android.plan.activity.search.SearchType;
import com.torbelio.android.plan.adapter.search.PoiSearchAdapter;
import com.torbelio.android.plan.bean.Address;
import com.torbelio.android.plan.bean.City;
import com.torbelio.android.plan.bean.GoogleAddress;
import com.torbelio.android.plan.bean.OneDay;
import com.torbelio.android.plan.bean.PoiSearch;
import com.torbelio.android.plan.httptask.httputils.MapHttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * POI自定义位置
 */
public class CustomLatLngActivity extends QyerActionBarActivity {

    /**
     * Intent extra keys, written by the static starters below and read back in initData.
     */
    private static final String KEY_PLAN_CUSTOM_TITLE = "PLAN_CUSTOM_TITLE";
    private static final String KEY_PLAN_CUSTOM_TYPE = "PLAN_CUSTOM_TYPE";
    private static final String KEY_PLAN_CUSTOM_LAT = "PLAN_CUSTOM_LAT";
    private static final String KEY_PLAN_CUSTOM_LON = "PLAN_CUSTOM_LON";

    /**
     * The caller's place name. It becomes the toolbar title, the prefilled search text and the
     * first info-window label, and it may be null if the extra is absent.
     */
    private String mTitle = "";

    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.atv)
    AppCompatAutoCompleteTextView mAppCompatACTextView;
    @BindView(R.id.pbSearch)
    ProgressBar mProgressBar;
    @BindView(R.id.ivClose)
    ImageView mIvClose;

    private BaiduMap mBaiduMap;

    /**
     * A latitude of 0 means "no position given". The starters omit the extras when mLat is 0, and
     * initData treats 0 as missing.
     */
    private double mCenterLat, mCenterLng;
    private OneDay mOneDay = null;
    private Address mAddress = null; // 保存返回的地址信息
    /**
     * The marker currently on the map; placeEmptyMarker clears every overlay before adding the
     * next one, so at most one exists.
     */
    private Marker mMarker;

    private SearchType mSearchType = SearchType.ADD_CITY;

    /**
     * Stays null until the first keyword search succeeds; the dropdown item listener reads items
     * from it.
     */
    private PoiSearchAdapter mPoiSearchAdapter;
    /**
     * True when the caller supplied coordinates, so a marker is placed at the start center as soon
     * as the map loads.
     */
    private boolean isUpdate = false;
    private List<PoiSearch> mList = null;

    /**
     * Clearing the text fires the TextWatcher with an empty string, which hides both the clear
     * icon and the spinner.
     */
    @OnClick(R.id.ivClose)
    void doClearTxt() {
        mAppCompatACTextView.setText("");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_latlng);
    }

    @Override
    protected void initData() {
        mTitle = getIntent().getStringExtra(KEY_PLAN_CUSTOM_TITLE);
        mSearchType = (SearchType) getIntent().getSerializableExtra(KEY_PLAN_CUSTOM_TYPE);
        // getDoubleExtra yields 0 when the extra was never put, which is how a launch without
        // coordinates is detected.
        mCenterLat = getIntent().getDoubleExtra(KEY_PLAN_CUSTOM_LAT, 0d);
        mCenterLng = getIntent().getDoubleExtra(KEY_PLAN_CUSTOM_LON, 0d);

        // Fallback chain: caller coordinates, then the current day's last city if its latitude is
        // non-zero, then the fixed coordinates below.
        if (mCenterLat == 0) {
            isUpdate = false;
            // mOneDay is only loaded in this branch, so when the caller gave coordinates the
            // keyword search sends an empty city list.
            mOneDay = QyerApplication.getOneDayManager().getOneDay();
            if (mOneDay != null) {
                City city = mOneDay.getLastCitys();
                if (city != null) {
                    if (city.getLat() != 0) {
                        mCenterLat = city.getLat();
                        mCenterLng = city.getLng();
                    }
                }
            }
            // 获取不到经纬度，默认使用北京的经纬度
            if (mCenterLat == 0) {
                mCenterLat = 39.906521;
                mCenterLng = 116.470073;
            }
        } else {
            isUpdate = true;
        }
        // 初始化地址信息，默认参数为当前经纬度
        mAddress = new Address();
        mAddress.setLat(mCenterLat);
        mAddress.setLon(mCenterLng);
        mList = new ArrayList<>();
    }

    @Override
    protected void initTitleView() {
        // mTitle may be null here if the caller passed no name.
        setTitle(mTitle);
        setSupportActionBar(getToolbar());
        addTitleLeftBackView();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activity_customlatlng, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item id, so no menu item is passed on to the superclass.
        int itemId = item.getItemId();
        switch (itemId) {
            case R.id.delete:
                doDeleteInfo();
                break;
            case R.id.save:
                doSaveInfo();
                break;
        }
        return true;
    }

    @Override
    protected void initContentView() {
        mBaiduMap = mMapView.getMap();
        // Centering waits for the map to load; without supplied coordinates no marker appears, and
        // mAddress keeps the fallback center until the user picks a point.
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                setDefaultName(mTitle);
                // 移动到中心位置
                panToPosition(mCenterLat, mCenterLng);
                if (isUpdate)
                    placeEmptyMarker(mCenterLat, mCenterLng);
            }
        });
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {

            @Override
            public void onMapPoiClick(MapPoi mapPoi) {

            }

            // A tap moves the single marker, stores the tapped point in mAddress and looks up its
            // address for the subtitle.
            @Override
            public void onMapClick(LatLng latlng) {
                // 在点击位置放置Marker
                placeEmptyMarker(latlng.latitude, latlng.longitude);
                // Stores the tapped point (rounded) in mAddress and clears the old subtitle before
                // the lookup below reports a new one.
                onSelectedPosition(latlng.latitude, latlng.longitude);
                // The cast narrows to float, which holds about seven significant digits, so the
                // looked-up point may differ slightly from the point stored in mAddress.
                doLoadAddress((float) latlng.latitude, (float) latlng.longitude);
            }
        });

        // 注册软键盘完成事件
        mAppCompatACTextView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query; returning false lets the
                // default editor handling continue.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doLoadPoiByKeyWord();
                }
                return false;
            }
        });
        mAppCompatACTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text hides both icons, and any other text shows the clear icon and also
                // hides the spinner if a search is still pending.
                if (TextUtil.isEmpty(s.toString())) {
                    hideAll();
                } else {
                    showSearchClearing();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mAppCompatACTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Reads from the adapter built by the latest search result.
                PoiSearch poiSearch = mPoiSearchAdapter.getItem(position);
                if (poiSearch != null) {
                    // Only this path sets the formatted address; a map tap changes just the
                    // coordinates, so after a tap the address text still comes from the last
                    // chosen search item, if any.
                    mAddress.setFormatted_address(poiSearch.getAddress());
                    // Coordinates are rounded to six decimals by the "0.000000" pattern, the same
                    // as for map taps.
                    mAddress.setLat(NumberUtil.getFormatDouble(poiSearch.getLat(), "0.000000"));
                    mAddress.setLon(NumberUtil.getFormatDouble(poiSearch.getLng(), "0.000000"));
                    // 找到经纬度后添加Marker
                    setDefaultMarker(mAddress.getLat(), mAddress.getLng(), poiSearch.getName());
                }
            }
        });
        // 设置搜索输入框内容
        if (TextUtil.isNotEmpty(mTitle)) {
            // setText fires the TextWatcher, so the clear icon shows at once for a prefilled name.
            mAppCompatACTextView.setText(mTitle);
        }

        showToast(R.string.tips_custom_add_latlng);
    }


    /**
     * Label shown in the marker's info window. Map taps do not change it, so a tapped marker keeps
     * the last name set.
     */
    private String defaultName = "";

    /**
     * The name must be set before placeEmptyMarker, because showMarkerInfoWindow reads
     * defaultName.
     */
    private void setDefaultMarker(double lat, double lng, String name) {
        setDefaultName(name);
        panToPosition(lat, lng);
        placeEmptyMarker(lat, lng);
    }

    private void setDefaultName(String defaultName) {
        this.defaultName = defaultName;
    }

    private void panToPosition(double lat, double lng) {
        LatLng latlng = new LatLng(lat, lng);
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(latlng);
        mBaiduMap.animateMapStatus(update);
    }

    private void placeEmptyMarker(double lat, double lng) {
        // 清除Marker
        clearEmptyMarker();
        MarkerOptions options = MapOverlaysFactory.createMarkerOptions(
                "",
                1,
                new LatLng(lat, lng),
                BitmapDescriptorFactory.fromAssetWithDpi("set_customlatlng_selected.png"),
                1);
        // 在地图上添加Marker，并显示
        mMarker = (Marker) mBaiduMap.addOverlay(options);
        // Every marker placement also opens its info window with the current defaultName.
        showMarkerInfoWindow(mMarker);
    }

    private void clearEmptyMarker() {
        mBaiduMap.clear();
    }

    private void showMarkerInfoWindow(Marker marker) {
        View view = MapOverlaysFactory.createInfoWindowViewForTextContent(this, defaultName);
        mBaiduMap.hideInfoWindow();
        // Anchors the label at the marker with a y offset of -54 dp converted to pixels.
        InfoWindow mInfoWindow = new InfoWindow(view, marker.getPosition(), DensityUtil.dip2px(-54.0F));
        marker.showInfoWindow(mInfoWindow);
    }


    private void onSelectedPosition(double lat, double lng) {
        refreshToolBar("");
        mAddress.setLat(NumberUtil.getFormatDouble(lat, "0.000000"));
        mAddress.setLon(NumberUtil.getFormatDouble(lng, "0.000000"));
    }


    public void refreshToolBar(final String title) {
        // Posts the subtitle change to the UI thread, since the method is public and may be called
        // from other threads.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getToolbar().setSubtitle(title);
            }
        });
    }

    /**
     * 输入框POI搜索
     */
    public void doLoadPoiByKeyWord() {
        // Trimmed so that blank input sends no request.
        final String keyWords = mAppCompatACTextView.getText().toString().trim();
        if (TextUtil.isEmpty(keyWords)) {
            return;
        }
        // Builds a comma-joined list of the day's city ids, e.g. ids "12" and "34" give "12,34";
        // with no day or no cities it stays empty.
        StringBuilder allCitys = new StringBuilder();
        if (mOneDay != null && CollectionUtil.isNotEmpty(mOneDay.getCitysList())) {
            for (int i = 0; i < CollectionUtil.size(mOneDay.getCitysList()); i++) {
                String city_id = mOneDay.getCitysList().get(i).getId();
                if (i != CollectionUtil.size(mOneDay.getCitysList()) - 1) {
                    allCitys.append(city_id).append(",");
                } else {
                    allCitys.append(city_id);
                }
            }
        }

        // Runs under task id 546, and the listener parses the body into a list of PoiSearch.
        executeHttpTask(546, MapHttpUtil.getGooglePoisByKeyWords(keyWords, allCitys.toString()), new QyerJsonListener<List<PoiSearch>>(PoiSearch.class) {

            @Override
            public void onTaskPre() {
                super.onTaskPre();
                showSearchLoadding();
                hideSoftKeyboard();
            }

            @Override
            public void onTaskResult(List<PoiSearch> result) {
                showSearchClearing();
                // Each result replaces the adapter, and showDropDown opens the list without
                // waiting for further typing.
                mPoiSearchAdapter = new PoiSearchAdapter(result);
                mAppCompatACTextView.setAdapter(mPoiSearchAdapter);
                mAppCompatACTextView.showDropDown();
            }

            @Override
            public void onTaskFailed(int errType, String errMsg) {
                // A failed search only swaps the spinner back for the clear icon; no message is
                // shown.
                showSearchClearing();
            }
        });
    }

    /**
     * 根据经纬度获取地址
     *
     * @param latitude
     * @param longitude
     */
    public void doLoadAddress(float latitude, float longitude) {
        // Aborts a pending lookup so that a slower earlier reply cannot overwrite the subtitle
        // after quick repeated taps.
        if (isHttpTaskRunning(273)) {
            abortHttpTask(273);
        }
        executeHttpTask(273, MapHttpUtil.getGoogleAddressByLatLng(latitude, longitude), new QyerJsonListener<GoogleAddress>(GoogleAddress.class) {

            @Override
            public void onTaskPre() {
                super.onTaskPre();
            }

            @Override
            public QyerResponse<GoogleAddress> onTaskResponse(String response) {
                // Parses the reply itself: a "status" of "OK" (any case) sets status 1 and parses
                // the whole body; any other status sets 0 and keeps the status text as info.
                QyerResponse<GoogleAddress> qyerResponse = new QyerResponse<GoogleAddress>();
                if (TextUtils.isEmpty(response)) {
                    qyerResponse.setParseBrokenStatus();
                    return qyerResponse;
                }
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                    if (LogMgr.isDebug()) {
                        LogMgr.d(jsonObject.toString());
                    }
                    // getString throws when "status" is missing, which the catch below turns into
                    // a parse-broken response.
                    String status = jsonObject.getString("status");
                    if (status.equalsIgnoreCase("OK")) {
                        qyerResponse.setStatus(1);
                    } else {
                        qyerResponse.setStatus(0);
                        qyerResponse.setInfo(status);
                    }

                    if (qyerResponse.isSuccess()) {
                        // mClazz is the GoogleAddress class given to the listener constructor.
                        GoogleAddress entity = (GoogleAddress) GsonUtils.fromJson(response, mClazz);
                        qyerResponse.setData(entity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    qyerResponse.setParseBrokenStatus();
                    if (LogMgr.isDebug()) {
                        LogMgr.e("onTaskResponse :  onTaskResponse:" + e.getMessage());
                        e.printStackTrace();
                    }
                }
                return qyerResponse;
            }

            @Override
            public void onTaskResult(GoogleAddress result) {
                if (result != null) {
                    // Shows the first result's formatted address as the toolbar subtitle.
                    String formatted_address = result.results.get(0).formatted_address;
                    refreshToolBar(formatted_address);
                }
            }

            @Override
            public void onTaskFailed(int errType, String errMsg) {
                // Shows the error message and clears the subtitle so no stale address remains.
                showToast(errMsg);
                refreshToolBar("");
            }
        });
    }

    @Override
    protected void onResume() {
        // The map view follows the activity lifecycle through these forwarded calls; the null
        // check covers a view that was never bound.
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
        if (mMapView != null) {
            mMapView.onDestroy();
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
     * The spinner and the clear icon share one slot: these three helpers show one of them or
     * neither.
     */
    private void showSearchLoadding() {
        ViewUtil.goneView(mIvClose);
        ViewUtil.showView(mProgressBar);
    }

    private void showSearchClearing() {
        ViewUtil.goneView(mProgressBar);
        ViewUtil.showView(mIvClose);
    }

    private void hideAll() {
        ViewUtil.goneView(mProgressBar);
        ViewUtil.goneView(mIvClose);
    }

    // 完成 和 保存 操作
    private void doSaveInfo() {
        // Returns mAddress with RESULT_OK; without a network the screen stays open and shows a
        // toast.
        if (DeviceUtil.isNetworkEnable()) {
            Intent intent = new Intent();
            intent.putExtra("address", mAddress);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            showToast(getResources().getString(R.string.error_no_network));
        }
    }

    // 删除 操作
    private void doDeleteInfo() {
        if (DeviceUtil.isNetworkEnable()) {
            // Zero coordinates are the same value this class treats as "no position", and they are
            // returned in place of a location.
            mAddress.setLat(0);
            mAddress.setLon(0);

            Intent intent = new Intent();
            intent.putExtra("address", mAddress);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            showToast(getResources().getString(R.string.error_no_network));
        }
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftKeyboard() {
        // Uses the search field's window token to dismiss the keyboard opened for it.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mAppCompatACTextView.getWindowToken(), 0);
    }


    /**
     * 自定义添加景点
     *
     * @param activity
     * @param placeName
     * @param mLat
     * @param mLon
     * @param requestId
     */
    public static void startCustomLatLngActivityForResult4Poi(final Activity activity, final String placeName, final double mLat, final double mLon, final int requestId) {
        // Passes a null fragment, so the result comes back to the activity.
        startForResult4Poi(activity, null, placeName, mLat, mLon, requestId);
    }

    /**
     * The older place detail's form: the result (request 88) goes to the fragment that asked.
     */
    public static void startForResult(Activity activity, Fragment fragment, String placeName, double mLat, double mLon) {
        startForResult4Poi(activity, fragment, placeName, mLat, mLon, 88);
    }

    /**
     * The result goes to the fragment when one asked, else to the activity.
     */
    private static void startForResult4Poi(final Activity activity, final Fragment fragment, final String placeName, final double mLat, final double mLon, final int requestId) {
        // Without a network nothing is launched and only a toast is shown.
        if (DeviceUtil.isNetworkDisable()) {
            ToastUtil.showToast(activity.getString(R.string.error_no_network));
            return;
        }
        Intent intent = new Intent(activity, CustomLatLngActivity.class);
        intent.putExtra(KEY_PLAN_CUSTOM_TYPE, SearchType.ADD_POI);
        intent.putExtra(KEY_PLAN_CUSTOM_TITLE, placeName);
        // Coordinates are sent only when the latitude is non-zero; otherwise initData falls back
        // to the day's city or the fixed point.
        if (mLat != 0) {
            intent.putExtra(KEY_PLAN_CUSTOM_LAT, mLat);
            intent.putExtra(KEY_PLAN_CUSTOM_LON, mLon);
        }
        // The result goes to whichever component called startActivityForResult.
        if (fragment == null) {
            activity.startActivityForResult(intent, requestId);
        } else {
            fragment.startActivityForResult(intent, requestId);
        }
    }

    /**
     * 自定义添加酒店
     *
     * @param activity
     * @param placeName
     * @param mLat
     * @param mLon
     */
    public static void startCustomLatLngActivityForResult4Hotel(final Activity activity, final String placeName, final double mLat, final double mLon) {
        // The hotel variant: SearchType.ADD_HOTEL, and the result always comes back to the
        // activity with request code 88.
        if (DeviceUtil.isNetworkDisable()) {
            ToastUtil.showToast(activity.getString(R.string.error_no_network));
            return;
        }
        Intent intent = new Intent(activity, CustomLatLngActivity.class);
        intent.putExtra(KEY_PLAN_CUSTOM_TYPE, SearchType.ADD_HOTEL);
        intent.putExtra(KEY_PLAN_CUSTOM_TITLE, placeName);
        if (mLat != 0) {
            intent.putExtra(KEY_PLAN_CUSTOM_LAT, mLat);
            intent.putExtra(KEY_PLAN_CUSTOM_LON, mLon);
        }
        activity.startActivityForResult(intent, 88);
    }

    /**
     * 自定义添加交通
     *
     * @param activity
     * @param placeName
     * @param mLat
     * @param mLon
     * @param requestId
     */
    public static void startCustomLatLngActivityForResult4Traffic(final Activity activity, final String placeName, final double mLat, final double mLon, final int requestId) {
        // The traffic variant uses SearchType.STATION and the caller's request code.
        if (DeviceUtil.isNetworkDisable()) {
            ToastUtil.showToast(activity.getString(R.string.error_no_network));
            return;
        }
        Intent intent = new Intent(activity, CustomLatLngActivity.class);
        intent.putExtra(KEY_PLAN_CUSTOM_TYPE, SearchType.STATION);
        intent.putExtra(KEY_PLAN_CUSTOM_TITLE, placeName);
        if (mLat != 0) {
            intent.putExtra(KEY_PLAN_CUSTOM_LAT, mLat);
            intent.putExtra(KEY_PLAN_CUSTOM_LON, mLon);
        }
        activity.startActivityForResult(intent, requestId);
    }


}
