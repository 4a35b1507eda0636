/*
 * Shows one nearby recommendation for a plan, chosen by category and position, with loading,
 * result and no-result layouts. start packs the plan, category id and coordinates into the Intent,
 * and initData reads them back. onCreate shows an animated placeholder in ivLoading and posts
 * message 1 to the handler after three seconds. requestNearbyRecommend sends the request together
 * with the excluded ids kept in CommonPrefs, and startLocate hands positioning to
 * NearbyLocationHelper; both report through helper objects that receive this activity. Tapping the
 * result opens its detail page and reports an event for the category, and both that tap and the
 * close button finish the page.
 */
package com.torbelio.android.plan.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.rentalor.http.task.HttpTask;
import com.rentalor.view.RatingView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.base.BaseTitleActivity;
import com.torbelio.android.plan.activity.common.PoiDetailActivity;
import com.torbelio.android.plan.bean.NearbyRecommend;
import com.torbelio.android.plan.bean.Plan;
import com.torbelio.android.plan.httptask.httputils.NearbyHttpUtil;
import com.torbelio.android.plan.manager.location.UserLocationTask;
import com.torbelio.android.plan.prefs.CommonPrefs;

/**
 * 周边推荐的页面
 */
public class NearbyRecommedActivity extends BaseTitleActivity {


    @Bind(R.id.llLoading)
    LinearLayout llLoading;
    @Bind(R.id.llData)
    LinearLayout llData;
    @Bind(R.id.ivLoading)
    SimpleDraweeView ivLoading;
    @Bind(R.id.ivRecImg)
    SimpleDraweeView ivRecImg;
    @Bind(R.id.tvRecTitle)
    TextView tvRecTitlle;
    @Bind(R.id.tvRecStaring)
    RatingView tvRecStaring;
    @Bind(R.id.tvRecPorpor)
    TextView tvRecPorpor;
    @Bind(R.id.tvRecDuration)
    TextView tvRecDuration;
    @Bind(R.id.tvRecDescribe)
    TextView tvRecDescribe;
    @Bind(R.id.tvRecDistance)
    TextView tvRecDistance;
    @Bind(R.id.ivRecUserHead)
    SimpleDraweeView ivRecUserHead;
    @Bind(R.id.tvRecComment)
    TextView tvRecComment;
    @Bind(R.id.llNoResult)
    LinearLayout llNoResult;

    /**
     * Matched against categoryId in onDataLayoutClick to pick the event name; any other value,
     * such as the -1 default from initData, reports nothing. They are final with constant
     * initializers, which is what lets the switch use them as case labels.
     */
    private final int sightCategoryId = 32;
    private final int foodCategoryId = 78;
    private final int shoppingCategoryId = 147;
    private final int activitiesCategoryId = 148;

    String planId;
    int categoryId;// 分类id，景点，美食，购物，玩乐
    NearbyRecommend recommend;
    HttpTask httpTask;
    UserLocationTask locationHelper;
    private Plan plan;
    int retryCount;
    double defaultLat = 35.658607;
    double defaultLng = 139.745438;
    double lat = 0;
    double lng = 0;
    /**
     * Resource URI that onCreate loads into ivLoading with animation autoplay turned on.
     */
    Uri placeholderUri = Uri.parse("res://com.torbelio.android.plan/2130838154");


    /**
     * The plan must not be null, because initData reads its id right away; lat and lng arrive as
     * 0.0 when the extras are missing.
     */
    public static void start(Activity activity, Plan plan, int cateId, double lat, double lng) {
        Intent intent = new Intent(activity, NearbyRecommedActivity.class);
        intent.putExtra("ex_key_plan", plan);
        intent.putExtra("ex_cateId", cateId);
        intent.putExtra("ex_lat", lat);
        intent.putExtra("ex_lng", lng);
        activity.startActivity(intent);
    }

    @Override
    protected void initTitleView() {
        getToolbar().setVisibility(View.GONE);
    }

    @Override
    protected void initContentView() {
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby_recommend, false);

        // handler is set by a field initializer, so it already exists here even though it is
        // declared further down; message 1 reaches NearbyRecommendHandler 3000 ms later.
        handler.sendEmptyMessageDelayed(1, 3000);

        // A failure while building the Fresco controller is only printed, so the page stays open
        // without the loading image.
        try {
            final DraweeController controller = Fresco.newDraweeControllerBuilder().
                    setUri(placeholderUri).setAutoPlayAnimations(true).build();
            ivLoading.setController(controller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showNoResult() {
        llLoading.setVisibility(View.GONE);
        llData.setVisibility(View.GONE);
        llNoResult.setVisibility(View.VISIBLE);
    }


    @Override
    protected void initData() {
        Intent intent = getIntent();
        plan = (Plan) intent.getSerializableExtra("ex_key_plan");
        // planId is read immediately and later sent with every recommendation request.
        planId = plan.getId();
        categoryId = intent.getIntExtra("ex_cateId", -1);
        lat = intent.getDoubleExtra("ex_lat", 0.0);
        lng = intent.getDoubleExtra("ex_lng", 0.0);
    }

    @OnClick(R.id.llData)
    void onDataLayoutClick() {
        // Taps while recommend is still null do nothing.
        if (null != recommend) {
            PoiDetailActivity.startPoiDetailActivityForResultFromNearBy(this, recommend.toPoiDetail(), plan);
            switch (categoryId) {
                case sightCategoryId:
                    onUmengEvent("nearby_intelligent_sight_poidetail");
                    break;
                case foodCategoryId:
                    onUmengEvent("nearby_intelligent_food_poidetail");
                    break;
                case shoppingCategoryId:
                    onUmengEvent("nearby_intelligent_shopping_poidetail");
                    break;
                case activitiesCategoryId:
                    onUmengEvent("nearby_intelligent_activities_poidetail");
                    break;
            }
            // Finishing removes this page from the back stack, so leaving the detail page does not
            // return here.
            finish();
        }
    }

    Handler handler = new NearbyRecommendHandler(this);

    void requestNearbyRecommend(double latitude, double longitude) {
        String lastAddress = CommonPrefs.getInstance(this).getLastNearbyRecommendAddress();
        if (!TextUtils.isEmpty(lastAddress)) {
            // The stored address is expected as "lat,lng", with both parts numeric.
            double lastLat = Double.parseDouble(lastAddress.split(",")[0]);
            double lastLng = Double.parseDouble(lastAddress.split(",")[1]);
            float[] results = new float[1];
            // results[0] receives the distance in meters; for example, a stored point 600 m away
            // clears the excluded ids, while one 300 m away keeps them.
            Location.distanceBetween(lastLat, lastLng, latitude, longitude, results);
            // 与上次推荐位置相距500米以上时清空已排除的推荐id
            if (results[0] >= 500.0F) {
                CommonPrefs.getInstance(this).clearNearbyExceptIds();
            }
        }
        // The excluded ids are read after the possible clear above, so the clear already applies
        // to this request. The task is kept in httpTask so onDestroy can cancel it.
        httpTask = NearbyHttpUtil.getRecommendTask(latitude, longitude, categoryId,
                CommonPrefs.getInstance(this).getNearbyExceptIds(), planId);
        // The listener gets the coordinates used for this request along with the activity.
        httpTask.listener = new NearbyRecommendListener(this, latitude, longitude);
        httpTask.execute();
    }

    void startLocate() {
        locationHelper = new NearbyLocationHelper(this, this);
        locationHelper.executeLoadLocation4NearBy();
    }

    @OnClick(R.id.ivRecClose)
    void onCloseBtnClick() {
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a request still in flight is cancelled; a finished or never-started task is left
        // alone.
        if (null != httpTask && httpTask.isRunning()) {
            httpTask.cancel();
        }
    }

}
