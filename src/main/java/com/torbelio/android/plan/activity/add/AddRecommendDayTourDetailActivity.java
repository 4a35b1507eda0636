/*
 * Shows one recommended day tour's stops as a list and on a static Baidu map, and lets the user
 * add them to a plan. The intent's stop list fills the adapter first; executeData then joins the
 * stop ids and asks the server for details, which replace mPoilist and the list. The map draws
 * from mPoilist once it reports loaded, and a tap on it opens the full map screen. Adding starts
 * from the floating button, or from a menu item that is shown only while that button is gone, and
 * both end in toAdd with the joined ids.
 */
package com.torbelio.android.plan.activity.add;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rentalor.http.task.listener.QyerJsonListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.aframe.QyerActionBarActivity;
import com.torbelio.android.plan.activity.common.PoiDetailActivity;
import com.torbelio.android.plan.activity.map.MapOverlaysFactory;
import com.torbelio.android.plan.activity.map.web.MapOneDayWebActivity;
import com.torbelio.android.plan.activity.map.web.MapWebBean;
import com.torbelio.android.plan.adapter.add.AddRecommendDayTourDetailAdapter;
import com.torbelio.android.plan.bean.EventInfo;
import com.torbelio.android.plan.dialog.BaseDialog;
import com.torbelio.android.plan.httptask.httputils.CommonHttpUtil;
import com.torbelio.android.plan.util.DialogUtil;
import com.torbelio.android.plan.util.MapUtils;

import java.util.ArrayList;
import java.util.List;

public class AddRecommendDayTourDetailActivity extends QyerActionBarActivity {
    @BindView(R.id.toolbar)
    Toolbar                     mToolbar;
    @BindView(R.id.rv)
    RecyclerView                mRecyclerView;
    @BindView(R.id.fabAdd)
    FloatingActionButton        mFab;
    @BindView(R.id.mapView)
    MapView                     mMapView;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout     mCollapsingToolbarLayout;
    private AddRecommendDayTourDetailAdapter mAdapter;
    private BaiduMap             mBaiduMap;
    /**
     * Stops in tour order. This starts as the list from the intent and is replaced by the server
     * result, and it feeds the adapter, the map overlays and the full map screen.
     */
    private List<EventInfo>      mPoilist;
    private String               mTitle;
    private String               mPlanId;
    /**
     * Comma-joined stop ids built in executeData, such as "12,34". Both the detail request and
     * adding to a plan use it.
     */
    private String mPids;
    /**
     * True while the floating button is gone. onPrepareOptionsMenu reads this to show the toAdd
     * menu item in its place.
     */
    private boolean mIsShowMenuAdd = false;

    @OnClick(R.id.fabAdd)
    void toAdd() {
        /**
         * 一日游添加至行程
         */
        if (TextUtil.isEmpty(mPids)) {
            // The ids are empty when the tour has no stops, so there is nothing to add.
            return;
        }
        onUmengEvent("daytourdetail_add");
        // Hands the joined ids and the plan id to the day chooser, which does the actual adding.
        AddToPlanChooseDayActivity.StartAddToPlanChooseDayActivityFromDayTour(this, mPids, mPlanId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_recommend_daytour);
        // executeData iterates mPoilist, so initData must already have filled it from the intent
        // by this point.
        executeData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView follows the activity lifecycle: it resumes after super, and it pauses and is
        // destroyed before super.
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
        mTitle = TextUtil.filterNull(getIntent().getStringExtra("title"));
        mPlanId = TextUtil.filterNull(getIntent().getStringExtra("planId"));
        // This is the list that startActivity stores under "list".
        mPoilist = (List<EventInfo>) getIntent().getSerializableExtra("list");
        mAdapter = new AddRecommendDayTourDetailAdapter(this);
        // A tap on the llPoi view opens that stop's detail page. A tap on any other view offers a
        // route from this stop to the next one.
        mAdapter.setOnItemViewClickListener((position, view) -> {
            EventInfo eventInfo = mAdapter.getData().get(position);
            if (view.getId() == R.id.llPoi) {
                onUmengEvent("daytourdetail_poidetail");
                PoiDetailActivity.startPoiDetailActivityForResultFromAdd(AddRecommendDayTourDetailActivity.this, eventInfo.toPoiDetail(), mPlanId, 0);
            } else {
                try {
                    // For the last stop, position + 1 is out of range and get throws. The catch
                    // below swallows it, so nothing happens.
                    EventInfo nextEventInfo = mAdapter.getData().get(position + 1);
                    // No route is offered if either stop reports isZero().
                    if (eventInfo != null && nextEventInfo != null && !nextEventInfo.isZero() && !eventInfo.isZero()) {
                        toGoogleMap(eventInfo, nextEventInfo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Shows the intent's stops at once, before the detail request answers.
        if (CollectionUtil.isNotEmpty(mPoilist)) {
            mAdapter.setData(mPoilist);
        }
    }

    @Override
    protected void initTitleView() {
        // Hides the base toolbar and uses the layout's own toolbar inside the collapsing layout
        // instead.
        goneView(getToolbar());
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
        // The title stays blank until onTaskResult sets it from mTitle, so it only shows after a
        // successful load.
        mCollapsingToolbarLayout.setTitleEnabled(false);
        mToolbar.setTitle("");
    }

    @Override
    protected void initContentView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // The menu is rebuilt only when the button's visibility actually flips between gone and
        // not gone. Repeated layout passes in the same state do not invalidate it again.
        mFab.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (v.getVisibility() == View.GONE) {
                    if (!mIsShowMenuAdd) {
                        mIsShowMenuAdd = true;
                        invalidateOptionsMenu();
                    }
                } else {
                    if (mIsShowMenuAdd) {
                        mIsShowMenuAdd = false;
                        invalidateOptionsMenu();
                    }
                }
            }
        });

        // The map is a preview: it has no zoom controls and no gestures, and taps open the full
        // map screen set up in showListMap.
        mBaiduMap = mMapView.getMap();
        mMapView.showZoomControls(false);
        UiSettings mUiSettings = mBaiduMap.getUiSettings();
        mUiSettings.setAllGesturesEnabled(false);


        // Overlays and the bounds animation are applied only after the map reports that it has
        // loaded.
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                showListMap();
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_act_hotel, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // toAdd is visible only while the floating button is gone, so only one add control shows
        // at a time.
        MenuItem toAdd = menu.findItem(R.id.toAdd);
        if (mIsShowMenuAdd) {
            toAdd.setVisible(true);
        } else {
            toAdd.setVisible(false);
        }
        menu.findItem(R.id.toShare).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.toAdd) {
            toAdd();
        }
        // Returns true for every item, whether or not it is toAdd.
        return true;
    }

    /**
     * Joins the stop ids with commas and drops the trailing comma. For example, ids 12 and 34 give
     * "12,34," and then "12,34". No stops gives "".
     */
    private void executeData() {
        StringBuilder stringBuilder = new StringBuilder();
        for (EventInfo eventInfo : mPoilist) {
            stringBuilder.append(eventInfo.getId()).append(",");
        }
        if (stringBuilder.length() > 0) {
            stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length());
        }
        mPids = stringBuilder.toString();
        // A loading dialog is shown before the request and dismissed on both success and failure.
        executeHttpTask(0, CommonHttpUtil.getDayTourDetail(mPids), new QyerJsonListener<List<EventInfo>>(EventInfo.class) {
            @Override
            public void onTaskPre() {
                showLoadingDialog();
            }

            @Override
            public void onTaskResult(List<EventInfo> list) {
                // The server list replaces mPoilist, so later map taps pass the fetched stops on.
                mPoilist = list;
                mAdapter.setData(list);
                mAdapter.notifyDataSetChanged();
                mToolbar.setTitle(mTitle);
                dismissLoading();
            }

            @Override
            public void onTaskFailed(int errorType, String errorMsg) {
                // On failure, the intent's stops stay in the list and the title stays blank.
                showToast(R.string.error_failed_try);
                dismissLoading();
            }

            private void dismissLoading() {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Builds one MapWebBean per stop, with its list index as position, and clears the map. It then
     * draws a connecting line when there are two or more points, adds a marker for each stop and
     * animates the map to fit all of them.
     */
    private void showListMap() {
        if (CollectionUtil.isEmpty(mPoilist)) {
            return;
        }
        List<MapWebBean> mapBeanSetList = new ArrayList<>();
        for (int i = 0; i < mPoilist.size(); i++) {
            MapWebBean MapWebBean = new MapWebBean();
            EventInfo eventInfo = mPoilist.get(i);
            MapWebBean.setId(eventInfo.getId());
            MapWebBean.setLat(eventInfo.getLat());
            MapWebBean.setLng(eventInfo.getLng());
            MapWebBean.setCn_name(eventInfo.getCn_name());
            MapWebBean.setEn_name(eventInfo.getEn_name());
            MapWebBean.setPosition(i);
            mapBeanSetList.add(MapWebBean);
        }
        mBaiduMap.clear();
        if (CollectionUtil.isEmpty(mapBeanSetList)) {
            return;
        }
        // 添加坐标间的连线
        if (CollectionUtil.size(mapBeanSetList) > 1) {
            // A single stop has no line. A null option from the factory is skipped.
            OverlayOptions overlayOptions = MapOverlaysFactory.createLineOverlayOption(mapBeanSetList, getResources
                    ().getColor(R.color.toolbar_bg));
            if (overlayOptions != null) {
                mBaiduMap.addOverlay(overlayOptions);
            }
        }
        // 添加坐标覆盖物
        List<OverlayOptions> ooList = MapOverlaysFactory.createMarkerOverlayOptions(mapBeanSetList,
                "bg_pin_green.png", -34, true, getResources().getColor(R.color
                .toolbar_bg));
        mBaiduMap.addOverlays(ooList);

        mBaiduMap.animateMapStatus(MapOverlaysFactory.setBounds(mapBeanSetList));

        // A tap on the map or on a map POI opens the same full map screen, with the current stops
        // and title.
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                MapOneDayWebActivity.startActivityFormOther(AddRecommendDayTourDetailActivity.this, mPoilist, mTitle);
            }

            @Override
            public void onMapPoiClick(MapPoi mapPoi) {
                MapOneDayWebActivity.startActivityFormOther(AddRecommendDayTourDetailActivity.this, mPoilist, mTitle);
            }
        });
    }

    /**
     * Asks for confirmation first. Only the confirm button launches the route from start to end
     * coordinates, and it then dismisses the dialog.
     */
    private void toGoogleMap(EventInfo start, EventInfo end) {
        DialogUtil.getCommonConfirmDialog(this, getString(R.string.tips_to_googlemap), new BaseDialog.OnClickListener() {
            @Override public void onClick(BaseDialog dialog) {
                MapUtils.startGoogleMap(AddRecommendDayTourDetailActivity.this, start.getLat(), start.getLng(), end.getLat(), end.getLng());
                dialog.dismiss();
            }
        }).show();

    }

    /**
     * The extra keys "title", "planId" and "list" must match the ones that initData reads. The
     * list is an ArrayList so that it can go in as a Serializable extra.
     */
    public static void startActivity(FragmentActivity context, String title, String planId, ArrayList<EventInfo> list) {
        Intent intent = new Intent(context, AddRecommendDayTourDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("planId", planId);
        intent.putExtra("list", list);
        context.startActivity(intent);
    }
}
