/*
 * Shows a paged list of hot questions for one plan in a pull-to-refresh recycler and opens a
 * tapped question in the in-app browser. initData reads the plan id from the arguments set by
 * instantiate, then initContentView wires the adapter's footers and starts the first load. Every
 * load goes through doLoadHotQuestionList, which shares mPage with its callbacks: a refresh resets
 * it to 1 and each non-empty page advances it. As a result, a load-more request asks for the page
 * after the last one shown.
 */
package com.torbelio.android.plan.activity.toolbox;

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
 * 描述：热门问题列表
 *
 */
public class ToolBoxAskListQFragment extends QyerFragment implements UmengEvent, SwipeRefreshLayout.OnRefreshListener{

    @BindView(R.id.recyclerview)
    EasyRecyclerView mRecyclerView;

    /**
     * Next page to request, starting at 1; it only advances after a page arrives with items, so a
     * retry after a failure asks for the same page.
     */
    private int mPage = 1;
    private String mPlanId = "";
    private QuestionAdapter mQuestionAdapter = null;

    public static ToolBoxAskListQFragment instantiate(String planid) {
        ToolBoxAskListQFragment fragment = new ToolBoxAskListQFragment();
        Bundle args = new Bundle();
        args.putString("planid", planid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setFragmentContentView(R.layout.view_base_swiperefresh_recycler);
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        mPlanId = bundle.getString("planid");
    }

    @Override
    protected void initContentView() {
        mRecyclerView.setEmptyView(R.layout.view_empty_ask);
        mRecyclerView.setRefreshingColorResources(R.color.toolbar_bg);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The adapter is assigned inside this call because the listeners below are attached to it.
        mRecyclerView.setAdapterWithProgress(mQuestionAdapter = new QuestionAdapter(getActivity()));
        mRecyclerView.addItemDecoration(new DividerDecoration(0, DensityUtil.dip2px(10.0F), 0, 0));
        mQuestionAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (mQuestionAdapter.getItem(position) instanceof Question) {
                    Question question = mQuestionAdapter.getItem(position);
                    WebBrowserActivity.startWebBrowserActivity(getActivity(), question.getUrl(), true, false);
                }
            }
        });
        mQuestionAdapter.setNoMore(R.layout.view_nomore);
        // When the more footer comes into view, the next page is requested with the current mPage.
        mQuestionAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                doLoadHotQuestionList(false);
            }

            @Override
            public void onMoreClick() {

            }
        });
        // Tapping the error footer retries the page that failed, because mPage was not advanced.
        mQuestionAdapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorClick() {
                doLoadHotQuestionList(false);
            }

            @Override
            public void onErrorShow() {

            }
        });
        mRecyclerView.setRefreshListener(this);
        mRecyclerView.setErrorView(R.layout.view_error_net);

        // The first load runs as a refresh, so page 1 clears whatever is already in the adapter.
        doLoadHotQuestionList(true);
    }

    private void doLoadHotQuestionList(final boolean isRefresh) {
        // When offline, shows the full-screen error view and stops any refresh spinner without
        // sending a request.
        if(DeviceUtil.isNetworkDisable()){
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

        // Example: page 1 returns 20 items, mPage becomes 2 and the next footer load asks for page
        // 2; an empty page stops paging and shows the no-more footer.
        executeHttpTask(546, ToolHttpUtil.getHotQuestionList(mPlanId, mPage), new QyerJsonListener<QuestionList>(QuestionList.class) {
            @Override
            public void onTaskResult(QuestionList result) {
                setRefresh(false);
                // A null result only stops the spinner and leaves both the list and mPage
                // unchanged.
                if (result == null) {
                    return;
                }

                // mPage is still 1 only for the first page, so a refresh replaces the list while
                // later pages are appended.
                if (mPage == 1) {
                    mQuestionAdapter.clear();
                }

                if (CollectionUtil.isNotEmpty(result.list)) {
                    mQuestionAdapter.addAll(result.list);
                    mPage++;
                } else {
                    mQuestionAdapter.stopMore();
                }
            }

            @Override
            public void onTaskFailed(int errno, String errstr) {
                showToast(errstr);
                // A failed refresh swaps in the error view; a failed load-more only pauses the
                // footer and keeps the items already shown.
                if (isRefresh) {
                    mRecyclerView.showError();
                    setRefresh(false);
                }else{
                    mQuestionAdapter.pauseMore();
                }
            }
        });
    }

    private void setRefresh(boolean isRefresh) {
        // The view may already be unbound when a late callback arrives.
        if(mRecyclerView == null){
            return;
        }

        if (isRefresh) {
            mRecyclerView.setRefreshing(true);
        } else {
            mRecyclerView.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        doLoadHotQuestionList(true);
    }

}
