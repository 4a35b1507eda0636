/*
 * Shows a plan passed in by launch as a day-by-day preview list so the user can choose a day for a
 * nearby POI, then sends an add request for that plan, day and POI. launch packs the plan and POI
 * into the intent, and initContentView reads them back under the same keys and fills the adapter.
 * checkOpenAndAdd either adds at once or asks for confirmation first. addPoiToDay runs the HTTP
 * task with poiLoader as its handler.
 */
package com.torbelio.android.plan.activity.add;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.rentalor.util.ListUtil;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.base.BaseTitleActivity;
import com.torbelio.android.plan.adapter.main.PlanPreviewAdapter;
import com.torbelio.android.plan.bean.AddNearbyPoi;
import com.torbelio.android.plan.bean.OneDay;
import com.torbelio.android.plan.bean.Plan;
import com.torbelio.android.plan.bean.PlanPoi;
import com.torbelio.android.plan.httptask.httputils.NearbyHttpUtil;
import com.torbelio.android.plan.util.DialogUtil;

import java.util.Collection;

public class AddNearbyPoiActivity extends BaseTitleActivity {

    @Bind(R.id.xListView)
    ListView mListView;
    PlanPreviewAdapter previewAdapter;
    private PoiListTask poiLoader;
    Plan plan;
    PlanPoi poi;
    int selectedIndex;

    @OnClick(R.id.ibBackToMain)
    void onBackClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_nearby_poi_to_plan);
    }

    @Override
    protected void initData() {
        // Built once and reused as the handler for every add request that addPoiToDay sends.
        poiLoader = new PoiListTask(this, AddNearbyPoi.class);

    }

    @Override
    protected void initTitleView() {
        getToolbar().setVisibility(View.GONE);
        setStatusBarColor(getResources().getColor(R.color.statusbar_bg));
    }

    @Override
    protected void initContentView() {
        previewAdapter = new PlanPreviewAdapter();
        mListView.setAdapter(previewAdapter);

        mListView.setOnItemClickListener(new ItemClickListener(this));

        Intent intent = getIntent();
        plan = (Plan) intent.getSerializableExtra("simple_plan");
        poi = (PlanPoi) intent.getSerializableExtra("plan_poi");

        // A missing plan, or one with no days, ends the screen before the adapter gets any data;
        // the return stops the rest of setup from running.
        if (plan == null || ListUtil.isEmpty((Collection<?>) plan.getListOneDay())) {
            showToast("行程数据错误，无法添加");
            finish();
            return;
        }

        previewAdapter.setStartTime(plan.getStart_time());
        previewAdapter.setData(plan.getListOneDay());
        previewAdapter.setPoiDetail(poi.getPoiDetail());
        previewAdapter.notifyDataSetChanged();
    }

    /**
     * 当天不开门时先弹框确认，否则直接添加
     */
    void checkOpenAndAdd(OneDay day) {
        // getWeekInt() is shifted down by one before being passed to isNotOpen; a result of 0
        // takes the confirm-dialog path, and any other value adds directly.
        if (poi.getPoiDetail().isNotOpen(day.getWeekInt() - 1) == 0) {
            DialogUtil.getCommonConfirmDialog(this,
                    poi.getPoiDetail().getName() + "在" + day.getWeekDayCN()
                    + "不开门,您确定要添加吗?", "取消", "确定",
                    new CancelDialogListener(this), new ConfirmAddListener(this, day)).show();
        } else {
            addPoiToDay(day);
        }
    }

    void showAddSuccessToast() {
        showToast(R.string.txt_add_status_success);
    }

    final void addPoiToDay(OneDay day) {
        executeHttpTask(6, NearbyHttpUtil.getAddNearbyPoiTask(plan.getId(), day.getId(), poi), poiLoader);
    }

    public static void launch(Activity activity, Plan plan, PlanPoi poi) {
        Intent intent = new Intent(activity, AddNearbyPoiActivity.class);
        intent.putExtra("simple_plan", plan);
        intent.putExtra("plan_poi", poi);
        // The keys must match those read in initContentView; the caller gets the result under
        // request code 2184.
        activity.startActivityForResult(intent, 2184);
    }

}
