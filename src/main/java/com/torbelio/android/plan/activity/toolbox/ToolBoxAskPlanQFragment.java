/*
 * Shows the questions attached to one plan as a paged, swipe-to-refresh list, and a tapped
 * question's URL opens in WebBrowserActivity. instantiate stores the plan id under "planid", and
 * initData copies it into mPlanId. doLoadPlanQuestion then sends it with mPage to
 * ToolHttpUtil.getPlanQuestionList on every load. Refresh resets mPage to 1, the callback clears
 * the rows on page 1 and advances mPage after each non-empty page.
 */
package com.torbelio.android.plan.activity.toolbox;

import android.graphics.Color;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.rentalor.http.task.listener.QyerJsonListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.UmengEvent;
import com.torbelio.android.plan.activity.aframe.QyerFragment;
import com.torbelio.android.plan.activity.common.WebBrowserActivity;
import com.torbelio.android.plan.adapter.toolbox.QuestionAdapter;
import com.torbelio.android.plan.bean.Question;
import com.torbelio.android.plan.bean.QuestionList;
import com.torbelio.android.plan.httptask.httputils.ToolHttpUtil;

/**
 * 工具->留言版->行程相关提问
 */
public class ToolBoxAskPlanQFragment extends QyerFragment implements UmengEvent,SwipeRefreshLayout.OnRefreshListener{
    @BindView(R.id.recyclerview)
    EasyRecyclerView mRecyclerView;

    private int mPage=1;
    private QuestionAdapter mQuestionAdapter=null;
    /**
     * Plan whose questions are listed. It is read from the "planid" argument in initData and
     * reused unchanged for every page.
     */
    private String mPlanId="";

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setFragmentContentView(R.layout.view_base_swiperefresh_recycler);
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        // Requires arguments to have been set, as instantiate does. A fragment built without them
        // has no bundle to read.
        mPlanId = bundle.getString("planid");
    }

    @Override
    protected void initContentView() {
        mRecyclerView.setRefreshingColorResources(R.color.toolbar_bg);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is stored for the callbacks below and shows a progress view until the first
        // load finishes.
        mRecyclerView.setAdapterWithProgress(mQuestionAdapter=new QuestionAdapter(getActivity()));
        mRecyclerView.addItemDecoration(new DividerDecoration(Color.TRANSPARENT, DensityUtil.dip2px(10), 0, 0));
        mQuestionAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The instanceof check also skips null items before getUrl is called.
                if (mQuestionAdapter.getItem(position) instanceof Question) {
                    Question item = mQuestionAdapter.getItem(position);
                    WebBrowserActivity.startWebBrowserActivity(getActivity(), item.getUrl(), true, false);
                }
            }
        });
        // 无更多数据View
        mQuestionAdapter.setNoMore(R.layout.view_nomore);
        // The footer coming into view loads mPage for the same plan and appends it to the list.
        mQuestionAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {

            @Override
            public void onMoreShow() {
                doLoadPlanQuestion(false);
            }

            @Override
            public void onMoreClick() {

            }
        });
        // After pauseMore this footer shows; tapping it re-requests the page that failed, since
        // mPage was not advanced.
        mQuestionAdapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {

            @Override
            public void onErrorShow() {

            }

            @Override
            public void onErrorClick() {
                doLoadPlanQuestion(false);
            }
        });

        mRecyclerView.setRefreshListener(this);
        mRecyclerView.setErrorView(R.layout.view_error_net);
        doLoadPlanQuestion(true);
    }

    private void doLoadPlanQuestion(final boolean isRefresh){
        // Offline, the whole list shows the net error view and no request is sent; mPage keeps its
        // value.
        if (DeviceUtil.isNetworkDisable()) {
            showToast(R.string.error_no_network);
            mRecyclerView.showError();
            setRefresh(false);
            return;
        }
        if (isRefresh) {
            mPage = 1;
            // A pending next page would keep task 546 busy, so the refresh would not be sent and
            // the late page would be taken for page 1. It is aborted first.
            abortHttpTask(546);
            mQuestionAdapter.stopMore();
        }
        // Every request carries both mPlanId and mPage, so a refresh only restarts the paging
        // within the same plan.
        executeHttpTask(546, ToolHttpUtil.getPlanQuestionList(mPlanId,mPage), new QyerJsonListener<QuestionList>(QuestionList.class){

            @Override
            public void onTaskResult(QuestionList result) {
                // Runs before the null check, so the spinner stops even when the result is
                // discarded.
                setRefresh(false);
                if(result==null){
                    return;
                }
                // Example: a refresh sets mPage to 1 and a page with 5 items arrives. The rows are
                // cleared, the 5 added and mPage becomes 2.
                if (mPage == 1) {
                    mQuestionAdapter.clear();
                }
                if(CollectionUtil.isNotEmpty(result.list)){
                    mQuestionAdapter.addAll(result.list);
                    mPage++;
                }else {
                    // An empty page stops paging and leaves mPage as it is.
                    mQuestionAdapter.stopMore();
                }

            }

            @Override
            public void onTaskFailed(int errorType, String errorMsg) {
                showToast(errorMsg);
                // Refresh failures show the full error view; page failures pause the footer and
                // keep the rows already shown.
                if (isRefresh) {
                    mRecyclerView.showError();
                    setRefresh(false);
                } else
                    mQuestionAdapter.pauseMore();
            }
        });
    }

    private void setRefresh(final boolean isRefresh) {
        // Returns when the view field is null, so the callbacks can call it safely at any time.
        if (mRecyclerView == null) return;
        if (isRefresh) {
            mRecyclerView.setRefreshing(true);
        } else {
            mRecyclerView.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        doLoadPlanQuestion(true);
    }

    /**
     * Puts the plan id into the arguments bundle under "planid", the key initData reads.
     */
    public static ToolBoxAskPlanQFragment instantiate(String planid) {
        ToolBoxAskPlanQFragment fragment = new ToolBoxAskPlanQFragment();
        Bundle bundle = new Bundle();
        bundle.putString("planid",planid);
        fragment.setArguments(bundle);
        return fragment;
    }
}
