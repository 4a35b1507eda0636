/*
 * Runs the shake-to-optimize flow for one day of a plan. start launches it for a result with the
 * day, plan id and hotel flag; initData reads them, creates a ShakeDetector with this activity as
 * listener and posts message 3 after 600 ms. A shake vibrates the device, stops the detector,
 * starts the plane and cloud animations and posts message 4 after two seconds. showOptimizedResult
 * fills the after-optimization image and POI names from response. The adopt button sends the day's
 * id with the optimized POI list to the server, and the reject button just closes.
 */
package com.torbelio.android.plan.activity.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.rentalor.http.params.HttpTaskParams;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.JsonUtil;
import com.rentalor.util.NetworkUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.base.BaseTitleActivity;
import com.torbelio.android.plan.bean.OneDay;
import com.torbelio.android.plan.bean.SortEvent;
import com.torbelio.android.plan.httptask.url.ImageUrlBuilder;
import com.torbelio.android.plan.httptask.httputils.PlanHttpUtil;
import com.torbelio.android.plan.httptask.response.PlanShakeResponse;
import com.torbelio.android.plan.shake.OnShakeListener;
import com.torbelio.android.plan.shake.ShakeDetector;
import com.torbelio.android.plan.view.ExpandableTextView;
import com.torbelio.android.plan.view.SwitchCheckBox;

import java.util.ArrayList;
import java.util.List;

/**
 * 摇一摇优化的结果页面
 */
public class PlanShakeOptResultActivity extends BaseTitleActivity implements
        OnShakeListener {

    /**
     * Without a network it only shows a toast and leaves the tip and detector as they are;
     * otherwise it hides the tip and stops the detector before the loading animation begins.
     */
    @Override
    public final void onShake() {
        vibrator.vibrate(50L);//震动50ms
        if (NetworkUtil.isNetworkDisable()) {
            showToast(R.string.error_no_network);
        } else {
            llTip.setVisibility(View.GONE);
            rlProgress.setVisibility(View.VISIBLE);
            presenter.stop();
            startLoadingAnimation();
            // Message 4 reaches ShakeOptHandler 2000 ms later, so the loading animation plays for
            // at least that long first.
            handler.sendEmptyMessageDelayed(4, 2000);
            onUmengEvent("switch_optimize_success");
        }
    }

    /**
     * OnAdoptclick and showOptimizedResult both read the optimized POI list from this, so it has
     * to be set before either runs.
     */
    PlanShakeResponse response;

    @Bind(R.id.llTip)
    public LinearLayout llTip;
    @Bind(R.id.ivShake)
    public ImageView ivShake;
    @Bind(R.id.rlProgress)
    public LinearLayout rlProgress;
    @Bind(R.id.llResult)
    public LinearLayout llResult;
    @Bind(R.id.ivPlanAir)
    public ImageView ivPlanAir;
    @Bind(R.id.tvDiffDistance)
    public TextView tvDiffDistance;
    @Bind(R.id.ivAfOpt)
    public SimpleDraweeView ivAfOpt;
    @Bind(R.id.ivBfOpt)
    public SimpleDraweeView ivBfOpt;
    @Bind(R.id.ivPlanBgCloud)
    public ImageView ivPlanBgCloud;
    @Bind(R.id.ivPlanFgCloud)
    public ImageView ivPlanFgCloud;
    @Bind(R.id.tvTipAfOpt)
    public TextView tvTipAfOpt;
    @Bind(R.id.tvTipBfOpt)
    public TextView tvTipBfOpt;


    private String planId;
    OneDay oneDay;
    boolean needHotel;
    protected ShakeDetector presenter;
    private Vibrator vibrator;
    private Animation airAnim;
    private Animation cloudBgAnim;
    private Animation cloudFgAnim;
    private LinearLayout poiNamesLayout;
    public ExpandableTextView expandTextView;
    public SwitchCheckBox switchCheckBox;
    /**
     * Pixel sizes computed in initData from 260 x 240 dp and passed to ImageUrlBuilder for the
     * optimized image.
     */
    int afImageWidth;
    int afImageHeight;
    HttpTaskParams pendingRequest;

    private HttpTaskParams adoptTask;


    @OnClick(R.id.tvAdopt)
    void OnAdoptclick() {
        onUmengEvent("switch_optimize_success_accept");
        //上传服务器
        String planId = this.planId;

        // Wraps the day's id and the optimized POI list in a one-element list, which JsonUtil
        // turns into the request body.
        List<SortEvent> comParams = new ArrayList<SortEvent>();
        comParams.add(new SortEvent(oneDay.getOneday_id(), response.getAfPoiList()));
        String data = JsonUtil.toJson(comParams);
        if (data.equals("[]")) {
            ToastUtil.show("优化成功");
            finish();
        }
        adoptTask = PlanHttpUtil.getOneDayEventSort(planId, data);
        // Request code 2 identifies this call to executeHttpTask, and AdoptResultListener handles
        // the String response.
        executeHttpTask(2, adoptTask, new AdoptResultListener(this, String.class));
    }

    @OnClick(R.id.tvNoAdopt)
    void OnNoAdoptclick() {
        onUmengEvent("switch_optimize_success_reject");
        llResult.setVisibility(View.GONE);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_plan_shake_result, false);
        setUseEventBus(true);

    }

    @Override
    protected void initTitleView() {
        getToolbar().setVisibility(View.GONE);
    }

    @Override
    protected void initContentView() {
        // expandTextView is searched within poiNamesLayout, so its id must sit inside lvPoiNames.
        poiNamesLayout = (LinearLayout) findViewById(R.id.lvPoiNames);
        expandTextView = (ExpandableTextView) poiNamesLayout.findViewById(R.id.expand_text_view);
        switchCheckBox = (SwitchCheckBox) findViewById(R.id.switchCheckbox);
        switchCheckBox.setOncheckListener(new ShakeOptSwitchListener(this));
    }

    /**
     * Started for a result with request code 1, so the caller gets onActivityResult when this page
     * finishes.
     */
    public static void start(Activity activity, OneDay oneDay, String plan_id, boolean needHotel) {
        Intent intent = new Intent(activity, PlanShakeOptResultActivity.class);
        intent.putExtra("key_oneday", oneDay);
        intent.putExtra("ex_key_plan_id", plan_id);
        intent.putExtra("key_need_hotel", needHotel);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        oneDay = (OneDay) intent.getSerializableExtra("key_oneday");
        planId = intent.getStringExtra("ex_key_plan_id");
        needHotel = intent.getBooleanExtra("key_need_hotel", false);
        presenter = new ShakeDetector(this);
        // llTip is looked up again here; onResume and onPause depend on it being non-null.
        llTip = (LinearLayout) findViewById(R.id.llTip);
        presenter.listener = this;
        afImageWidth = DensityUtil.dip2px(260f);
        afImageHeight = DensityUtil.dip2px(240f);
        if (null == vibrator) {
            vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        }

        handler.sendEmptyMessageDelayed(3, 600);

    }

    /**
     * The field initializer runs at construction, so the handler exists before initData posts to
     * it.
     */
    Handler handler = new ShakeOptHandler(this);

    /**
     * Greys the before tip and highlights the after tip, then swaps the before image for the after
     * image; the names text is left unchanged when afPoiNames is empty.
     */
    public final void showOptimizedResult() {
        tvTipBfOpt.setTextColor(getResources().getColor(R.color.gray_txt_more));
        tvTipAfOpt.setTextColor(getResources().getColor(R.color.toolbar_bg));
        ivAfOpt.setVisibility(View.VISIBLE);
        ivBfOpt.setVisibility(View.GONE);
        if (!TextUtil.isEmpty(response.afPoiNames)) {
            expandTextView.setText(response.afPoiNames);
        }
        // The URL asks for an image of afImageWidth x afImageHeight, so initData must have
        // computed those sizes first.
        ivAfOpt.setImageURI(Uri.parse(ImageUrlBuilder
                .buildImageUrl(afImageWidth, afImageHeight, response.getAfPoiList())));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The detector runs only while the tip is visible; after a shake hides llTip, resuming
        // does not restart it.
        if (llTip.getVisibility() == View.VISIBLE) {
            presenter.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // After a shake the detector is already stopped and llTip is hidden, so no second stop is
        // issued.
        if (llTip.getVisibility() == View.VISIBLE) {
            presenter.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopLoadingAnimation();
        abortAllHttpTask();
    }

    /**
     * Each call loads fresh Animation objects and replaces the ones held in the fields.
     */
    final void startLoadingAnimation() {
        rlProgress.setVisibility(View.VISIBLE);

        airAnim = AnimationUtils.loadAnimation(this, R.anim.loading_plan_opt);
        // 增加云朵动画
        cloudFgAnim = AnimationUtils.loadAnimation(this,
                R.anim.translator_y_repeat_up);
        cloudBgAnim = AnimationUtils.loadAnimation(this,
                R.anim.translator_y_repeat_down);
        // The linear interpolator keeps the plane moving at a constant rate.
        LinearInterpolator lin = new LinearInterpolator();
        airAnim.setInterpolator(lin);
        if (airAnim != null) {
            ivPlanAir.startAnimation(airAnim);
        }
        if (cloudFgAnim != null) {
            ivPlanFgCloud.startAnimation(cloudFgAnim);
        }
        if (cloudBgAnim != null) {
            ivPlanBgCloud.startAnimation(cloudBgAnim);
        }
        // Hides the result panel, so only the progress view shows during loading.
        llResult.setVisibility(View.GONE);
    }

    /**
     * The clears run only after startLoadingAnimation has loaded the animations, so calling this
     * from onDestroy before any shake only hides rlProgress.
     */
    final void stopLoadingAnimation() {
        if (airAnim != null) {
            ivPlanAir.clearAnimation();
        }
        if (cloudFgAnim != null) {
            ivPlanBgCloud.clearAnimation();
        }
        if (cloudBgAnim != null) {
            ivPlanFgCloud.clearAnimation();
        }
        rlProgress.setVisibility(View.GONE);
    }
}
