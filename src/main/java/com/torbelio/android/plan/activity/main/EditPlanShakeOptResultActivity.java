/*
 * Runs a shake-to-optimize screen for one day of a travel plan: a swinging phone icon invites the
 * user to shake, a shake sends a route-optimization request, and the reply is shown as
 * before/after maps, place lists and a distance saving. The screen moves through three states by
 * toggling llTip (waiting for a shake), rlProgress (request running) and llResult (answer shown).
 * mHandler carries the timed steps between these states using message codes 0 to 4. shakeResponse,
 * set on success, is the shared state read by the map, switch and adopt methods. Accepting sends
 * the optimized order to the server, broadcasts refreshes and finishes.
 */
package com.torbelio.android.plan.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.rentalor.http.params.HttpTaskParams;
import com.rentalor.http.task.listener.QyerJsonListener;
import com.rentalor.http.task.listener.QyerResponse;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.GsonUtils;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nineoldandroids.animation.Animator;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.aframe.QyerActionBarActivity;
import com.torbelio.android.plan.activity.map.MapOverlaysFactory;
import com.torbelio.android.plan.activity.map.web.MapWebBean;
import com.torbelio.android.plan.bean.EventInfo;
import com.torbelio.android.plan.bean.OneDay;
import com.torbelio.android.plan.bean.SortEvent;
import com.torbelio.android.plan.httptask.httputils.PlanHttpUtil;
import com.torbelio.android.plan.httptask.response.PlanShakeResponse;
import com.torbelio.android.plan.jsonutil.PlanJsonUtil;
import com.torbelio.android.plan.listener.PlanShakeListener;
import com.torbelio.android.plan.util.ResLoader;
import com.torbelio.android.plan.anim.Techniques;
import com.torbelio.android.plan.util.anim.YoYo;
import com.torbelio.android.plan.view.ExpandableTextView;
import com.torbelio.android.plan.view.SwitchCheckBox;

import java.util.ArrayList;
import java.util.List;

/**
 * 摇一摇 优化行程结果页面
 */
public class EditPlanShakeOptResultActivity extends QyerActionBarActivity implements PlanShakeListener.OnShakeListener {


    /**
     * Intent extra keys written by StartPlanShakeActivity and read back in initData; both sides
     * must use the same constants.
     */
    private final static String EX_KEY_PLAN_ID = "ex_key_plan_id";
    private final static String KEY_ONEDAY = "key_oneday";
    private final static String KEY_OPT_START = "key_start_id";
    private final static String KEY_OPT_END = "key_end_id";
    private OneDay mOneDay;
    private String mPlanId;
    private String mStartId;
    private String mEndId;
    /**
     * Null until the first successful optimize request; the map refresh methods return early while
     * it is null, and the switch and adopt paths read its lists.
     */
    private PlanShakeResponse shakeResponse;

    /**
     * Map handles taken from the bound MapViews in initMapView; each map shows one ordering of the
     * day's places.
     */
    public BaiduMap baiduMapBfOpt;
    public BaiduMap baiduMapAfOpt;
    public SwitchCheckBox mSwitchCheckBox;

    @BindView(R.id.llTip)
    public LinearLayout llTip;
    @BindView(R.id.ivShake)
    public ImageView ivShake;
    @BindView(R.id.rlProgress)
    public LinearLayout rlProgress;
    @BindView(R.id.llResult)
    public LinearLayout llResult;
    @BindView(R.id.ivPlanAir)
    public ImageView ivPlanAir;
    @BindView(R.id.tvDiffDistance)
    public TextView tvDiffDistance;
    @BindView(R.id.ivAfOpt)
    public SimpleDraweeView ivAfOpt;
    @BindView(R.id.ivBfOpt)
    public SimpleDraweeView ivBfOpt;
    @BindView(R.id.mapViewAfOpt)
    public MapView mapViewAfOpt;
    @BindView(R.id.mapViewBfOpt)
    public MapView mapViewBfOpt;
    @BindView(R.id.ivPlanBgCloud)
    public ImageView ivPlanBgCloud;
    @BindView(R.id.ivPlanFgCloud)
    public ImageView ivPlanFgCloud;
    @BindView(R.id.tvTipAfOpt)
    public TextView tvTipAfOpt;
    @BindView(R.id.tvTipBfOpt)
    public TextView tvTipBfOpt;
    /**
     * Not bound by annotation; it and tvPoiNamesExpand are looked up in initContentView, so they
     * are null before that runs.
     */
    private LinearLayout lvPoiNames;
    public ExpandableTextView tvPoiNamesExpand;

    private Vibrator mVibrator;
    private Animation operatingAnim;
    private Animation cloudUpAnimation;
    private Animation cloudDownAnimation;
    /**
     * Set in initData to 260 by 240 dp converted to pixels for the current screen density.
     */
    private int imageWith;
    private int imageHeight;

    /**
     * Listens for shakes only while the tip panel is visible; onShake stops it and a failed
     * request restarts it.
     */
    protected PlanShakeListener planShakeListener;
    private HttpTaskParams mOptPlanTask;
    private HttpTaskParams mAdoptTask;
    /**
     * Set in onDestroy so that the repeating swing animation stops rescheduling itself.
     */
    private boolean mDestroyed;

    /**
     * 启动摇一摇结果页面
     */
    public static void StartPlanShakeActivity(Activity activity, OneDay oneDay, String planId,
                                              String start, String end) {
        // OneDay travels as a Serializable extra, so initData receives a deserialized copy, not
        // the caller's object.
        Intent intent = new Intent(activity, EditPlanShakeOptResultActivity.class);
        intent.putExtra(KEY_ONEDAY, oneDay);
        intent.putExtra(EX_KEY_PLAN_ID, planId);
        intent.putExtra(KEY_OPT_START, start);
        intent.putExtra(KEY_OPT_END, end);
        activity.startActivity(intent);
    }

    /**
     * 切换到优化后
     */
    public void switchToAfter() {
        // Highlights the "after" label and greys the "before" label; the place-name text is
        // replaced only when the optimized names are non-empty, otherwise the previous text stays.
        tvTipBfOpt.setTextColor(getResources().getColor(R.color.gray_txt_more));
        tvTipAfOpt.setTextColor(getResources().getColor(R.color.toolbar_bg));

        if (!TextUtil.isEmpty(shakeResponse.afPoiNames)) {
            tvPoiNamesExpand.setText(shakeResponse.afPoiNames, R.color.white, 2, 12, R.drawable.ic_shake_result_text_expand, R.drawable.ic_shake_result_text_collapse);
        }

        // Exactly one of the two maps is visible at a time; switchToBefore mirrors this.
        mapViewAfOpt.setVisibility(View.VISIBLE);
        mapViewBfOpt.setVisibility(View.GONE);
    }

    /**
     * 切换到优化前
     */
    public void switchToBefore() {
        tvTipBfOpt.setTextColor(getResources().getColor(R.color.toolbar_bg));
        tvTipAfOpt.setTextColor(getResources().getColor(R.color.gray_txt_more));

        if (!TextUtil.isEmpty(shakeResponse.bfPoiNames)) {
            tvPoiNamesExpand.setText(shakeResponse.bfPoiNames, R.color.white, 2, 12, R.drawable.ic_shake_result_text_expand, R.drawable.ic_shake_result_text_collapse);
        }

        mapViewBfOpt.setVisibility(View.VISIBLE);
        mapViewAfOpt.setVisibility(View.GONE);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_shake_result, false);
        setUseEventBus(true);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Reads the launch extras; mOneDay must be non-null, because the request and adopt paths
        // call methods on it without checks.
        mOneDay = (OneDay) intent.getSerializableExtra(KEY_ONEDAY);
        mPlanId = intent.getStringExtra(EX_KEY_PLAN_ID);
        mStartId = intent.getStringExtra(KEY_OPT_START);
        mEndId = intent.getStringExtra(KEY_OPT_END);
        planShakeListener = new PlanShakeListener(this);
        // llTip is already bound by annotation; this lookup assigns the same view again.
        llTip = (LinearLayout) findViewById(R.id.llTip);
        planShakeListener.setOnShakeListener(this);

        imageWith = DensityUtil.dip2px(260f);
        imageHeight = DensityUtil.dip2px(240f);

        if (mVibrator == null) {
            mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        }

        // Starts the idle swing loop: message 3 swings ivShake, and each swing's end posts 3 again
        // after 800 ms.
        mHandler.sendEmptyMessageDelayed(3, 600);

    }

    @Override
    protected void initTitleView() {
        getToolbar().setVisibility(View.GONE);
    }

    @Override
    protected void initContentView() {
        // The MapViews must already be bound here, because initMapView reads them before the other
        // views are looked up.
        initMapView();
        lvPoiNames = (LinearLayout) findViewById(R.id.lvPoiNames);
        tvPoiNamesExpand = (ExpandableTextView) lvPoiNames.findViewById(R.id.expand_text_view);
        mSwitchCheckBox = (SwitchCheckBox) findViewById(R.id.switchCheckbox);
        // The switch drives which ordering is shown: checked means the optimized result, unchecked
        // means the original.
        mSwitchCheckBox.setOncheckListener(new SwitchCheckBox.OnCheckListener() {
            @Override
            public void onCheck(boolean isChecked) {
                if (isChecked) {
                    switchToAfter();
                } else {
                    switchToBefore();
                }

            }
        });
    }

    /**
     * 初始化Mapview
     */
    private void initMapView() {
        mapViewAfOpt.showZoomControls(false);
        baiduMapAfOpt = mapViewAfOpt.getMap();
        // A map can finish loading before or after the network reply; refreshing in both places
        // means whichever event comes second draws the route.
        baiduMapAfOpt.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                refreshMapViewAfOpt();
            }
        });

        mapViewBfOpt.showZoomControls(false);
        baiduMapBfOpt = mapViewBfOpt.getMap();
        baiduMapBfOpt.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                refreshMapViewBfOpt();
            }
        });
    }

    /**
     * 刷新Mapview满足界面需求
     */
    private void refreshMapViewAfOpt() {
        // Returns while no response has arrived or the optimized list is empty, leaving the map as
        // it was.
        if (shakeResponse == null || CollectionUtil.isEmpty(shakeResponse.getAfPoiList())) {
            return;
        }

        List<MapWebBean> mapWebBeen = new ArrayList<>();
        MapWebBean mapWebBean = null;
        EventInfo eventInfo = null;
        // Copies each place into a MapWebBean, keeping its list index as the position, so markers
        // follow visiting order (0 is the first stop).
        for (int i = 0; i < shakeResponse.getAfPoiList().size(); i++) {
            mapWebBean = new MapWebBean();
            eventInfo = shakeResponse.getAfPoiList().get(i);
            mapWebBean.setId(eventInfo.getId());
            mapWebBean.setLat(eventInfo.getLat());
            mapWebBean.setLng(eventInfo.getLng());
            mapWebBean.setCn_name(eventInfo.getCn_name());
            mapWebBean.setEn_name(eventInfo.getEn_name());
            mapWebBean.setPosition(i);
            mapWebBeen.add(mapWebBean);
        }

        // Removes earlier overlays first, so a repeated refresh does not stack duplicate routes
        // and markers.
        baiduMapAfOpt.clear();
        if (CollectionUtil.isEmpty(mapWebBeen)) {
            return;
        }

        // A connecting line needs at least two points; a single place gets only its marker.
        if (CollectionUtil.size(mapWebBeen) > 1) {
            OverlayOptions lineOverlayOption = MapOverlaysFactory.createLineOverlayOption(mapWebBeen);
            if (lineOverlayOption != null) {
                baiduMapAfOpt.addOverlay(lineOverlayOption);
            }
        }
        baiduMapAfOpt.addOverlays(MapOverlaysFactory.createMarkerOverlayOptions(mapWebBeen));
        // Animates the camera so that all the built points fit in view, passing 20 for each of the
        // four bounds arguments.
        baiduMapAfOpt.animateMapStatus(MapOverlaysFactory.setBoundsZoom(mapWebBeen, 20, 20, 20, 20));
    }

    /**
     * 刷新Mapview满足界面需求
     */
    private void refreshMapViewBfOpt() {
        // Same steps as refreshMapViewAfOpt, applied to the original place list and the "before"
        // map.
        if (shakeResponse == null || CollectionUtil.isEmpty(shakeResponse.getBfPoiList())) {
            return;
        }

        List<MapWebBean> mapWebBeen = new ArrayList<>();
        MapWebBean mapWebBean = null;
        EventInfo eventInfo = null;
        for (int i = 0; i < shakeResponse.getBfPoiList().size(); i++) {
            mapWebBean = new MapWebBean();
            eventInfo = shakeResponse.getBfPoiList().get(i);
            mapWebBean.setId(eventInfo.getId());
            mapWebBean.setLat(eventInfo.getLat());
            mapWebBean.setLng(eventInfo.getLng());
            mapWebBean.setCn_name(eventInfo.getCn_name());
            mapWebBean.setEn_name(eventInfo.getEn_name());
            mapWebBean.setPosition(i);
            mapWebBeen.add(mapWebBean);
        }

        baiduMapBfOpt.clear();
        if (CollectionUtil.isEmpty(mapWebBeen)) {
            return;
        }

        if (CollectionUtil.size(mapWebBeen) > 1) {
            OverlayOptions lineOverlayOption = MapOverlaysFactory.createLineOverlayOption(mapWebBeen);
            if (lineOverlayOption != null) {
                baiduMapBfOpt.addOverlay(lineOverlayOption);
            }
        }
        baiduMapBfOpt.addOverlays(MapOverlaysFactory.createMarkerOverlayOptions(mapWebBeen));
        baiduMapBfOpt.animateMapStatus(MapOverlaysFactory.setBoundsZoom(mapWebBeen, 20, 20, 20, 20));
    }

    /**
     * 接受用户优化
     */
    @OnClick(R.id.tvAdopt)
    void OnAdoptclick() {
        // Logs the accept event, then sends the optimized order to the server.
        onUmengEvent("switch_optimize_success_accept");
        executeOptAdoptTask();
    }

    /**
     * 不接受优化
     */
    @OnClick(R.id.tvNoAdopt)
    void OnNoAdoptclick() {
        onUmengEvent("switch_optimize_success_reject");
        // Rejecting changes nothing on the server; the screen hides the result and closes.
        llResult.setVisibility(View.GONE);
        finish();

    }

    public void executeOptPlanTask() {
        // Requests an optimized ordering for this day between the start and end ids passed in at
        // launch.
        mOptPlanTask = PlanHttpUtil.getOptPlanTask(mOneDay.getId(), mStartId, mEndId);
        executeHttpTask(3, mOptPlanTask, new QyerJsonListener<PlanShakeResponse>(PlanShakeResponse.class) {

            @Override
            public QyerResponse<PlanShakeResponse> onTaskResponse(String response) {
                return PlanJsonUtil.parseShakeListPoi(response);
            }

            @Override
            public void onTaskResult(PlanShakeResponse result) {
                // Delays hiding the progress animation by one second, so it stays on screen
                // briefly even when the reply is fast.
                mHandler.sendEmptyMessageDelayed(0, 1000);
                llResult.setVisibility(View.VISIBLE);

                shakeResponse = result;
                // Saving is the before distance minus the after distance, truncated toward zero:
                // 12.7 − 8.2 = 4.5 gives 4; −0.6 gives 0 and is still shown; only a result of −1
                // or less hides the label.
                int diffDistance = (int) (result.getBfDistance() - result.getAfDistance());
                if (diffDistance >= 0) {
                    tvDiffDistance.setText(getString(R.string.txt_thrift_format, diffDistance + ""));
                } else {
                    tvDiffDistance.setVisibility(View.GONE);
                }
                // Draws both maps now, in case they finished loading before the reply arrived.
                refreshMapViewAfOpt();
                refreshMapViewBfOpt();

                // 默认优化后开关选中
                mSwitchCheckBox.setChecked(true);
                // Called directly so the labels, place text and visible map match the switch's
                // checked state.
                switchToAfter();
            }

            @Override
            public void onTaskFailed(int errType, String errMsg) {
                // When errType is 100 the server message is shown alone; any other error is
                // prefixed with the generic optimize-error text.
                if (errType == 100) {
                    showToast(errMsg);
                } else {
                    showToast(ResLoader.getStringById(R.string.error_opt) + " " + errMsg);
                }
                // A failure returns the screen to waiting: progress is stopped at once, the tip
                // reappears and shake detection restarts.
                mHandler.sendEmptyMessage(0);
                llTip.setVisibility(View.VISIBLE);
                planShakeListener.start();
            }
        });
    }

    public void executeOptAdoptTask() {
        String planId = mPlanId;
        // Serializes the optimized order of this day into the JSON body for the sort request.
        String eventInfos = createEventsInfo();

        // An empty JSON array counts as success with nothing to send: it shows the success toast
        // and calls finish().
        if (eventInfos.equals("[]")) {
            ToastUtil.showToast(R.string.success_opt);
            finish();
        }

        mAdoptTask = PlanHttpUtil.getOneDayEventSort(planId, eventInfos);
        executeHttpTask(2, mAdoptTask,
                new QyerJsonListener<String>(String.class) {

                    @Override
                    public void onTaskPre() {
                        super.onTaskPre();
                        // Shows a blocking loading dialog while the sort request runs; both result
                        // callbacks dismiss it.
                        showLoadingDialog();
                    }

                    @Override
                    public void onTaskResult(String result) {
                        dismissLoadingDialog();
                        ToastUtil.showToast(R.string.success_opt);
                        // Only a successful server reply updates local data; on failure the screen
                        // stays open so the user can retry.
                        adoptOptSuccess();
                    }

                    @Override
                    public void onTaskFailed(int errType, String errMsg) {
                        if (errType == 100) {
                            showToast(errMsg);
                        } else {
                            showToast(ResLoader.getStringById(R.string.error_opt) + " " + errMsg);
                        }
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * 采纳优化成功 刷新页面
     */
    public void adoptOptSuccess() {
        // Replaces the day's events with the optimized list; the cast requires getAfPoiList to
        // return an ArrayList.
        mOneDay.setEventInfoList((ArrayList<EventInfo>) shakeResponse.getAfPoiList());

        // Broadcasts refreshes for the day view and the plan preview, plus the optimized day
        // itself, before closing.
        QyerApplication.getOneDayManager().sendRefreshOneDayBroadcast();
        QyerApplication.getOneDayManager().sendRefreshPlanPreviewBroadcast();
        QyerApplication.getOneDayManager().sendRefreshOptPlanSuccess(mOneDay);
        finish();
    }

    private String createEventsInfo() {
        List<SortEvent> sortList = new ArrayList<>();
        // Wraps this day's id and the optimized places in a single SortEvent, so the JSON is
        // always a one-element array.
        sortList.add(new SortEvent(mOneDay.getOneday_id(), shakeResponse.getAfPoiList()));
        return GsonUtils.toJson(sortList);
    }

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that
     * constructs the activity, the main thread.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Codes: 0 stops the progress animation, 1 forwards to 2, 2 starts it, 3 plays one
            // swing of the shake icon, and 4 sends the optimize request.
            switch (msg.what) {
                case 0:
                    stopProgress();
                    break;
                case 1:
                    mHandler.sendEmptyMessage(2);
                    break;
                case 2:
                    startProgress();
                    break;
                case 3:
                    // Plays one 800 ms swing on ivShake; the loop continues through onAnimationEnd
                    // rather than through a repeat count.
                    YoYo.with(Techniques.Swing).duration(800).interpolate(new AccelerateDecelerateInterpolator())
                            .withListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {
                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    // Without this check, a swing finishing after destroy would
                                    // post message 3 again and keep animating a dead screen.
                                    if (!mDestroyed) {
                                        mHandler.sendEmptyMessageDelayed(3, 800);
                                    }
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {
                                    Toast.makeText(EditPlanShakeOptResultActivity.this, "canceled",
                                            Toast.LENGTH_SHORT).show();
                                }
                            }).playOn(ivShake);
                    break;
                case 4:
                    // Arrives 2000 ms after a shake, so the progress animation plays before the
                    // request is sent.
                    executeOptPlanTask();
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        mapViewAfOpt.onResume();
        mapViewBfOpt.onResume();
        // Resumes shake detection only while the screen is still waiting for a shake, not while a
        // request is running or a result is shown.
        if (llTip.getVisibility() == View.VISIBLE) {
            planShakeListener.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapViewAfOpt.onPause();
        mapViewBfOpt.onPause();
        if (llTip.getVisibility() == View.VISIBLE) {
            planShakeListener.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops animations and aborts any running HTTP tasks, so their callbacks do not touch a
        // destroyed screen.
        stopProgress();
        abortAllHttpTask();
        mDestroyed = true;
        // Drops all pending messages, including a delayed 4 that would otherwise send the optimize
        // request after the screen is gone.
        mHandler.removeCallbacksAndMessages(null);
        mapViewAfOpt.onDestroy();
        mapViewBfOpt.onDestroy();
    }

    private void startProgress() {
        rlProgress.setVisibility(View.VISIBLE);
        // Loads fresh animation instances on each call and starts the plane and the two cloud
        // animations; the result panel is hidden while progress shows.
        operatingAnim = AnimationUtils.loadAnimation(this, R.anim.loading_plan_opt);
        cloudUpAnimation = AnimationUtils.loadAnimation(this, R.anim.translator_y_repeat_up);
        cloudDownAnimation = AnimationUtils.loadAnimation(this, R.anim.translator_y_repeat_down);
        operatingAnim.setInterpolator(new LinearInterpolator());
        if (operatingAnim != null) {
            ivPlanAir.startAnimation(operatingAnim);
        }
        if (cloudUpAnimation != null) {
            ivPlanFgCloud.startAnimation(cloudUpAnimation);
        }
        if (cloudDownAnimation != null) {
            ivPlanBgCloud.startAnimation(cloudDownAnimation);
        }

        llResult.setVisibility(View.GONE);
    }

    private void stopProgress() {
        // Clears each image only when its animation field was set, so a call before startProgress
        // just hides the progress panel.
        if (operatingAnim != null) {
            ivPlanAir.clearAnimation();
        }
        if (cloudUpAnimation != null) {
            ivPlanBgCloud.clearAnimation();
        }
        if (cloudDownAnimation != null) {
            ivPlanFgCloud.clearAnimation();
        }
        rlProgress.setVisibility(View.GONE);
    }

    @Override
    public void onShake() {
        // Gives a 50 ms vibration on every shake, even when there is no network.
        mVibrator.vibrate(50);
        // With no network, a toast is shown and the screen keeps waiting, with the listener still
        // running for another shake.
        if (DeviceUtil.isNetworkDisable()) {
            showToast(R.string.error_no_network);
        } else {
            llTip.setVisibility(View.GONE);
            rlProgress.setVisibility(View.VISIBLE);
            planShakeListener.stop();
            startProgress();
            // Stopping the listener first keeps further shakes from posting duplicate requests
            // while this one is pending.
            mHandler.sendEmptyMessageDelayed(4, 2000);

            onUmengEvent("switch_optimize_success");
        }
    }

}
