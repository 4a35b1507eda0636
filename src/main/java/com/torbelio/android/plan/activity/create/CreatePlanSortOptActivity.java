/*
 * Lets the user ask the server for a better order of a trip's cities and shows the route before
 * and after on two Baidu maps. initData reads the city list from the intent extra "citys", which
 * StartActivity puts there. It numbers each city by position and collects the names for the start
 * and end picker dialogs. tvNext runs doOpt, which posts the start city, the end city and all
 * cities as JSON. On success it swaps the picker panel for the result panel, hooks up the maps and
 * draws both routes through refreshMapData and showMap. tvDoAdpt hands the optimized list on and
 * closes the screen; tvNotAdpt or a tap on rlRoot closes it without doing so.
 */
package com.torbelio.android.plan.activity.create;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rentalor.http.task.listener.QyerJsonListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.aframe.QyerActionBarActivity;
import com.torbelio.android.plan.activity.map.MapOverlaysFactory;
import com.torbelio.android.plan.activity.map.web.MapWebBean;
import com.torbelio.android.plan.bean.CityData;
import com.torbelio.android.plan.dialog.ListDialog;
import com.torbelio.android.plan.httptask.httputils.PlanHttpUtil;
import com.torbelio.android.plan.httptask.response.CreatePlanSortOptResponse;
import com.torbelio.android.plan.util.DialogUtil;
import com.torbelio.android.plan.util.ResLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Implements View.OnClickListener so that onClickView can reuse the single id switch in onClick.
 */
public class CreatePlanSortOptActivity extends QyerActionBarActivity implements View.OnClickListener {

    @BindView(R.id.llLocOpt)
    LinearLayout llLocOpt;
    @BindView(R.id.llOptResult)
    LinearLayout llOptReslut;
    @BindView(R.id.edtStartLoc)
    EditText edtStartLoc;
    @BindView(R.id.edtEndLoc)
    EditText edtEndLoc;
    @BindView(R.id.tvDistance)
    TextView tvDistance;
    @BindView(R.id.tvCitys)
    TextView tvCitys;
    @BindView(R.id.beforMapView)
    MapView beforMapView;
    @BindView(R.id.afterMapView)
    MapView afterMapView;
    /**
     * Both stay null until initWebMap runs in doOpt's success callback. Until then, refreshMapData
     * returns early because the result lists are empty.
     */
    private BaiduMap beforeBaiduMap;
    private BaiduMap afterBaiduMap;
    @BindView(R.id.srlCity)
    ScrollView srlCity;
    @BindView(R.id.ivShadow)
    View ivShadow;

    private CityData mStartCity;
    private CityData mEndCity;

    /**
     * initData replaces this list with the one from the intent. mCityNames is filled in the same
     * order, so index i names the same city in both lists, and the picker dialogs rely on that.
     */
    private List<CityData> mSortCityList = new ArrayList<CityData>();
    /**
     * mOptAfterList is sent on adopt and stays empty until a result arrives.
     */
    private List<CityData> mOptAfterList = new ArrayList<CityData>();
    private List<CityData> mOptBeforList = new ArrayList<CityData>();
    private List<String> mCityNames = new ArrayList<String>();


    public class jsObject {
        @JavascriptInterface
        public void showListMap() {
            refreshMapData();
        }

        @JavascriptInterface
        public void click() {

        }

    }

    /**
     * A tap on the root layout outside the content closes the screen.
     */
    @OnClick(R.id.rlRoot)
    void onClickOutside() {
        finish();
    }

    @OnClick({R.id.tvNext, R.id.tvNotAdpt, R.id.tvDoAdpt})
    void onClickView(View v) {
        onClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_plan_sort_opt, false);
        setStatusBarTranslucent(true, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView needs the activity lifecycle forwarded. Both maps resume after super, while
        // pause and destroy reach them before super.
        beforMapView.onResume();
        afterMapView.onResume();
    }

    @Override
    protected void onPause() {
        beforMapView.onPause();
        afterMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        beforMapView.onDestroy();
        afterMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void initData() {
        // The unchecked cast requires the extra to be a serializable List<CityData>. setIndex
        // stores each city's original position, so the third city gets index 2. A null or empty
        // list finishes the activity.
        mSortCityList = (List<CityData>) getIntent().getSerializableExtra("citys");
        if (!CollectionUtil.isEmpty(mSortCityList)) {
            for (int i = 0; i < mSortCityList.size(); i++) {
                CityData cityData = mSortCityList.get(i);
                cityData.setIndex(i);
                mCityNames.add(cityData.getName());
            }
            // Start and end are the same first city until the user picks otherwise in the dialogs.
            mStartCity = mSortCityList.get(0);
            mEndCity = mSortCityList.get(0);
            edtStartLoc.setText(mStartCity.getName());
            edtEndLoc.setText(mEndCity.getName());
        } else {
            finish();
        }
    }

    @Override
    protected void initTitleView() {
        getToolbar().setVisibility(View.GONE);
    }

    @Override
    protected void initContentView() {

        edtStartLoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog lists mCityNames. Its position can index mSortCityList directly only
                // because the two lists are parallel.
                DialogUtil.getCommonListViewDialog(CreatePlanSortOptActivity.this, ResLoader.getStringById(R.string.dialog_title_choose_start), mCityNames, new ListDialog.OnDialogItemClickListener() {
                    @Override
                    public void onDialogItemClick(Dialog dialog, int position) {
                        mStartCity = mSortCityList.get(position);
                        edtStartLoc.setText(mCityNames.get(position));
                        dialog.dismiss();
                    }
                }).show();
            }
        });
        edtEndLoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.getCommonListViewDialog(CreatePlanSortOptActivity.this, ResLoader.getStringById(R.string.dialog_title_choose_end), mCityNames, new ListDialog.OnDialogItemClickListener() {
                    @Override
                    public void onDialogItemClick(Dialog dialog, int position) {
                        mEndCity = mSortCityList.get(position);
                        edtEndLoc.setText(mCityNames.get(position));
                        dialog.dismiss();
                    }
                }).show();
            }
        });

        // On each move the code checks whether the bottom has been reached: scrollY plus visible
        // height equal to the content's measured height. For example, with content 1000, height
        // 400 and scrollY 600, the shadow is hidden; with scrollY 500 it shows. Returning false
        // lets the ScrollView still handle the scroll.
        srlCity.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    if (srlCity.getScrollY() + srlCity.getHeight() == srlCity.getChildAt(0).getMeasuredHeight()) {
                        goneView(ivShadow);
                    } else {
                        showView(ivShadow);
                    }
                }
                return false;
            }
        });
    }

    /**
     * Both load callbacks call refreshMapData, which draws both maps. Each map finishing its load
     * therefore redraws both routes.
     */
    private void initWebMap() {
        beforeBaiduMap = beforMapView.getMap();
        beforeBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                refreshMapData();
            }
        });
        afterBaiduMap = afterMapView.getMap();
        afterBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                refreshMapData();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvNotAdpt:
                finish();
                break;
            case R.id.tvDoAdpt: {
                // Passes the optimized order to the one-day manager, then confirms with a toast
                // and closes.
                QyerApplication.getOneDayManager().sendRefreshCreatePlanSortOptAdopt(mOptAfterList);
                showToast(R.string.success_opt);
                finish();
            }
            break;
            case R.id.tvNext: {
                doOpt();
            }
            break;
            default:
                break;
        }
    }

    /**
     * Serializes every city with toOptJson in the current list order. The start and end cities are
     * sent as separate JSON strings along with the array, under task id 1.
     */
    protected void doOpt() {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < mSortCityList.size(); i++) {
            jsonArray.put(mSortCityList.get(i).toOptJson());
        }
        executeHttpTask(1, PlanHttpUtil.getCreatePlanOptCity(mStartCity.toOptJson().toString(), mEndCity.toOptJson().toString(), jsonArray.toString()),
                new QyerJsonListener<CreatePlanSortOptResponse>(CreatePlanSortOptResponse.class) {
                    @Override
                    public void onTaskPre() {
                        super.onTaskPre();
                        showLoadingDialogNoOutSide();
                    }

                    @Override
                    public void onTaskResult(CreatePlanSortOptResponse result) {
                        dismissLoadingDialog();
                        goneView(llLocOpt);
                        showView(llOptReslut);
                        // The lists must be assigned before refreshMapData runs, or it returns at
                        // its empty check. The map-loaded callbacks set here redraw once each map
                        // has loaded.
                        initWebMap();
                        mOptBeforList = result.getBefore();
                        mOptAfterList = result.getAfter();
                        refreshMapData();
                        // Each result label is hidden when the server sent an empty value, and
                        // shown with that text otherwise.
                        if (TextUtils.isEmpty(result.getDistance())) {
                            goneView(tvDistance);
                        } else {
                            showView(tvDistance);
                            tvDistance.setText(result.getDistance());
                        }

                        if (TextUtils.isEmpty(result.getCitys())) {
                            goneView(tvCitys);
                        } else {
                            showView(tvCitys);
                            tvCitys.setText(result.getCitys());
                        }
                    }

                    @Override
                    public void onTaskFailed(int failedCode, String errorMsg) {
                        dismissLoadingDialog();
                        // Falls back to a generic error string when the server gives no message.
                        if (TextUtil.isEmpty(errorMsg)) {
                            showToast(R.string.error_opt);
                        } else {
                            showToast(errorMsg);
                        }
                    }
                });
    }

    /**
     * Does nothing unless both the before and after lists hold cities. Each city becomes a
     * MapWebBean whose position is its index, which is its place in that route. The before route
     * goes to beforeBaiduMap and the after route to afterBaiduMap.
     */
    public void refreshMapData() {
        if (CollectionUtil.isEmpty(mOptBeforList) || CollectionUtil.isEmpty(mOptAfterList)) {
            return;
        }
        List<MapWebBean> beforeList = new ArrayList<MapWebBean>();
        for (int i = 0; i < mOptBeforList.size(); i++) {
            MapWebBean mapWebBean = new MapWebBean();
            CityData cityData = mOptBeforList.get(i);
            mapWebBean.setId(cityData.getCity_id());
            mapWebBean.setLat(cityData.getLat());
            mapWebBean.setLng(cityData.getLng());
            mapWebBean.setCn_name(cityData.getName());
            mapWebBean.setPosition(i);
            beforeList.add(mapWebBean);
        }
        showMap(beforeBaiduMap, beforeList);

        List<MapWebBean> afterList = new ArrayList<MapWebBean>();
        for (int i = 0; i < mOptAfterList.size(); i++) {
            MapWebBean mapWebBean = new MapWebBean();
            CityData cityData = mOptAfterList.get(i);
            mapWebBean.setId(cityData.getCity_id());
            mapWebBean.setLat(cityData.getLat());
            mapWebBean.setLng(cityData.getLng());
            mapWebBean.setCn_name(cityData.getName());
            mapWebBean.setPosition(i);
            afterList.add(mapWebBean);
        }
        showMap(afterBaiduMap, afterList);
    }

    /**
     * Clears the map's old overlays first so that redraws don't stack. A connecting line is added
     * only when there are at least two points; markers are added for all of them.
     */
    private void showMap(BaiduMap baiduMap, List<MapWebBean> before) {
        if (CollectionUtil.isEmpty(before)) {
            return;
        }
        baiduMap.clear();
        if (CollectionUtil.size(before) > 1) {
            final OverlayOptions lineOverlayOption = MapOverlaysFactory.createLineOverlayOption(before);
            if (lineOverlayOption != null) {
                baiduMap.addOverlay(lineOverlayOption);
            }
        }
        baiduMap.addOverlays(MapOverlaysFactory.createMarkerOverlayOptions(before));
        List<LatLng> points = new ArrayList<LatLng>();
        for (MapWebBean mapWebBean : before) {
            // Points whose lat or lng is exactly 0 are kept out of the camera bounds. With three
            // cities, one having lng 0, the view fits the other two, though all three still get
            // markers.
            if (mapWebBean.getLat() == 0 || mapWebBean.getLng() == 0) {
            } else {
                points.add(new LatLng(mapWebBean.getLat(), mapWebBean.getLng()));
            }
        }
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(new LatLngBounds.Builder().include(points).build()));
    }

    /**
     * The list is cast to Serializable, so its runtime type must be serializable. The key "citys"
     * matches the one initData reads.
     */
    public static void StartActivity(Activity activity, List<CityData> cityDataList) {
        Intent intent = new Intent(activity, CreatePlanSortOptActivity.class);
        intent.putExtra("citys", (Serializable) cityDataList);
        activity.startActivity(intent);
    }
}
