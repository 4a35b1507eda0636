/*
 * Lists points of interest around a coordinate in a two-column paged grid, filtered by distance,
 * category and sort order chosen in a three-column title spinner. The coordinates and plan arrive
 * as arguments from instantiate. The first time the fragment becomes visible it asks for location
 * permission, and loadLocation then fetches the device position and triggers a refresh.
 * loadDataByLocOrCity is the one path to the server: refresh, error retry, load-more and every
 * filter change call it, sharing mCurrentPageNum and the current filter fields. Three panels (the
 * location-loading pin, the failure panel and the list) are toggled to show the state in use.
 */
package com.torbelio.android.plan.activity.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.rentalor.http.task.listener.QyerJsonListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DeviceUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.add.AddPoiMapActivity;
import com.torbelio.android.plan.activity.aframe.QyerFragment;
import com.torbelio.android.plan.activity.common.PoiDetailActivity;
import com.torbelio.android.plan.adapter.main.NearbyAdapter;
import com.torbelio.android.plan.bean.Address;
import com.torbelio.android.plan.bean.NearByPoi;
import com.torbelio.android.plan.bean.Plan;
import com.torbelio.android.plan.bean.PlanNearby;
import com.torbelio.android.plan.bean.TitleCategoryItem;
import com.torbelio.android.plan.dialog.AlertDialog;
import com.torbelio.android.plan.httptask.httputils.NearbyHttpUtil;
import com.torbelio.android.plan.manager.location.UserLocationTask;
import com.torbelio.android.plan.util.DialogUtil;
import com.torbelio.android.plan.anim.Techniques;
import com.torbelio.android.plan.util.anim.YoYo;
import com.torbelio.android.plan.util.permissions.PermissionsManager;
import com.torbelio.android.plan.view.DividerGridItemDecoration;
import com.torbelio.android.plan.view.ThreeSpinnerTitleView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class NearbyFragment extends QyerFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recyclerview)
    EasyRecyclerView mRecyclerView;

    @BindView(R.id.ivNearbyPin)
    ImageView ivNearbyPin;
    @BindView(R.id.llLoadLocation)
    View llLoadLocation;
    @BindView(R.id.tstTitle)
    ThreeSpinnerTitleView tstTitle;
    @BindView(R.id.llFailedLocation)
    View llFailedLocation;
    @BindView(R.id.btnLocationRefresh)
    View btnLocationRefresh;


    /**
     * 用于加载用户位置
     */
    private UserLocationTask mUserLocationTask;
    /**
     * Handle of the pin pulse animation, kept so dismissLoadLocProgress can stop it; null until
     * the first location load starts.
     */
    private YoYo.YoYoString pulseAnimator;


    private NearbyAdapter mNearbyAdapter;
    /**
     * Plan id sent with every nearby request, taken from the argument plan in initData.
     */
    private String mPlanId;

    /**
     * Radii offered by the distance spinner. DISTANCE_10000 equals the default currentDistance, so
     * picking that first entry before any other change does not trigger a reload.
     */
    private final int DISTANCE_500 = 500, DISTANCE_1000 = 1000, DISTANCE_3000 = 3000, DISTANCE_5000 = 5000, DISTANCE_10000 = 10000;
    private final int ORDER_BY_DISTANCE = 1, ORDER_BY_POPULAR = 2, ORDER_BY_STAR = 3;

    /**
     * Item lists for the three spinner columns, filled in initSpinnerTitleView.
     */
    private List<TitleCategoryItem> mDistanceList = new ArrayList<>();
    private List<TitleCategoryItem> mCategoryList = new ArrayList<>();
    private List<TitleCategoryItem> mOrderbysList = new ArrayList<>();

    private double lat = 0.0, lng = 0.0;
    private Plan mBasePlan;


    /**
     * Last value picked in each spinner column, compared with the matching current field so a
     * reload is skipped when nothing changed.
     */
    private int mSelectedDistance, mSelectedCategory, mSelectedOrderBy;

    private int currentCateId = 32;//32 景点 78 美食 147购物 148玩乐
    private int currentDistance = 10000; //默认
    private int currentOrder = 1;//1 距离最近，2 人气最高，3 星级
    /**
     * Reset to 1 on each refresh and advanced after every successful response, so it always names
     * the next page to request.
     */
    private int mCurrentPageNum = 1;// 当前页码

    private boolean isShown = false;//记录是否显示过权限提示


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setFragmentContentView(R.layout.fragment_nearby_layout);
    }

    @Override
    protected void initData() {
        // Expects the arguments written by instantiate; the plan must be present because its id is
        // read immediately.
        Bundle args = getArguments();
        mBasePlan = (Plan) args.getSerializable("plan");
        mPlanId = mBasePlan.getId();
        // Missing coordinates default to 0.0 until loadLocation replaces them.
        lat = args.getDouble("lat", 0.0);
        lng = args.getDouble("lng", 0.0);
    }

    @Override
    protected void initContentView() {

        // Empty state the list shows when the adapter holds no items; it reuses a shared layout
        // with a nearby-specific image and text.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty_mineplan, null);
        emptyView.findViewById(R.id.ivEmpty).setBackgroundResource(R.drawable.ic_nearby_rec_no_result);
        TextView tvEmpty = emptyView.findViewById(R.id.tvEmpty);
        showView(tvEmpty);
        tvEmpty.setText(R.string.tips_nearby_no_recommend);
        mRecyclerView.setEmptyView(emptyView);

        mRecyclerView.setRefreshingColorResources(R.color.toolbar_bg);

        mRecyclerView.addItemDecoration(new DividerGridItemDecoration(2, 8, true));
        mNearbyAdapter = new NearbyAdapter(getActivity());
        mRecyclerView.setAdapterWithProgress(mNearbyAdapter);

        // Two columns, matching the divider decoration; the adapter's span lookup for 2 columns
        // decides how wide each cell is.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);

        gridLayoutManager.setSpanSizeLookup(mNearbyAdapter.obtainGridSpanSizeLookUp(2));
        mRecyclerView.setLayoutManager(gridLayoutManager);

        mNearbyAdapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
            }

            @Override
            public void onErrorClick() {
                // Tapping the error view retries as a full refresh from page 1.
                loadDataByLocOrCity(HTTP_TASK_WHAT_FRESH_FOREGROUND, true);
            }
        });
        mNearbyAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                NearByPoi mNearby = mNearbyAdapter.getItem(position);
                // When the host is PlanDetailActivity, its current plan takes precedence over the
                // one passed in the arguments, so the detail screen receives that plan.
                if (getActivity() instanceof PlanDetailActivity) {
                    mBasePlan = ((PlanDetailActivity) getActivity()).mPlan;
                }
                PoiDetailActivity.startPoiDetailActivityForResultFromNearBy(getActivity(), mNearby.toPoiDetail(), mBasePlan);
            }
        });
        mNearbyAdapter.setNoMore(R.layout.view_nomore);
        // When the load-more footer appears, the next page is fetched without resetting
        // mCurrentPageNum; stopMore and pauseMore in the request callbacks decide whether the
        // footer comes back.
        mNearbyAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                loadDataByLocOrCity(HTTP_TASK_WHAT_PULL_LOAD_MORE, false);
            }

            @Override
            public void onMoreClick() {
            }
        });


        btnLocationRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadLocation();
            }
        });

        mRecyclerView.setRefreshListener(this);
        initSpinnerTitleView();
        // The filter title stays hidden until the first successful response shows it.
        goneView(tstTitle);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The permission prompt runs only while the fragment is becoming visible and has not
        // prompted before; isShown blocks any later run.
        if(!hidden&&!isShown){
            getPermissions();
        }
    }

    @Override
    public void onRefresh() {
        loadDataByLocOrCity(HTTP_TASK_WHAT_FRESH_FOREGROUND, true);
    }


    /**
     * Fetches the device position and, on success, stores it and refreshes the list from page 1.
     * It stops early with a toast when the network is off, and shows the failure panel when either
     * location permission is missing.
     */
    void loadLocation() {
        if (DeviceUtil.isNetworkDisable()) {
            showToast(R.string.no_network);
            return;
        }

        if (!PermissionsManager.getInstance().hasAllPermissions(getContext(), new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"})) {
            ShowLoadLocFailed();
            showToast(R.string.error_load_location);
            return;
        }


        mUserLocationTask = new UserLocationTask(QyerApplication.getContext()) {
            @Override
            public void onPre() {
                showLoadLocProgress();
            }

            @Override
            public void onSuccess(Address address) {
                dismissLoadLocProgress();
                // The new coordinates replace those from the arguments and are used by every later
                // request.
                lat = address.getLat();
                lng = address.getLng();
                loadDataByLocOrCity(HTTP_TASK_WHAT_FRESH_FOREGROUND, true);
            }

            @Override
            public void onFailed(int httpStatusCode) {
                dismissLoadLocProgress();
                ShowLoadLocFailed();
            }
        };
        mUserLocationTask.executeLoadLocation4NearBy();
    }


    /*
     *   获取定位权限
     * */
    private void getPermissions() {
        // The failure panel is shown behind the dialog with its retry button hidden, so no
        // location load can be started from it while the request is pending.
        ShowLoadLocFailed();
        goneView(btnLocationRefresh);
        final AlertDialog alertDialog = DialogUtil.getCommonAlertDialog(getContext(), getString(R.string.tips_permission_location), "", "", null);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        // RxPermissions emits true only when both permissions are granted. A grant dismisses the
        // dialog and starts loadLocation; a denial leaves the failure panel, with
        // ShowLoadLocFailed showing the retry button again.
        new RxPermissions(this).request("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION").subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    alertDialog.dismiss();
                    loadLocation();
                } else {
                    alertDialog.dismiss();
                    ShowLoadLocFailed();
                    showToast(R.string.error_load_location);
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
        // Set as soon as the request is issued, not when it answers, so a quick hide and show does
        // not prompt twice.
        isShown = true;
    }


    private void showLoadLocProgress() {
        // Skipped when the fragment is detached or the activity is closing, so no animation starts
        // on a view that is going away.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Pulses the pin over 700 ms with an ease-in-out curve; the returned handle lets
        // dismissLoadLocProgress stop it.
        pulseAnimator = YoYo.with(Techniques.Pulse).duration(700).interpolate(new AccelerateDecelerateInterpolator()).playOn(ivNearbyPin);
        showView(llLoadLocation);
        goneView(llFailedLocation);
        goneView(mRecyclerView);
    }

    private void dismissLoadLocProgress() {
        // Null when showLoadLocProgress returned early, so the stop is guarded.
        if (pulseAnimator != null) {
            pulseAnimator.stop(true);
        }
        // Only the loading panel is hidden; the list reappears when the next request's onTaskPre
        // shows it.
        goneView(llLoadLocation);
    }

    private void ShowLoadLocFailed() {
        // Failure state: the failure panel and retry button are visible, and the list and loading
        // panel are hidden.
        showView(llFailedLocation);
        showView(btnLocationRefresh);
        goneView(mRecyclerView);
        goneView(llLoadLocation);
    }


    /**
     * Request ids passed to executeHttpTask and switched on in onTaskResult to decide how a
     * response is merged into the adapter.
     */
    public static final int HTTP_TASK_WHAT_FRESH_FOREGROUND = 2;
    public static final int HTTP_TASK_WHAT_PULL_BACKGROUND = 3;
    public static final int HTTP_TASK_WHAT_PULL_LOAD_MORE = 4;

    /**
     * 根据位置信息或者城市信息加载数据
     */
    private void loadDataByLocOrCity(int requestId, final boolean isRefresh) {
        // With no network it only shows a toast; no request is made and the page number is
        // unchanged.
        if (DeviceUtil.isNetworkDisable()) {
            showToast(R.string.error_no_network);
            return;
        }
        // A refresh restarts paging. For example, after three loaded pages mCurrentPageNum is 4,
        // and a filter change sets it back to 1.
        if (isRefresh) {
            mCurrentPageNum = 1;
        }
        // The second argument is the literal 0. Filters, coordinates and mPlanId are read at call
        // time, so the request uses the values current at that moment.
        executeHttpTask(requestId, NearbyHttpUtil.getNearbyPoiAround(currentCateId, 0, currentDistance, currentOrder, mCurrentPageNum, lat, lng, mPlanId),
                new QyerJsonListener<PlanNearby>(PlanNearby.class) {
                    @Override
                    public void onTaskPre() {
                        super.onTaskPre();
                        showView(mRecyclerView);
                        //显示下拉刷新
                        if (isRefresh) {
                            mRecyclerView.setRefreshing(true);
                        }
                    }

                    @Override
                    public void onTaskResult(PlanNearby planNearby) {
                        // Advanced for every successful response whatever the requestId, so the
                        // next load-more asks for the following page.
                        mCurrentPageNum++;

                        showView(tstTitle);
                        switch (requestId) {
                            case HTTP_TASK_WHAT_FRESH_FOREGROUND:
                                //返回停止下拉刷新
                                setRefresh(false);
                                // A foreground refresh replaces the whole list with the first
                                // page.
                                mNearbyAdapter.clear();
                                mNearbyAdapter.addAll(planNearby.getList());

                                // 恢复底部导航栏
                                if (getActivity() instanceof PlanDetailActivity) {
                                    ((PlanDetailActivity) getActivity()).mBottomNavigation.restoreBottomNavigation(true);
                                }
                                break;
                            case HTTP_TASK_WHAT_PULL_BACKGROUND:
                                break;
                            case HTTP_TASK_WHAT_PULL_LOAD_MORE:
                                // Load-more appends to what is already shown.
                                mNearbyAdapter.addAll(planNearby.getList());
                                break;
                            default:
                                break;
                        }
                        // A page with fewer than 20 items is treated as the last. For example, 12
                        // results end the load-more footer, while exactly 20 leave it active for
                        // another request.
                        if (CollectionUtil.size(planNearby.getList()) < 20) {
                            mNearbyAdapter.stopMore();
                        }
                    }

                    @Override
                    public void onTaskFailed(int httpStatusCode, String requestUrl) {
                        // On failure, a refresh only stops its spinner, while a load-more pauses
                        // the footer instead of ending it.
                        showToast(R.string.error_failed_try);
                        if (isRefresh) {
                            setRefresh(false);
                        } else {
                            mNearbyAdapter.pauseMore();
                        }
                    }
                });
    }


    /**
     * 设置下拉刷新
     *
     * @param isRefrsh
     */
    private void setRefresh(final boolean isRefrsh) {
        // 视图已释放时不处理，避免NPE
        if (mRecyclerView == null) {
            return;
        }
        if (isRefrsh) {
            mRecyclerView.setRefreshing(true);
        } else {
            mRecyclerView.setRefreshing(false);
        }

    }


    /**
     * Fills the three spinner columns and reloads from page 1 whenever a column's selection
     * differs from its current value. Each item's value carries the setting: a radius, a category
     * id or an order code. The lists are only appended to, so filling them twice would duplicate
     * the entries.
     */
    public void initSpinnerTitleView() {
        mDistanceList.add(0, new TitleCategoryItem(getString(R.string.txt_nearby_filter_intelligent), DISTANCE_10000));
        mDistanceList.add(1, new TitleCategoryItem(getString(R.string.txt_cn_500m), DISTANCE_500));
        mDistanceList.add(2, new TitleCategoryItem(getString(R.string.txt_cn_1000m), DISTANCE_1000));
        mDistanceList.add(3, new TitleCategoryItem(getString(R.string.txt_cn_3000m), DISTANCE_3000));
        mDistanceList.add(4, new TitleCategoryItem(getString(R.string.txt_cn_5000m), DISTANCE_5000));

        // The first category value, 32, equals the default currentCateId, so picking it before any
        // other change does nothing.
        mCategoryList.add(0, new TitleCategoryItem(getString(R.string.txt_poi), 32, 0));
        mCategoryList.add(1, new TitleCategoryItem(getString(R.string.txt_food), 78, 0));
        mCategoryList.add(2, new TitleCategoryItem(getString(R.string.txt_shopping), 147, 0));
        mCategoryList.add(3, new TitleCategoryItem(getString(R.string.txt_act), 148, 0));

        mOrderbysList.add(0, new TitleCategoryItem(getString(R.string.txt_filter_title_distance), 1));
        mOrderbysList.add(1, new TitleCategoryItem(getString(R.string.txt_filter_title_popular), 2));
        mOrderbysList.add(2, new TitleCategoryItem(getString(R.string.txt_filter_title_star), 3));

        tstTitle.setThreeAdapterData(mDistanceList, mCategoryList, mOrderbysList);
        tstTitle.setSpinnerTitleSizeTextSize(14);
        tstTitle.setOnSpinnerItemSelectedListner(new ThreeSpinnerTitleView.OnSpinnerItemSelectedListner() {
            @Override
            public void onSelectedItem(TitleCategoryItem item, int columnIndex) {
                // Columns are numbered from 1: 1 is distance, 2 is category and 3 is order. An
                // equal value returns before the reload, and an unknown column reaches the reload
                // with no setting changed.
                switch (columnIndex) {
                    case 1:
                        mSelectedDistance = item.getValue();
                        if (mSelectedDistance == currentDistance) {
                            return;
                        }
                        // Example: choosing 3000 while 10000 is current sets currentDistance to
                        // 3000, reports nearby_distance_3000, then reloads page 1 with the 3000
                        // radius.
                        currentDistance = mSelectedDistance;
                        String action;
                        switch (currentDistance) {
                            case DISTANCE_10000:
                                action = "nearby_distance_around";
                                onUmengEvent(action);
                                break;
                            case DISTANCE_500:
                                action = "nearby_distance_500";
                                onUmengEvent(action);
                                break;
                            case DISTANCE_1000:
                                action = "nearby_distance_1000";
                                onUmengEvent(action);
                                break;
                            case DISTANCE_3000:
                                action = "nearby_distance_3000";
                                onUmengEvent(action);
                                break;
                            case DISTANCE_5000:
                                action = "nearby_distance_5000";
                                onUmengEvent(action);
                                break;
                        }
                        break;
                    case 2:
                        mSelectedCategory = item.getValue();
                        if (mSelectedCategory == currentCateId) {
                            return;
                        }
                        currentCateId = mSelectedCategory;
                        switch (currentCateId) {
                            case 32:
                                onUmengEvent("nearby_type_sight");
                                break;
                            case 78:
                                onUmengEvent("nearby_type_food");
                                break;
                            case 147:
                                onUmengEvent("nearby_type_shopping");
                                break;
                            case 148:
                                onUmengEvent("nearby_type_activities");
                                break;
                            default:
                                break;
                        }
                        break;
                    case 3:
                        mSelectedOrderBy = item.getValue();
                        if (mSelectedOrderBy == currentOrder) {
                            return;
                        }
                        currentOrder = mSelectedOrderBy;
                        // Order codes 1 to 3 each report their own event; any other code is stored
                        // and reloaded without an event.
                        switch (mSelectedOrderBy) {
                            case 1:
                                onUmengEvent("nearby_rank_distance");
                                break;
                            case 2:
                                onUmengEvent("nearby_rank_popular");
                                break;
                            case 3:
                                onUmengEvent("nearby_rank_star");
                                break;

                        }
                        break;
                    default:
                        break;
                }
                // Reached only when a setting changed or the column index was not recognised.
                loadDataByLocOrCity(HTTP_TASK_WHAT_FRESH_FOREGROUND, true);
            }
        });
    }


    /**
     * 跳转到地图页
     */
    public void toOpenMap() {
        // Opens the map only when the list has items, passing all loaded items and the current
        // category; otherwise it tells the user to refresh first.
        if (mNearbyAdapter != null && mNearbyAdapter.getCount() > 0) {
            if (getActivity() instanceof PlanDetailActivity) {
                mBasePlan = ((PlanDetailActivity) getActivity()).mPlan;
            }
            AddPoiMapActivity.startActivity4NearByPoiList(getActivity(), mNearbyAdapter.getAllData(), currentCateId, mBasePlan);
        } else {
            showToast(R.string.tips_refresh_data);
        }
    }

    /**
     * Stores the plan and coordinates under the keys initData reads. Fragment.instantiate builds
     * the fragment through its no-argument constructor and attaches these arguments.
     */
    public static NearbyFragment instantiate(FragmentActivity activity, Plan plan, double lat, double lng) {
        Bundle args = new Bundle();
        args.putSerializable("plan", plan);
        args.putDouble("lat", lat);
        args.putDouble("lng", lng);
        return (NearbyFragment) Fragment.instantiate(activity, NearbyFragment.class.getName(), args);
    }
}
