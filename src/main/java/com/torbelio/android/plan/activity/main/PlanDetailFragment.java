/*
 * Shows a plan's days as a reorderable list, loading them first from the local database and then
 * from the network, and lets the user add, delete, reorder and screenshot them. initContentView
 * builds the list and its listeners, then starts the cache load, whose result decides whether the
 * network refresh runs in the foreground with the spinner or quietly in the background. Each
 * successful network load replaces mPlan, writes it back to the database and reloads the ad row.
 * Long press or a tap-drop enters edit mode, where taps toggle ids in mCheckedIdList that the
 * delete request sends, while a finished drag sends the whole new day order. Every task runs under
 * one of the id constants so later steps can check or abort it.
 */
package com.torbelio.android.plan.activity.main;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.util.LruCache;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.rentalor.adapter.OnItemViewClickTListener;
import com.rentalor.adapter.OnItemViewLongClickTListener;
import com.rentalor.database.DataBaseListener;
import com.rentalor.http.task.listener.QyerJsonListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.GsonUtils;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.rentalor.view.ExSwipeRefreshLayout;
import com.joy.http.JoyError;
import com.joy.http.JoyErrorAction;
import com.joy.http.JoyHttp;
import com.joy.http.qyer.QyerReqFactory;
import com.joy.http.qyer.QyerRequest;
import com.joy.utils.ToastUtil;
import com.joy.utils.VibrateUtil;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.UmengEvent;
import com.torbelio.android.plan.activity.aframe.QyerFragment;
import com.torbelio.android.plan.activity.common.WebBrowserActivity;
import com.torbelio.android.plan.activity.more.album.FileUtils;
import com.torbelio.android.plan.adapter.main.PlanPreviewAdapter2;
import com.torbelio.android.plan.bean.AdModel;
import com.torbelio.android.plan.bean.City;
import com.torbelio.android.plan.bean.InsuranceVisaBean;
import com.torbelio.android.plan.bean.OneDay;
import com.torbelio.android.plan.bean.OneDaySortEvent;
import com.torbelio.android.plan.bean.Plan;
import com.torbelio.android.plan.dialog.BaseDialog;
import com.torbelio.android.plan.dialog.ConfirmDialog;
import com.torbelio.android.plan.dialog.InsVisaBottomDialog;
import com.torbelio.android.plan.httptask.httputils.CommonHttpUtil;
import com.torbelio.android.plan.httptask.httputils.PlanHttpUtil;
import com.torbelio.android.plan.manager.database.services.PlanPreviewService;
import com.torbelio.android.plan.share.ShareConsts;
import com.torbelio.android.plan.util.BitmapUtil;
import com.torbelio.android.plan.util.DialogUtil;
import com.torbelio.android.plan.util.qrcode.QRCodeEncoder;
import com.torbelio.android.plan.view.dragablerecyler.OnStartDragListener;
import com.torbelio.android.plan.view.dragablerecyler.SimpleItemTouchHelperCallback;
import com.torbelio.android.plan.view.dragablerecyler.onSortListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Several methods cast getActivity() to PlanDetailActivity, so the fragment expects that activity
 * as its host.
 */
public class PlanDetailFragment extends QyerFragment implements UmengEvent,
        OnStartDragListener {

    /**
     * Bundle key under which the Plan travels, both in the fragment arguments and in the saved
     * instance state.
     */
    public static final String KEY_PLAN_EXTRA = "SIMPLE_PLAN";

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    ExSwipeRefreshLayout mSwipeRefreshLayout;

    private PlanPreviewAdapter2 mPreviewAdapter;
    private Plan mPlan = null;
    private SimpleItemTouchHelperCallback mItemTouchHelperCallback;
    private ItemTouchHelper mItemTouchHelper;
    private ConfirmDialog mDelDialog;

    /**
     * Ids that tag each task with the base class so it can later be checked with isHttpTaskRunning
     * or cancelled with abortHttpTask; the cache load uses id 1 although it runs as a database
     * task.
     */
    private static final int HTTP_TASK_WHAT_CACHE = 1;
    /**
     * A foreground refresh shows the pull-to-refresh spinner and on failure retries once as a
     * background refresh; a background refresh stays silent and never retries, so the chain stops
     * after one retry.
     */
    private static final int HTTP_TASK_WHAT_FRESH_FOREGROUND = 2;
    private static final int HTTP_TASK_WHAT_FRESH_BACKGROUND = 3;
    private static final int HTTP_TASK_WHAT_DO_DELETE = 4;
    private static final int HTTP_TASK_WHAT_DO_ADD = 5;
    private static final int HTTP_TASK_WHAT_DO_SORT = 6;
    private static final int HTTP_TASK_WHAT_LOAD_AD = 7;

    /**
     * True between enterEditMode and exitEditMode; while set, taps toggle selection instead of
     * opening a day, and drag and pull-to-refresh are off.
     */
    private boolean isEditMode;

    private boolean isRefreshCache = true;
    private String refreshFrom = "";
    private PlanPreviewService mPlanPreviewService = null;
    /**
     * The day list last handed to the adapter by invalidateViewsByData.
     */
    private List<OneDay> mOneDayList = new ArrayList<OneDay>();

    /**
     * Ids of the days selected in edit mode, in the order they were picked; a delete sends them
     * joined by commas and removes them locally on success.
     */
    private List<String> mCheckedIdList = new ArrayList<>();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setFragmentContentView(R.layout.fragment_one_day2);
        // Restores the plan kept by onSaveInstanceState so a recreated fragment still has it.
        if (null != savedInstanceState && savedInstanceState.getSerializable(KEY_PLAN_EXTRA) != null) {
            mPlan = (Plan) savedInstanceState.getSerializable(KEY_PLAN_EXTRA);
        }
    }

    @Override
    public void setInitialSavedState(Fragment.SavedState state) {
        super.setInitialSavedState(state);
    }

    @Override
    protected void initData() {
        // A missing plan closes the host activity, since the requests below read mPlan's id.
        mPlan = (Plan) getArguments().getSerializable(KEY_PLAN_EXTRA);
        if (mPlan == null) {
            getActivity().finish();
        }
        mPlanPreviewService = new PlanPreviewService();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (null != mPlan) {
            // Stores the current plan, which after a network load is the server's copy rather than
            // the argument.
            outState.putSerializable(KEY_PLAN_EXTRA, mPlan);
        }

    }

    @Override
    protected void initContentView() {
        // The adapter must exist before the cache load, because the load's callbacks render into
        // it and test getAdapterData.
        initRecyclerView();
        doLoadPlanDetaiByCache();
        checkRecommendPro();
    }

    /**
     * Returns the adapter's days, passing true to getOneDayList, or null before initRecyclerView
     * has built the adapter.
     */
    public List<OneDay> getAdapterData() {
        if (mPreviewAdapter == null) {
            return null;
        }
        return mPreviewAdapter.getOneDayList(true);
    }

    private void initRecyclerView() {
        mRecyclerView.setHasFixedSize(true);
        // use a linear layout manager

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mPreviewAdapter = new PlanPreviewAdapter2(this);
        mRecyclerView.setAdapter(mPreviewAdapter);
        // The callback wraps the adapter and reports each finished drag back through the
        // onSortListener set below.
        mItemTouchHelperCallback = new SimpleItemTouchHelperCallback(mPreviewAdapter);
        mItemTouchHelper = new ItemTouchHelper(mItemTouchHelperCallback);
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);
        mItemTouchHelperCallback.setOnSortListener(new onSortListener() {
            @Override
            public void onDrop(int fromPosition, int toPosition, boolean isMoved, RecyclerView.ViewHolder viewHolder) {
                // A drop ends the drag, so pull-to-refresh, turned off in onStartDrag, is allowed
                // again.
                mSwipeRefreshLayout.setCanRefresh(true);
                LogMgr.e("********************onDrop:  fromPos=" + fromPosition + "   toPos=" + toPosition + "  isMoved=" + isMoved);
                // Drops are ignored while a refresh, delete or sort request runs, so neither edit
                // mode nor a new sort starts while a response may still replace the rows.
                if (isHttpTaskRunning(HTTP_TASK_WHAT_FRESH_FOREGROUND) ||
                        isHttpTaskRunning(HTTP_TASK_WHAT_FRESH_BACKGROUND) ||
                        isHttpTaskRunning(HTTP_TASK_WHAT_DO_DELETE) ||
                        isHttpTaskRunning(HTTP_TASK_WHAT_DO_SORT)) {
                    return;
                }
                // A drop at the start position without movement counts as a select and enters edit
                // mode; a drop elsewhere sends the new order; a drag that came back to its start
                // (equal positions, isMoved true) does nothing.
                if (fromPosition == toPosition && !isMoved) { // 单击 或长安选中
                    enterEditMode(fromPosition);
                } else if (fromPosition != toPosition) { // 长按拖动完成
                    doSortOneDays(fromPosition, toPosition);
                }
            }
        });
        mSwipeRefreshLayout.setColorSchemeResources(R.color.three_title_progress_def);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A user pull always refreshes as foreground, so a failure gets the one background
                // retry.
                doLoadPlanDetaiByNet(HTTP_TASK_WHAT_FRESH_FOREGROUND);
            }
        });
        mPreviewAdapter.setOnItemViewClickTListener(new OnItemViewClickTListener() {
            @Override
            public void onItemViewClick(int itemPosition, View convertView, Object itemdata) {
                // The adapter hands out three kinds of row data: a OneDay opens or toggles that
                // day, a String is opened as a link in the in-app browser, and anything else is
                // taken as the add-day row.
                if (itemdata instanceof OneDay) {
                    callBackOnItemViewClick(itemPosition);
                } else if (itemdata instanceof String) {
                    WebBrowserActivity.startWebBrowserActivity(getActivity(), String.valueOf(itemdata));
                } else {
                    doAddPlanOneDay();
                }
            }
        });
        mPreviewAdapter.setOnItemViewLongClickTListener(new OnItemViewLongClickTListener() {
            @Override
            public void onItemViewLongClick(int itemPosition, View convertView, Object itemdata) {
                enterEditMode(itemPosition);
            }
        });
    }

    private void invalidateViewsByData(Plan mData) {
        // A null plan is skipped, leaving the current rows untouched.
        if (mData == null) {
            return;
        }
        // mOneDayList takes the plan's list as is, so it and the adapter hold the same days.
        mOneDayList = mData.getListOneDay();
        mPreviewAdapter.setStartTime(mData.getStart_time());
        mPreviewAdapter.setData(mOneDayList);
    }

    private void switchLoadingView() {
        TextUtil.isEmptyTrim(mPlan.getPlanner_name());
    }

    /**
     * The error and content states have no separate layouts here; both only dismiss the loading
     * dialog.
     */
    protected void switchNetworkErrorView() {
        dismissLoadingDialog();
    }

    protected void switchContentView() {
        dismissLoadingDialog();
    }

    /**
     * Cancels the cache load, both refresh kinds and any delete before starting a background
     * refresh; sort and add requests are left running, and nothing happens while offline.
     */
    protected void doPullRefreshLoadPlan() {
        if (DeviceUtil.isNetworkEnable()) {
            abortHttpTask(HTTP_TASK_WHAT_CACHE);
            abortHttpTask(HTTP_TASK_WHAT_FRESH_FOREGROUND);
            abortHttpTask(HTTP_TASK_WHAT_FRESH_BACKGROUND);
            abortHttpTask(HTTP_TASK_WHAT_DO_DELETE);
            doLoadPlanDetaiByNet(HTTP_TASK_WHAT_FRESH_BACKGROUND);
        }
    }

    protected void callBackOnItemViewClick(int itemPosition) {
        int lastCityId = 0;
        onUmengEvent("planoverview_clickDailyview");
        List<OneDay> mData = getAdapterData();
        // In edit mode a tap flips the day between selected and not, keyed by its id; clearing the
        // last selection turns the action mode off.
        if (isEditMode) {
            String checkedId = mData.get(itemPosition).getId();
            if (mCheckedIdList.contains(checkedId)) {
                mPreviewAdapter.setOneDaySelect(itemPosition, false);
                mCheckedIdList.remove(checkedId);
            } else {
                mCheckedIdList.add(checkedId);
                mPreviewAdapter.setOneDaySelect(itemPosition, true);
            }
            if (mCheckedIdList.size() == 0) {
                ((PlanDetailActivity) getActivity()).changeActionMode(false);
            }
        } else {
            // lastCityId is the id of the day's last city or, for a day with no cities, of the
            // previous day's last city; any failure, such as a non-numeric id or a first day with
            // no cities (index -1), leaves it 0 and is only printed.
            try {
                if (mData != null && mData.get(itemPosition) != null) {
                    List<City> dayCities = mData.get(itemPosition).getCitysList();
                    if (dayCities != null && dayCities.size() > 0) {
                        lastCityId = Integer.parseInt(dayCities.get(dayCities.size() - 1).getId());
                    } else {
                        List<City> previousDayCities = mData.get(itemPosition - 1).getCitysList();
                        lastCityId = Integer.parseInt(previousDayCities.get(previousDayCities.size() - 1).getId());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogMgr.i("=================lastCityId==" + lastCityId + "  ;position： " + itemPosition);
            // The plan gets the adapter's current order before it is passed on, so the day screen
            // opens with the list as shown.
            mPlan.setListOneDay(mData);
            OneDayActivity.startActivity(getActivity(), mPlan, itemPosition);
        }
    }

    public void callBackOnItemViewLongClick() {
        // Users without edit rights get the helper's toast and nothing else.
        if (QyerApplication.getUserManager().noAuthorNoEditPlanBackToast()) {
            return;
        }
        if (getAdapterData() == null || CollectionUtil.isEmpty(getAdapterData())) {
            return;
        }
        // Deleting every day is refused: with 5 days and 5 selected the no-oneday tip shows and no
        // dialog opens.
        if (mCheckedIdList.size() >= getAdapterData().size() || getAdapterData().size() < 1) {
            showToast(R.string.tips_edit_no_oneday);
            return;
        }
        VibrateUtil.vibrate(50);
        // The confirm dialog runs the delete with the current mCheckedIdList only when its button
        // is pressed, then dismisses itself.
        mDelDialog = DialogUtil.getCommonConfirmDialog(getActivity(), getString(R.string.txt_dialog_content_delete_plan), new BaseDialog.OnClickListener() {
            @Override
            public void onClick(BaseDialog dialog) {
                doDeletePlanOneday();
                dialog.dismiss();
            }
        });
        mDelDialog.show();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPlan = null;
    }


    /**
     * Puts the plan in the arguments and builds the fragment through the inherited three-argument
     * Fragment.instantiate; initData reads the plan back from those arguments.
     */
    public static PlanDetailFragment instantiate(FragmentActivity activity, Plan simplePlan) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_PLAN_EXTRA, simplePlan);
        return (PlanDetailFragment) PlanDetailFragment.instantiate(activity, PlanDetailFragment.class.getName(), args);
    }

    /**
     * 进入编辑模式
     *
     * @param itemPosition
     */
    private void enterEditMode(int itemPosition) {
        showToast(R.string.tips_enter_edit_mode);
        // Entering edit mode cancels all running tasks, so a refresh cannot replace the rows being
        // selected.
        abortAllHttpTask();
        VibrateUtil.vibrate(50);
        ((PlanDetailActivity) getActivity()).changeActionMode(true);
        // Drag and pull-to-refresh stay off, and the add-day button hidden, until exitEditMode
        // turns them back on.
        mItemTouchHelperCallback.setDragEnable(false);
        mSwipeRefreshLayout.setEnabled(false);
        isEditMode = true;
        mPreviewAdapter.setOneDaySelect(itemPosition, true);
        // The touched day's id seeds mCheckedIdList, so the selection starts with that entry.
        OneDay oneDay = mPreviewAdapter.getItem(itemPosition);
        mCheckedIdList.add(oneDay.getId());
        mPreviewAdapter.setShowAddBt(false);
    }

    /**
     * 退出编辑模式
     */
    public void exitEditMode() {
        // Returns at once when not in edit mode, so repeated calls do nothing.
        if (!isEditMode) {
            return;
        }
        isEditMode = false;
        mSwipeRefreshLayout.setEnabled(true);
        mItemTouchHelperCallback.setDragEnable(true);
        // Deselects by id through the adapter's String overload of setOneDaySelect, then empties
        // the selection list.
        for (String itemPosition : mCheckedIdList) {
            mPreviewAdapter.setOneDaySelect(itemPosition, false);
        }
        mCheckedIdList.clear();
        mPreviewAdapter.setShowAddBt(true);
        ((PlanDetailActivity) getActivity()).mBottomNavigation.restoreBottomNavigation(true);
    }

    /* --------------------------------------load PlanDetail start-------------------------------------- */
    /**
     * 从本地加载plandetail数据
     */
    private void doLoadPlanDetaiByCache() {
        // The database lookup runs under HTTP_TASK_WHAT_CACHE, so doPullRefreshLoadPlan can abort
        // it.
        executeDataBaseTask(HTTP_TASK_WHAT_CACHE, new DataBaseListener<Plan>() {

            @Override
            public void onPre() {
                showSwipeRefreshLayoutRefresh(true);
            }

            @Override
            public Plan onDoInBackground() {
                return mPlanPreviewService.findPlanByPlan(mPlan);
            }

            @Override
            public void onSuccess(Plan result) {
                showSwipeRefreshLayoutRefresh(false);
                // A stored plan is shown only if it has at least one day; otherwise the list stays
                // as it was.
                if (null != result) {
                    if (!CollectionUtil.isEmpty(result.getListOneDay())) {
                        switchContentView();
                        invalidateViewsByData(result);
                    }
                }
                // With cached days on screen the refresh runs in the background without the
                // spinner; with none it runs in the foreground. Offline with no rows, only the
                // error view step runs.
                if (DeviceUtil.isNetworkEnable()) {
                    if (CollectionUtil.isEmpty(getAdapterData())) {
                        doLoadPlanDetaiByNet(HTTP_TASK_WHAT_FRESH_FOREGROUND);
                    } else {
                        doLoadPlanDetaiByNet(HTTP_TASK_WHAT_FRESH_BACKGROUND);
                    }

                } else {
                    if (CollectionUtil.isEmpty(getAdapterData())) {
                        switchNetworkErrorView();
                    }
                }
            }

            @Override
            public void onFaild() {
                showSwipeRefreshLayoutRefresh(false);
                if (DeviceUtil.isNetworkEnable()) {
                    doLoadPlanDetaiByNet(HTTP_TASK_WHAT_FRESH_FOREGROUND);
                } else {
                    switchNetworkErrorView();
                }
            }
        });
    }

    /**
     * 从网络加载plandetail数据
     *
     * @param what
     */
    public void doLoadPlanDetaiByNet(final int what) {
        // Offline, every task is aborted, the spinner is stopped and nothing is requested.
        if (DeviceUtil.isNetworkDisable()) {
            abortAllHttpTask();
            showToast(R.string.error_no_network);
            showSwipeRefreshLayoutRefresh(false);
        } else {
            executeHttpTask(what, PlanHttpUtil.getPlanDetailById(mPlan.getId()),
                    new QyerJsonListener<Plan>(Plan.class) {
                        @Override
                        public void onTaskPre() {
                            super.onTaskPre();
                            // Only foreground refreshes show the spinner; both kinds hide it when
                            // they finish.
                            if (what == HTTP_TASK_WHAT_FRESH_FOREGROUND) {
                                showSwipeRefreshLayoutRefresh(true);

                            }
                        }

                        @Override
                        public void onTaskResult(Plan result) {
                            showSwipeRefreshLayoutRefresh(false);
                            if (result != null) {
                                // The server copy becomes mPlan, so later requests, the database
                                // save, the ad load and refreshPlanDealFragment all use it.
                                mPlan = result;
                                doSaveOnedayList(mPlan);
                                invalidateViewsByData(result);
                                doLoadPlanAd(mPlan);
                                // getActivity() is checked because the response can arrive after
                                // the fragment has been detached.
                                if (getActivity() != null) {
                                    ((PlanDetailActivity) getActivity()).refreshPlanDealFragment(result);
                                }
                            }
                        }

                        @Override
                        public void onTaskFailed(int errCode, String errMsg) {
                            showSwipeRefreshLayoutRefresh(false);
                            showToast(errMsg);
                            // For error codes 12, 20004 and 20323 the user is sent to MainActivity
                            // and this screen closes; other failures of a foreground refresh retry
                            // once in the background when online, while background failures stop
                            // here.
                            if (errCode == 12 || errCode == 20004 || errCode == 20323) {
                                MainActivity.startMainActivity(getActivity());
                                getActivity().finish();
                            } else if (what == HTTP_TASK_WHAT_FRESH_FOREGROUND) {
                                if (DeviceUtil.isNetworkEnable()) {
                                    doLoadPlanDetaiByNet(HTTP_TASK_WHAT_FRESH_BACKGROUND);
                                } else {
                                    switchNetworkErrorView();
                                }
                            }
                        }
                    });
        }
    }

    /**
     * 保存 plandetail数据到本地
     */
    public void doSaveOnedayList(final Plan plan) {
        // Uses fixed database task id 999; a save requested while another runs is dropped, not
        // queued, so the stored copy can lag behind the latest network result.
        if (isDataBaseTaskRunning(999)) {
            return;
        }
        executeDataBaseTask(999, new DataBaseListener<Boolean>() {

            @Override
            public void onPre() {
            }

            @Override
            public Boolean onDoInBackground() {
                // The save's result and failures are ignored; it does not change the screen.
                return mPlanPreviewService.saveOrUpdate(plan);
            }

            @Override
            public void onSuccess(Boolean result) {
            }

            @Override
            public void onFaild() {

            }
        });
    }

    /* --------------------------------------load PlanDetail end-------------------------------------- */
    private void doAddPlanOneDay() {
        onUmengEvent("planoverview_addday");

        // Offline taps only show the no-network toast.
        if (DeviceUtil.isNetworkDisable()) {
            showToast(R.string.error_no_network);
            return;
        }
        // The server adds the day; the returned plan is not used, and the list is reloaded by a
        // foreground refresh instead.
        executeHttpTask(HTTP_TASK_WHAT_DO_ADD, PlanHttpUtil.addPlanOneDay(mPlan.getId()),
                new QyerJsonListener<Plan>(Plan.class) {
                    @Override
                    public void onTaskPre() {
                        super.onTaskPre();
                        showLoadingDialog();
                    }

                    @Override
                    public void onTaskResult(Plan result) {
                        dismissLoadingDialog();
                        showToast(R.string.success_add_loadding);
                        if (getActivity() != null) {
                            ((PlanDetailActivity) getActivity()).checkNotifiTips();
                        }
                        doLoadPlanDetaiByNet(HTTP_TASK_WHAT_FRESH_FOREGROUND);
                    }

                    @Override
                    public void onTaskFailed(int errCode, String errMsg) {
                        dismissLoadingDialog();
                        // Error code 100 with a message shows the server text; any other failure
                        // shows the generic add error.
                        if (errCode == 100 && !TextUtil.isEmpty(errMsg)) {
                            showToast(errMsg);
                        } else {
                            showToast(R.string.error_add);
                        }
                    }
                });
    }

    /**
     * 删除选中的天
     */
    private void doDeletePlanOneday() {
        onUmengEvent("planoverview_delete");
        if (DeviceUtil.isNetworkDisable()) {
            showToast(R.string.error_no_network);
            return;
        }
        // Sends the checked ids joined by commas, so selecting days a and c sends a,c; the adapter
        // list passed here is not read in this mode.
        String strIds = createSortDaysInfo(true, getAdapterData());
        executeHttpTask(HTTP_TASK_WHAT_DO_DELETE, PlanHttpUtil.delPlanOneDayByIds(mPlan.getId(), strIds),
                new QyerJsonListener<Plan>(Plan.class) {
                    @Override
                    public void onTaskPre() {
                        super.onTaskPre();
                        showLoadingDialog();
                    }

                    @Override
                    public void onTaskResult(Plan result) {
                        dismissLoadingDialog();
                        showToast(R.string.success_delete);
                        // On success the checked days are removed from both the adapter and mPlan
                        // before the background refresh, so the rows disappear without waiting for
                        // it.
                        for (String id : mCheckedIdList) {
                            mPreviewAdapter.remove(id);
                            mPlan.deleteOneDayById(id);
                        }
                        ((PlanDetailActivity) getActivity()).changeActionMode(false);
                        ((PlanDetailActivity) getActivity()).refreshPlanDealFragment(mPlan);
                        doLoadPlanDetaiByNet(HTTP_TASK_WHAT_FRESH_BACKGROUND);
                    }

                    @Override
                    public void onTaskFailed(int errCode, String errMsg) {
                        dismissLoadingDialog();
                        // For code 100 the permission tip is shown whatever the message; other
                        // codes show the delete error.
                        if (errCode == 100) {
                            showToast(R.string.tips_plan_permissions);
                        } else {
                            showToast(R.string.error_delete);
                        }
                    }
                });
    }


    /**
     * 拖动排序操作
     *
     * @param fromPosition 开始位置
     * @param toPosition   最后停止位置
     */
    public void doSortOneDays(final int fromPosition, final int toPosition) {
        onUmengEvent("planoverview_plan_switch");
        // By the time a drop arrives the adapter already holds the dragged order, so the JSON is
        // built from getAdapterData and carries every day, not just the moved one.
        String toDaysInfo = createSortDaysInfo(false, getAdapterData());
        LogMgr.i("days_info: " + toDaysInfo);
        executeHttpTask(HTTP_TASK_WHAT_DO_SORT, PlanHttpUtil.getCityOrOneDaySort(mPlan.getId(), toDaysInfo),
                new QyerJsonListener<String>(String.class) {
                    @Override
                    public void onTaskPre() {
                        super.onTaskPre();
                        showLoadingDialog();
                    }

                    @Override
                    public void onTaskResult(String result) {
                        dismissLoadingDialog();
                        showToast(R.string.success_eidt);
                        // After the server accepts the order the list is reloaded in the
                        // foreground, so rows reflect the server's result.
                        doLoadPlanDetaiByNet(HTTP_TASK_WHAT_FRESH_FOREGROUND);
                    }

                    @Override
                    public void onTaskFailed(int errCode, String errMsg) {
                        dismissLoadingDialog();
                        // For code 100 with a message the server's order is reloaded instead of
                        // reversing the move locally.
                        if (errCode == 100 && !TextUtil.isEmpty(errMsg)) {
                            showToast(errMsg);
                            doLoadPlanDetaiByNet(HTTP_TASK_WHAT_FRESH_FOREGROUND);
                        } else {
                            showToast(R.string.error_eidt);
                            // On failure the local move is reversed, one step at a time from
                            // toPosition back to fromPosition, so the list data matches the
                            // order still held on the server.
                            int step = toPosition < fromPosition ? 1 : -1;
                            // For a drag from 1 to 4, step is -1 and the moves are 4 to 3, 3 to 2,
                            // 2 to 1, putting the day back at index 1.
                            for (int i = toPosition; i != fromPosition; i += step) {
                                mPreviewAdapter.onItemMove(i, i + step);
                            }
                        }
                    }
                });
    }

    public void doLoadPlanAd(Plan result) {
        // Plans without country ids get no ad request; with them, the country and city ids are
        // sent together.
        if (TextUtil.isEmptyTrim(result.getCountryids())) {
            return;
        }
        executeHttpTask(HTTP_TASK_WHAT_LOAD_AD, CommonHttpUtil.getAdPlanDetail(result.getCountryids(), result.getCityIds()),
                new QyerJsonListener<AdModel>(AdModel.class) {
                    @Override
                    public void onTaskPre() {
                        super.onTaskPre();
                    }

                    @Override
                    public void onTaskResult(AdModel result) {
                        // A non-null result is handed to the adapter as its ad; failures change
                        // nothing.
                        if (result != null) {
                            mPreviewAdapter.setAdUrl(result);
                        }
                    }

                    @Override
                    public void onTaskFailed(int errCode, String errMsg) {

                    }
                });
    }

    /**
     * 拼接选中天的id（逗号分隔），或生成排序用的json
     */
    private String createSortDaysInfo(boolean isCheckedIds, List<OneDay> mOneDays) {
        // Returns an empty string when there are no checked ids or when building throws.
        String infoStr = "";
        try {
            if (isCheckedIds) {
                StringBuilder stringBuilder = new StringBuilder();
                // The comma goes after every id except the last, so ids x, y, z become x,y,z.
                for (int i = 0; i < mCheckedIdList.size(); i++) {
                    String id = mCheckedIdList.get(i);
                    if (i != mCheckedIdList.size() - 1) {
                        stringBuilder.append(id);
                        stringBuilder.append(",");
                    } else {
                        stringBuilder.append(id);
                    }
                }
                infoStr = stringBuilder.toString();
            } else {
                // In sort mode the whole list is wrapped in OneDaySortEvent with a null second
                // argument and serialized to JSON with GsonUtils.
                infoStr = GsonUtils.toJson(new OneDaySortEvent(mOneDays, null));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return infoStr;
    }

    private void showSwipeRefreshLayoutRefresh(boolean isShow) {
        // Does nothing before the view is bound.
        if (mSwipeRefreshLayout != null) {
            if (isShow) {
                mSwipeRefreshLayout.setRefreshing(true);
            } else {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder holder) {
        // Pull-to-refresh is turned off while dragging so the drag gesture goes to the list;
        // onDrop turns it back on.
        mItemTouchHelper.startDrag(holder);
        mSwipeRefreshLayout.setCanRefresh(false);
    }


    /**
     * 截屏获取recyclerview屏幕快照
     */
    private Bitmap getRecyclerViewScreenshot(Bitmap qrCodeGrapBitmap) {
        // Renders every row of view type 1 off-screen, then draws them at half scale into one
        // ARGB_4444 bitmap between a white title band and a white footer holding the logo and the
        // given QR code; returns null if anything throws, out-of-memory errors included.
        Bitmap bitmap = null;
        try {
            int itemViewtype;
            int bottom = 0;
            int length = 0;
            int bgBhight = 0;
            int bgBwidht = 0;
            Canvas bigCanvas;
            RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
            Bitmap logoBitmap = BitmapUtil.decodeSampledBitmapFromResource(getResources(), R.drawable.ic_signin_logo, 2);
            if (null != adapter) {
                int itemCount = adapter.getItemCount();
                // The cache has no sizeOf override, so each bitmap counts as one entry and
                // cacheSize, one eighth of the max heap in KB, acts as an entry limit.
                int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
                int cacheSize = maxMemory / 8;
                LruCache<String, Bitmap> bitmapCache = new LruCache<String, Bitmap>(cacheSize);
                for (int i = 0; i < itemCount; i++) {
                    itemViewtype = adapter.getItemViewType(i);
                    // Each row gets a fresh holder, bound and laid out at the list's width with
                    // unbounded height, so rows not on screen are captured too.
                    RecyclerView.ViewHolder holder = adapter.createViewHolder(mRecyclerView, itemViewtype);
                    adapter.onBindViewHolder(holder, i);
                    holder.itemView.measure(
                            View.MeasureSpec.makeMeasureSpec(mRecyclerView.getWidth(), View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    );
                    holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(),
                            holder.itemView.getMeasuredHeight());
                    holder.itemView.setDrawingCacheEnabled(true);
                    holder.itemView.buildDrawingCache();
                    Bitmap drawingCache = holder.itemView.getDrawingCache();
                    // Only type-1 rows are kept; bottom ends as the height of the last kept row
                    // and length as the sum of all kept heights.
                    if (drawingCache != null && itemViewtype == 1) {
                        bitmapCache.put(String.valueOf(i), drawingCache);
                        bottom = holder.itemView.getMeasuredHeight();
                        length += bottom;
                    }
                }
                // Everything is drawn at half size. Example: width 1080 and three kept rows of 300
                // give bottom 300 and length 900, so a 540 by 900 bitmap from (3*300 + 900)/2.
                bgBwidht = (int) (1f * mRecyclerView.getMeasuredWidth() * 0.5);
                bgBhight = (int) ((1f * bottom * 3 + length) * 0.5);
                bitmap = Bitmap.createBitmap(bgBwidht, bgBhight, Bitmap.Config.ARGB_4444);
                bigCanvas = new Canvas(bitmap);
                bigCanvas.drawColor(getResources().getColor(R.color.app_bg));
                int iHeight = 0;
                Bitmap bmp;
                Paint paint = new Paint();
                Matrix matrix = new Matrix();
                for (int i = 0; i < itemCount; i++) {
                    bmp = bitmapCache.get(String.valueOf(i));
                    if (bmp != null && !bmp.isRecycled()) {
                        // Each row is shifted down by 1.2 row heights to leave room for the title
                        // band, then the whole translation is halved: in the example the first row
                        // lands at y 180 and the next at 330.
                        matrix.setTranslate(0, (int) (iHeight + bottom * 1.2));
                        matrix.postScale(0.5f, 0.5f);
                        bigCanvas.drawBitmap(bmp, matrix, paint);
                        iHeight += bmp.getHeight();
                        // Each row bitmap is recycled once drawn.
                        bmp.recycle();
                    }
                }
                paint.setColor(Color.WHITE);
                paint.setAntiAlias(true);
                paint.setFilterBitmap(true);
                //绘制白色矩形
                bigCanvas.drawRect(0, 0, bgBwidht, (int) (1f * bottom * 1.2 * 0.5) - DensityUtil.dip2px(5) * 0.5f, paint);
                paint.setTextSize(DensityUtil.dip2px(10));
                //画标题文字
                paint.setColor(Color.parseColor("#DE000000"));
                bigCanvas.drawText(mPlan.getPlanName(), DensityUtil.dip2px(8), DensityUtil.dip2px(20), paint);
                //画出发日期文字
                paint.setTextSize(DensityUtil.dip2px(6));
                paint.setColor(Color.parseColor("#8A000000"));
                bigCanvas.drawText(mPlan.getStartDtateStr2() + "  (作者:" + mPlan.shared_authorinfo.getUsername() + ")", DensityUtil.dip2px(8), DensityUtil.dip2px(36), paint);
                paint.setColor(Color.WHITE);
                // The footer band covers the last 0.8 row heights, y 660 to 900 in the example;
                // the logo sits 0.58 row heights (174) above the bottom and the QR code 0.7 row
                // heights (210) above it, 130dp from the left.
                bigCanvas.drawRect(0, (int) (1f * bgBhight - (int) (1f * bottom * 1.6 * 0.5)), bgBwidht, (int) (1f * bgBhight), paint);
                //画logo
                matrix.setTranslate(DensityUtil.dip2px(12), (int) (1f * (bgBhight) - (int) (1f * bottom * 1.16 * 0.5)));
                // setTranslate on the line above replaces the row matrix's half scale, so the logo
                // is drawn unscaled.
                bigCanvas.drawBitmap(logoBitmap, matrix, paint);
                //画二维码
                if (qrCodeGrapBitmap != null) {
                    matrix = new Matrix();
                    matrix.setTranslate(DensityUtil.dip2px(130), (int) (1f * (bgBhight) - (int) (1f * bottom * 0.7)));
                    bigCanvas.drawBitmap(qrCodeGrapBitmap, matrix, paint);
                    // The QR bitmap is recycled here, so the caller cannot use it after this
                    // method returns.
                    qrCodeGrapBitmap.recycle();
                }
            }
        } catch (Throwable throwable) {
            // Any Throwable is printed, a GC is requested and null is returned.
            try {
                throwable.printStackTrace();
            } finally {
                System.gc();
            }
            return null;
        }
        System.gc();
        return bitmap;
    }

    public void getQcodeBitmap() {
        // Asks for read and write storage access; RxPermissions' request emits one value that is
        // true only when all listed permissions are granted, and only then is the image made.
        new RxPermissions(getActivity())
                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            generateImage();
                        } else {
                            ToastUtil.show("授权后截图至相册");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void generateImage() {
        // Refuses while a refresh, sort or ad load runs, or without a plan, because the screenshot
        // draws whatever rows the adapter holds at that moment.
        if (isHttpTaskRunning(HTTP_TASK_WHAT_FRESH_BACKGROUND) || isHttpTaskRunning(HTTP_TASK_WHAT_FRESH_FOREGROUND) ||
                isHttpTaskRunning(HTTP_TASK_WHAT_DO_SORT) || isHttpTaskRunning(HTTP_TASK_WHAT_LOAD_AD) || null == mPlan) {
            showToast("正在更新数据，请稍后重试");
            return;
        }
        if (null != getActivity()) {
            ((PlanDetailActivity) getActivity()).showLoadingDialogNoOutSide();
        }
        // The chain runs on the io scheduler: the plan's share URL, then a 48dp QR code for it,
        // then the screenshot with that code, then the saved file's path; the path is handled on
        // the main thread.
        Observable.just(ShareConsts.get_myPlan_url_2Weixin(mPlan.getId()))
                .map(new Func1<String, Bitmap>() {
                    @Override
                    public Bitmap call(String s) {
                        Bitmap bitmap = new QRCodeEncoder.Builder()
                                .width(DensityUtil.dip2px(48))
                                .height(DensityUtil.dip2px(48))
                                .build()
                                .encode(s);
                        return bitmap;
                    }
                })
                .map(new Func1<Bitmap, Bitmap>() {
                    @Override
                    public Bitmap call(Bitmap bitmap) {
                        return getRecyclerViewScreenshot(bitmap);
                    }
                })
                .map(new Func1<Bitmap, String>() {
                    @Override
                    public String call(Bitmap bitmap) {
                        String path = "";
                        try {
                            if (null != bitmap) {
                                // The file is named from the plan's planner name and the
                                // screenshot written as JPEG at quality 100.
                                File file = FileUtils.createTmpFile(getContext(), mPlan.getPlanner_name());
                                FileOutputStream out = new FileOutputStream(file);
                                try {
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                                    out.flush();
                                } finally {
                                    out.close();
                                }
                                path = file.getAbsolutePath();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // The screenshot is recycled after saving whether or not writing
                            // succeeded.
                            bitmap.recycle();
                            System.gc();
                        }

                        return path;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error anywhere in the chain shows the save-failed toast and closes
                        // the activity's loading dialog.
                        com.rentalor.util.ToastUtil.showToast("保存失败，请稍后重试");
                        if (null != getActivity()) {
                            ((PlanDetailActivity) getActivity()).dismissLoadingDialog();
                        }
                    }

                    @Override
                    public void onNext(String path) {
                        try {
                            com.rentalor.util.ToastUtil.showToast("截图完成,请去相册查看");
                            if (null != getActivity()) {
                                ((PlanDetailActivity) getActivity()).dismissLoadingDialog();
                            }
                            // A non-empty path is announced to the media scanner with a file URI
                            // so the image appears in the gallery.
                            if (!TextUtil.isEmpty(path)) {
                                getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
                            }
                        } catch (Exception e) {
                            com.rentalor.util.ToastUtil.showToast("保存失败，请稍后重试");
                            e.printStackTrace();
                        } finally {
                            System.gc();
                        }

                    }
                });
    }
    private static final float M_RATE = 1024 * 1024;


    private void checkRecommendPro() {
        QyerRequest request;
        // Posts the plan id with "0" and the base headers to the recommendation endpoint and
        // parses the reply as an InsuranceVisaBean.
        request = QyerReqFactory.newPost("https://api.tripplanner.example/plan/recommend/getrecprolist", InsuranceVisaBean.class, PlanHttpUtil.getRecProList(mPlan.getId(), "0"), PlanHttpUtil.getBaseHeader());
        JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1<InsuranceVisaBean>() {
            @Override
            public void call(InsuranceVisaBean resultBean) {
                // The bottom dialog opens only when the result has a non-empty id; errors go to
                // JoyErrorAction's default handling.
                if (null != resultBean && TextUtil.isNotEmpty(resultBean.getId())) {
                    InsVisaBottomDialog insVisaBottomDialog = new InsVisaBottomDialog(PlanDetailFragment.this.getActivity(), resultBean);
                    insVisaBottomDialog.show();
                }
            }
        }, new JoyErrorAction() {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
            }

            @Override
            public void call(JoyError joyError) {
                super.call(joyError);
            }
        });
    }
}
