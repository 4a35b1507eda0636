/*
 * Shows one of six kinds of map screen (a single POI, a single hotel, one day's POIs, a plan
 * preview, a city list or nearby POIs), chosen by the MapType in the "map_type" extra. The static
 * launchers turn hotels, cities or nearby POIs into MapBean objects and put them in the intent
 * with a title. initData reads them back according to the type, initTitleView builds the title,
 * and initContentView hands drawing to an OpenStreetMapPresenter. Clicks and resume, pause and
 * stop are forwarded to that presenter. In city-list and nearby modes, results from screens opened
 * from the map and the back key become a result for the caller.
 */
package com.torbelio.android.plan.activity.map;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.analytics.EventAgent;
import com.rentalor.util.Logger;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.PlanBaseActivity;
import com.torbelio.android.plan.activity.map.list.MapBean;
import com.torbelio.android.plan.bean.City;
import com.torbelio.android.plan.bean.HotelDetail;
import com.torbelio.android.plan.bean.NearByPoi;
import com.torbelio.android.plan.bean.Plan;
import com.torbelio.android.plan.bean.SimplePlan;
import com.torbelio.android.plan.dialog.LoadingDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Map
 */
@Deprecated
public class QyerMapActivity extends PlanBaseActivity implements View.OnClickListener {

    /**
     * Stays null until initData reads the extra. A missing or unrecognised type matches none of
     * the mode checks, so the error branch in initContentView is the one that applies.
     */
    MapType mapType = null;
    /**
     * Holds the single point in TYPE_POI and TYPE_HOTEL modes. The list fields below are filled
     * only in their own modes and stay null otherwise.
     */
    MapBean mapBean;
    ArrayList<MapBean> beanList;// 多个POI对象集合
    ArrayList<MapBean> cityBeanList;// 城市列表集合
    ArrayList<String> planDayList;
    String planId;
    /**
     * In plan-preview mode, slot 0 holds the whole-plan list from "map_data" and slot i holds an
     * initially empty list for day i. It stays index-aligned with dayTitles.
     */
    ArrayList<Object> dayBeanLists;
    /**
     * Set only in nearby mode, from "map_plan", and handed back to the caller under "simple_plan"
     * by returnResult.
     */
    public Plan plan;

    protected View navigationBar;

    /**
     * Passed unchanged to the OpenStreetMapPresenter constructor; nothing in this class assigns
     * it.
     */
    private int mapMode = -1;
    protected boolean hasLoaded;

    private MapPresenter presenter;
    private TextView loadFailedView;
    private View mapRoot;
    private LoadingDialog loadingDialog;// 加载地图布局时，加载圈

    /**
     * Cities returned by screens opened from the city-list map. They accumulate across returns and
     * are sent back to the caller when this screen closes.
     */
    private List<City> selectedCities = new ArrayList<>();
    ArrayList<String> dayTitles = new ArrayList<>();

    private String logTag = "Plan Map  =======";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setAnimationWhat(2, false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poi_map);
    }

    @Override
    protected void initData() {
        mapType = (MapType) getIntent().getSerializableExtra("map_type");
        if (mapType == MapType.TYPE_POI) {
            mapBean = (MapBean) getIntent().getSerializableExtra("map_data");
        } else if (mapType == MapType.TYPE_HOTEL) {
            mapBean = (MapBean) getIntent().getSerializableExtra("map_data");
        } else if (mapType == MapType.TYPE_ONEDAY) {
            beanList = (ArrayList<MapBean>) getIntent().getSerializableExtra("map_data");
        } else if (mapType == MapType.TYPE_PLANPREVIEW) {
            // This mode needs the "map_data2" day list and the plan id in addition to "map_data".
            planDayList = (ArrayList<String>) getIntent().getSerializableExtra("map_data2");
            planId = getIntent().getStringExtra("map_data_plan_id");
            // Capacity is one more than the day count because slot 0 is the whole-plan list. For
            // example, three days give [whole, [], [], []] and the titles "全程", "第1天", "第2天",
            // "第3天".
            dayBeanLists = new ArrayList<>(planDayList.size() + 1);
            dayBeanLists.add(0, (ArrayList<MapBean>) getIntent().getSerializableExtra("map_data"));
            dayTitles.add(0, "全程");
            for (int i = 0; i < planDayList.size(); i++) {
                dayTitles.add("第" + (i + 1) + "天");
                dayBeanLists.add((i + 1), new ArrayList<MapBean>());
            }
        } else if (mapType == MapType.TYPE_CITYLIST) {
            cityBeanList = (ArrayList<MapBean>) getIntent().getSerializableExtra("map_data");
        } else if (mapType == MapType.TYPE_NEARBY) {
            plan = (Plan) getIntent().getSerializableExtra("map_plan");
            beanList = (ArrayList<MapBean>) getIntent().getSerializableExtra("map_data");
        } else {
            // Any other value, including a missing extra, shows a data-error toast and closes the
            // screen.
            showToast("数据错误");
            finish();
        }
    }

    @Override
    protected void initTitleView() {

        // The title is the "map_title" extra followed by "地图", so the nearby launcher's "美食"
        // becomes "美食地图". getExtras() must be non-null, and every launcher in this class adds
        // extras.
        String st = getIntent().getExtras().getString("map_title");
        setElevationShow(false);
        setTitle(st + "地图");
        setSupportActionBar(getToolbar());
        addTitleLeftBackView(new TitleBackListener(QyerMapActivity.this));

    }

    @Override
    protected void initContentView() {
        loadingDialog = new LoadingDialog(QyerMapActivity.this);
        // The back key cannot dismiss this spinner while the map is being set up.
        loadingDialog.setCancelable(false);
        loadFailedView = (TextView) findViewById(R.id.map_load_faild);
        mapRoot = (RelativeLayout) findViewById(R.id.poi_map_root);
        mapRoot.setVisibility(View.VISIBLE);
        navigationBar = findViewById(R.id.rl_navigation_bar);
        navigationBar.setVisibility(View.VISIBLE);

        // The presenter is always built as an OpenStreetMapPresenter, which is what makes the cast
        // in the branch below hold.
        presenter = new OpenStreetMapPresenter(this, mapMode);
        // All six types that initData accepts take this branch, and the loading dialog is
        // dismissed before initMap runs.
        if (mapType == MapType.TYPE_NEARBY || mapType == MapType.TYPE_CITYLIST
                || mapType == MapType.TYPE_HOTEL || mapType == MapType.TYPE_POI
                || mapType == MapType.TYPE_ONEDAY || mapType == MapType.TYPE_PLANPREVIEW) {
            dismissLoadingDialog();
            Logger.log("Open Street MAP");
            OpenStreetMapPresenter osmPresenter = (OpenStreetMapPresenter) presenter;
            osmPresenter.initMap();
        } else {
            // Reached only when mapType is none of the six, for example null. The map root is
            // hidden, the failure text is shown, and the screen exits with a toast.
            showToast(getString(R.string.map_error_msg_nonet));
            dismissLoadingDialog();
            mapRoot.setVisibility(View.GONE);
            presenter.onLoadFailed();
            loadFailedView.setVisibility(View.VISIBLE);
            exitWithError("地图数据错误");
        }
    }

    @Override
    public void onClick(View v) {
        // No click logic lives here; the presenter decides what each view does.
        presenter.handleClick(v);
    }

    @Override
    public Object onHttpTaskResponse(int funId, String result) {
        return super.onHttpTaskResponse(funId, result);
    }

    @Override
    public void onHttpTaskSuccess(int funId, Object result) {
        super.onHttpTaskSuccess(funId, result);
    }

    @Override
    public void onHttpTaskFailed(int funId, int errorCode) {
        super.onHttpTaskFailed(funId, errorCode);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // presenter is null until initContentView builds it, so lifecycle calls that arrive
        // earlier are skipped.
        if (presenter != null) {
            presenter.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.pause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (presenter != null) {
            // stop() is static on MapPresenter, so the call is not tied to this instance. The null
            // check only makes it depend on a presenter having been built.
            MapPresenter.stop();
        }
    }

    public final boolean isPlanPreview() {
        return mapType == MapType.TYPE_PLANPREVIEW;
    }

    public final boolean isCityList() {
        return mapType == MapType.TYPE_CITYLIST;
    }

    @Override
    public void showLoadingDialog() {
        // The dialog is shown only when it is not already showing. Any exception from show is
        // swallowed, so a failed show leaves the screen without a spinner instead of crashing.
        try {
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void dismissLoadingDialog() {
        try {
            // Dismissal is skipped once the activity is finishing, and exceptions are swallowed as
            // in showLoadingDialog.
            if (loadingDialog != null && !isFinishing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Logs the message between separator lines, shows it as a toast and closes the screen; it sets
     * no result.
     */
    public final void exitWithError(String msg) {
        Logger.debug(logTag, "---------------------------------------------");
        Logger.debug(logTag, "MapErroExit:" + msg);
        Logger.debug(logTag, "---------------------------------------------");
        showToast(msg);
        finish();
    }

    /**
     * @param act      发起跳转的Activity
     * @param nearList 周边poi的数据集合
     * @param type     Poi的类型
     */
    public static void startNearbyMap(Activity act, List<NearByPoi> nearList, int type, Plan plan) {
        String st;
        // Each known POI type logs its own analytics event and picks the title word. An unknown
        // type falls back to the sight title "景点" without logging any event.
        switch (type) {
            case MapBean.POI_TYPE_SCENIC:
                EventAgent.onEvent(act, "nearby_map_sight");
                st = "景点";
                break;
            case MapBean.POI_TYPE_FOOD:
                EventAgent.onEvent(act, "nearby_map_food");
                st = "美食";
                break;
            case MapBean.POI_TYPE_SHOPPING:
                EventAgent.onEvent(act, "nearby_map_shopping");
                st = "购物";
                break;
            case MapBean.POI_TYPE_ACTION:
                EventAgent.onEvent(act, "nearby_map_activities");
                st = "活动";
                break;
            default:
                st = "景点";
                break;
        }
        ArrayList<MapBean> mapList = new ArrayList<>();
        // Copies each nearby POI field by field. The id becomes a string through concatenation, so
        // 1234 becomes "1234".
        for (int i = 0; i < nearList.size(); i++) {
            NearByPoi poi = nearList.get(i);
            MapBean mapBean = new MapBean();
            mapBean.setId(poi.getId() + "");
            mapBean.setCn_name(poi.getCn_name());
            mapBean.setEn_name(poi.getEn_name());
            mapBean.setLat(poi.getLat());
            mapBean.setLng(poi.getLng());
            mapBean.setGrade(poi.getGrade());
            mapBean.setPic(poi.getPic());
            mapBean.setCategory(poi.getCateId());
            mapList.add(mapBean);
        }
        Intent intent = new Intent(act, QyerMapActivity.class);
        intent.putExtra("map_data", mapList);
        intent.putExtra("map_title", st);
        intent.putExtra("map_type", MapType.TYPE_NEARBY);
        intent.putExtra("map_plan", plan);
        // Started for a result with request code 2184, so whatever this screen sets through
        // returnResult or onActivityResult comes back to the calling activity.
        act.startActivityForResult(intent, 2184);
    }

    /** A hotel alone on the map (TYPE_HOTEL), under the given title. */
    public static void launch(Activity act, HotelDetail hotel, String title) {
        // The category is forced to POI_TYPE_HOTEL, which selects the hotel labels and icons in
        // MapBean.
        MapBean mapBean = new MapBean();
        mapBean.setId(hotel.getId());
        mapBean.setCn_name(hotel.getCn_name());
        mapBean.setEn_name(hotel.getEn_name());
        mapBean.setLat(hotel.getLat());
        mapBean.setLng(hotel.getLng());
        mapBean.setPic(hotel.getPic());
        mapBean.setAddress(hotel.getAddress());
        mapBean.setCategory(MapBean.POI_TYPE_HOTEL);
        Intent intent = new Intent(act, QyerMapActivity.class);
        intent.putExtra("map_data", mapBean);
        intent.putExtra("map_title", title);
        intent.putExtra("map_type", MapType.TYPE_HOTEL);
        // This is a plain startActivity, so the hotel map returns no result.
        act.startActivity(intent);
    }

    /** A plan's cities on the map. */
    public static void startPlanMapActivity(Activity act, SimplePlan plan, String title) {
        // Delegates to startCityListMap with the list returned by getNoRepeatCityList.
        startCityListMap(act, plan.getNoRepeatCityList(), title);
    }

    /**
     * 跳转预览城市列表地图页面
     */
    public static void startCityListMap(Activity act, List<City> cityList, String title) {
        Intent intent = new Intent(act, QyerMapActivity.class);
        ArrayList<MapBean> mapList = new ArrayList<>();
        // A null list launches nothing at all, while an empty list still opens the map with no
        // points.
        if (cityList != null) {
            for (int i = 0; i < cityList.size(); i++) {
                MapBean mapBean = new MapBean();
                mapBean.setId(cityList.get(i).getId());
                mapBean.setCn_name(cityList.get(i).getCn_name());
                mapBean.setEn_name(cityList.get(i).getEn_name());
                mapBean.setPic(cityList.get(i).getPhoto());
                mapBean.setLat(cityList.get(i).getLat());
                mapBean.setLng(cityList.get(i).getLng());
                mapBean.setAddress(cityList.get(i).getMemo());
                mapBean.setCategory(MapBean.POI_TYPE_CITY);
                // Clears both the selection and click flags so each city starts unselected.
                mapBean.setStatus(false, false);
                mapList.add(mapBean);
            }
            intent.putExtra("map_data", mapList);
            intent.putExtra("map_title", title);
            intent.putExtra("map_type", MapType.TYPE_CITYLIST);
            // Request code 274. The caller later receives any picked cities under "BACK_CITY_LIST"
            // through returnResult.
            act.startActivityForResult(intent, 274);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are acted on. In nearby mode, the child's data is passed
        // straight through to this screen's caller and this screen closes.
        if (resultCode == RESULT_OK) {
            if (mapType == MapType.TYPE_NEARBY) {
                setResult(Activity.RESULT_OK, data);
                finish();
            } else if (mapType == MapType.TYPE_CITYLIST) {
                List<City> backCityList = data == null ? null : (List<City>) data.getSerializableExtra("BACK_CITY_LIST");
                if (backCityList != null) {
                    // addAll appends, so cities returned by several child screens accumulate, and
                    // a city returned twice appears twice.
                    selectedCities.addAll(backCityList);
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The back key builds the result and finishes the screen, and super.onKeyDown still
            // runs afterwards.
            case KeyEvent.KEYCODE_BACK:
                returnResult();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    final void returnResult() {
        if (mapType == MapType.TYPE_CITYLIST) {
            Intent backCityIntent = new Intent();
            // The result is RESULT_OK even when no city was picked. In that case the
            // "BACK_CITY_LIST" extra is simply absent.
            if (selectedCities.size() > 0) {
                backCityIntent.putExtra("BACK_CITY_LIST", (Serializable) selectedCities);
            }
            setResult(RESULT_OK, backCityIntent);
        } else if (mapType == MapType.TYPE_NEARBY) {
            Intent intent = new Intent();
            intent.putExtra("simple_plan", plan);
            setResult(RESULT_OK, intent);
        }
        // Other modes set no result and simply finish.
        finish();
    }

}
