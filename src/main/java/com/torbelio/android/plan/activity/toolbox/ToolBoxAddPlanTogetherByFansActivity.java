/*
 * Lists the user's fans in a pull-to-refresh list and lets each fan be added to or removed from
 * the plan's shared members. The adapter is seeded with the plan's current member list, so each
 * row knows whether that user already shares the plan. Loads go through doloadFansByNet, and the
 * add button calls doAddOrDeleteByUserId. After a successful change, the adapter's member list is
 * written back into mPlan and posted as PLAN_ADD_TOGETHER_SUCCESS, so the invite screen picks up
 * the new plan.
 */
package com.torbelio.android.plan.activity.toolbox;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.http.task.listener.QyerJsonListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DeviceUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.aframe.QyerActionBarActivity;
import com.torbelio.android.plan.adapter.toolbox.PlanFansAdapter;
import com.torbelio.android.plan.bean.Plan;
import com.torbelio.android.plan.bean.PlanFans;
import com.torbelio.android.plan.bean.PlanUser;
import com.torbelio.android.plan.event.ObjEvent;
import com.torbelio.android.plan.httptask.httputils.CommonHttpUtil;
import com.torbelio.android.plan.httptask.httputils.PlanHttpUtil;
import com.torbelio.android.plan.httptask.response.NoteResponse;

import org.greenrobot.eventbus.EventBus;

public class ToolBoxAddPlanTogetherByFansActivity extends QyerActionBarActivity {
    /**
     * Must equal the key that the invite screen's starter writes, or initData reads null.
     */
    private static final String EX_KEY_PLAN        = "key_plan";

    @BindView(R.id.recyclerview)  EasyRecyclerView mRecyclerView;

    /**
     * Passed as the task id and checked in the callbacks. Only a refresh shows the spinner or may
     * show the empty view.
     */
    private final int HTTP_TASK_REFRESH  = 1;
    private final int HTTP_TASK_LOADMORE = 2;

    /**
     * Changed in place: its shared member list is replaced after each successful add or delete.
     */
    private Plan              mPlan;
    private PlanFansAdapter   mFansAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_base_swiperefresh_recycler);
    }
    @Override
    protected void initData() {
        mPlan = (Plan) getIntent().getSerializableExtra(EX_KEY_PLAN);
    }

    @Override
    protected void initTitleView() {
        addTitleLeftBackView();
        setTitle("穷游网粉丝");
        setStatusBarColorResource(R.color.statusbar_bg_together);
        getToolbar().setBackgroundResource(R.color.toolbar_bg_together);
    }

    @Override
    protected void initContentView() {
        mFansAdapter = new PlanFansAdapter(this);
        // Seeded before any data loads, so isTogetherByUser gives correct answers for the first
        // rows shown.
        mFansAdapter.setHasAddUsers(mPlan.getShared_memberlist());
        mRecyclerView.setRefreshingColorResources(R.color.toolbar_bg);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mFansAdapter);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty_mineplan, null);
        View emptyImage = emptyView.findViewById(R.id.ivEmpty);
        emptyImage.setBackgroundResource(R.drawable.ic_fans_empty);
        // The empty view reuses a shared layout, with its image swapped for the fans icon.
        mRecyclerView.setEmptyView(emptyView);
        mRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doloadFansByNet(HTTP_TASK_REFRESH);
            }
        });
        // A member already sharing the plan is removed, otherwise added
        mFansAdapter.setOnItemAddBtnClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View view) {
                // The position indexes the adapter's full data list. The current membership
                // decides the action: a member is deleted, a non-member is added.
                PlanUser planUser = mFansAdapter.getAllData().get(position);
                doAddOrDeleteByUserId(planUser, mFansAdapter.isTogetherByUser(planUser));
            }
        });
        // The first load counts as a refresh, so the spinner shows and an empty result shows the
        // empty view.
        doloadFansByNet(HTTP_TASK_REFRESH);
    }


    /**
     * When offline, the method only shows a toast. The empty view appears only on a refresh with
     * no rows yet, so an already filled list stays visible.
     */
    private void doloadFansByNet(final int what) {
        if (DeviceUtil.isNetworkDisable()) {
            showToast(R.string.error_no_network);
            if (what == HTTP_TASK_REFRESH && mFansAdapter.getAllData().size() == 0) {
                mRecyclerView.showEmpty();
            }
            return;
        }
        executeHttpTask(what, CommonHttpUtil.getFansByUser(), new QyerJsonListener<PlanFans>(PlanFans.class) {
            @Override
            public void onTaskPre() {
                super.onTaskPre();
                if (what == HTTP_TASK_REFRESH) {
                    mRecyclerView.setRefreshing(true);
                }
            }

            @Override
            public void onTaskResult(PlanFans result) {
                mRecyclerView.setRefreshing(false);
                // A non-empty result replaces the whole list through clear, then setData, then
                // notify. An empty list shows the empty view instead.
                if (!CollectionUtil.isEmpty(result.getList())) {
                    mFansAdapter.clear();
                    mFansAdapter.setData(result.getList());
                    mFansAdapter.notifyDataSetChanged();
                } else {
                    mRecyclerView.showEmpty();
                }
            }

            @Override
            public void onTaskFailed(int errorType, String errorMsg) {
                // On failure, existing rows are kept. The empty view appears only when a refresh
                // finds nothing to show.
                if (what == HTTP_TASK_REFRESH && mFansAdapter.getAllData().size() == 0) {
                    mRecyclerView.showEmpty();
                }
                mRecyclerView.setRefreshing(false);
            }
        });
    }

    /**
     * isDelete chooses the request. Delete sends the user's id through delPlanTogether, and add
     * sends the username through addPlanTogether. In both cases the adapter changes only after the
     * server succeeds.
     */
    public void doAddOrDeleteByUserId(final PlanUser planUser, final boolean isDelete) {
        if (DeviceUtil.isNetworkDisable()) {
            showToast(R.string.error_no_network);
            return;
        }
        executeHttpTask(1, isDelete ? PlanHttpUtil.delPlanTogether(mPlan.getId(), planUser.getId(), 0,
                null) : CommonHttpUtil.addPlanTogether(mPlan.getId(), planUser.getUsername()), new
                QyerJsonListener<NoteResponse>(NoteResponse.class) {
                    @Override
                    public void onTaskPre() {
                        super.onTaskPre();
                        // The loading dialog covers the request until either the result or the
                        // failure callback dismisses it.
                        showLoadingDialog();
                    }

                    @Override
                    public void onTaskResult(NoteResponse result) {
                        dismissLoadingDialog();
                        if (isDelete) {
                            mFansAdapter.delTogetherUser(planUser);
                            showToast(R.string.txt_del_status_success);
                        } else {
                            mFansAdapter.addTogetherUser(planUser);
                            showToast(getResources().getString(R.string.txt_add_status_success));
                        }

                        // The adapter's set of members becomes the plan's member list. Posting the
                        // plan lets the invite screen's main-thread subscriber replace its copy.
                        mPlan.setShared_memberlist(mFansAdapter.mHasAddUsers);
                        EventBus.getDefault().post(new ObjEvent(ObjEvent.PLAN_ADD_TOGETHER_SUCCESS, mPlan));
                    }

                    @Override
                    public void onTaskFailed(int errorType, String errorMsg) {
                        dismissLoadingDialog();
                        // A non-empty server message is shown as is. Otherwise a generic
                        // add-failed or delete-failed string is chosen by isDelete.
                        if (TextUtils.isEmpty(errorMsg)) {
                            if (isDelete) {
                                showToast(getResources().getString(R.string.txt_del_status_failed));
                            } else {
                                showToast(getResources().getString(R.string.txt_add_status_failed));
                            }
                        } else {
                            showToast(errorMsg);
                        }
                    }
                });
    }
    /**
     * Passes the plan as a Serializable extra under EX_KEY_PLAN, which initData reads back.
     */
    public static void StartFansActivityFromPlanTogether(Activity activity, Plan plan) {
        Intent it = new Intent(activity, ToolBoxAddPlanTogetherByFansActivity.class);
        it.putExtra(EX_KEY_PLAN, plan);
        activity.startActivity(it);
    }

}
