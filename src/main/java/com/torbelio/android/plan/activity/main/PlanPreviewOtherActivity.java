/*
 * Shows another user's plan passed in the intent, then reloads its full detail by id and fills a
 * list of days. initTitleView and initContentView read mPlan, so initData must run before them.
 * The copy button stays hidden until the detail has loaded, so copyPlan works on the server's
 * version of the plan. Copying goes through login or a title editor, and the editor's result opens
 * the new plan and closes this screen.
 */
package com.torbelio.android.plan.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rentalor.http.task.listener.QyerJsonListener;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.view.Listview.XListView;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.aframe.QyerActionBarActivity;
import com.torbelio.android.plan.activity.user.LoginActivityNew;
import com.torbelio.android.plan.adapter.main.OtherPlanPrivewAdapter;
import com.torbelio.android.plan.bean.Plan;
import com.torbelio.android.plan.bean.OneDay;
import com.torbelio.android.plan.httptask.httputils.PlanHttpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Another user's plan, read only: its days and events. "Copy plan" (after login) copies it into
 * the user's plans under a title of their choice and opens the copy.
 */
public class PlanPreviewOtherActivity extends QyerActionBarActivity {

    private static final String EXTRA_PLAN = "plan";
    /**
     * Request code that ties the title editor's result back to onActivityResult.
     */
    private static final int REQ_COPY_PLAN = 21;

    View mTvCopyPlan;
    XListView mXListView;

    private Plan mPlan;
    private OtherPlanPrivewAdapter mAdapter;

    /**
     * The plan travels as a serializable extra, read back in initData.
     */
    public static void startActivity(Activity activity, Plan plan) {
        Intent intent = new Intent(activity, PlanPreviewOtherActivity.class);
        intent.putExtra(EXTRA_PLAN, plan);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_plan_preview_other);
    }

    @Override
    protected void initData() {
        mPlan = (Plan) getIntent().getSerializableExtra(EXTRA_PLAN);
    }

    @Override
    protected void initTitleView() {
        // A null plan gives an empty title here; initContentView then finishes the screen.
        setTitle(mPlan == null ? "" : TextUtil.filterNull(mPlan.getPlanner_name()));
        addTitleLeftBackView();
    }

    @Override
    protected void initContentView() {
        mAdapter = new OtherPlanPrivewAdapter(this);
        mXListView.setPullRefreshEnable(false);
        mXListView.setPullLoadEnable(false);
        mXListView.setAdapter(mAdapter);
        mTvCopyPlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyPlan();
            }
        });
        // The button is hidden before the id check, so a screen without plan data never offers
        // copying; a successful load shows it again.
        goneView(mTvCopyPlan);
        if (mPlan == null || TextUtil.isEmpty(mPlan.getId())) {
            finish();
            return;
        }
        loadPlan();
    }

    private void loadPlan() {
        // The loading dialog opens before the request and is dismissed on both the result path and
        // the failure path.
        executeHttpTask(0, PlanHttpUtil.getPlanDetailById(mPlan.getId()), new QyerJsonListener<Plan>(Plan.class) {
            @Override
            public void onTaskPre() {
                showLoadingDialog();
            }

            @Override
            public void onTaskResult(Plan result) {
                dismissLoadingDialog();
                // The detail may come back without an id; the requested id is kept so later
                // copying still has one.
                if (TextUtil.isEmpty(result.getId())) {
                    result.setId(mPlan.getId());
                }
                mPlan = result;
                // refreshOneDayList is called before the day list is read. A null list becomes an
                // empty one, so the adapter never receives null.
                mPlan.refreshOneDayList();
                setTitle(TextUtil.filterNull(mPlan.getPlanner_name()));
                List<OneDay> days = result.getListOneDay();
                mAdapter.setDataList(days == null ? new ArrayList<OneDay>() : days);
                mAdapter.notifyDataSetChanged();
                showView(mTvCopyPlan);
            }

            @Override
            public void onTaskFailed(int errorCode, String msg) {
                dismissLoadingDialog();
                // An empty server message falls back to the no-network text.
                showToast(TextUtil.isEmpty(msg) ? getString(R.string.error_no_network) : msg);
            }
        });
    }

    private void copyPlan() {
        onUmengEvent("otherplan_copy");
        // Login is handled first. The network is checked before the title editor opens, so the
        // user is not asked for a title while offline.
        if (QyerApplication.getUserManager().isNotLogin()) {
            LoginActivityNew.startActivityForResultByLogin(this);
        } else if (DeviceUtil.isNetworkEnable()) {
            startActivityForResult(TogetherTitleEdit.getIntent4CopyPlan(this, mPlan, mPlan.getPlanner_name()), REQ_COPY_PLAN);
        } else {
            showToast(R.string.error_no_network);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any successful copy with data closes this screen. A missing or empty new id still
        // finishes it, just without opening a plan.
        if (requestCode == REQ_COPY_PLAN && resultCode == RESULT_OK && data != null) {
            String newPlanId = data.getStringExtra("planid");
            if (TextUtil.isNotEmpty(newPlanId)) {
                PlanDetailActivity.startActivity(this, newPlanId);
            }
            finish();
        }
    }
}
