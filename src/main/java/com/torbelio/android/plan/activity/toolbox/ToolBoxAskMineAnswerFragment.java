/*
 * Shows the current user's own answers as a paged list in a pull-to-refresh recycler and opens a
 * tapped entry in the in-app browser. The request takes only the page number, so this list does
 * not depend on the plan. initContentView sets up the adapter's more, no-more and error footers
 * and starts the first load through doLoadMineAnswerList. That method shares mPage with its
 * callbacks: a refresh resets it to 1 and every page with items advances it by one.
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
 * 描述：我的回答
 *
 */
public class ToolBoxAskMineAnswerFragment extends QyerFragment implements UmengEvent, SwipeRefreshLayout.OnRefreshListener{

    @BindView(R.id.recyclerview)
    EasyRecyclerView mRecyclerView;

    /**
     * Next page to request; it stays the same after an empty or failed page, so the error footer
     * retries that same page.
     */
    private int mPage = 1;
    private QuestionAdapter mQuestionAdapter = null;

    public static ToolBoxAskMineAnswerFragment instantiate(String planid) {
        return new ToolBoxAskMineAnswerFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setFragmentContentView(R.layout.view_base_swiperefresh_recycler);
    }

    @Override
    protected void initData() {
        getArguments();
    }

    @Override
    protected void initContentView() {
        mRecyclerView.setEmptyView(R.layout.view_empty_ask);
        mRecyclerView.setRefreshingColorResources(R.color.toolbar_bg);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Assigned inline because the item, more and error listeners below are attached to this
        // adapter.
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
        // When the footer comes into view the next page loads; clicking the footer does nothing.
        mQuestionAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                doLoadMineAnswerList(false);
            }

            @Override
            public void onMoreClick() {

            }
        });
        mQuestionAdapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorClick() {
                doLoadMineAnswerList(false);
            }

            @Override
            public void onErrorShow() {

            }
        });
        mRecyclerView.setRefreshListener(this);
        mRecyclerView.setErrorView(R.layout.view_error_net);

        // Starts as a refresh, so page 1 fills the empty adapter.
        doLoadMineAnswerList(true);
    }

    private void doLoadMineAnswerList(final boolean isRefresh) {
        // Without a network the refresh spinner stops and the error view replaces the list;
        // nothing is requested.
        if(DeviceUtil.isNetworkDisable()){
            showToast(R.string.error_no_network);
            setRefresh(false);
            mRecyclerView.showError();
            return;
        }

        if (isRefresh) {
            mPage = 1;
            // A pending next page would keep task 546 busy, so the refresh would not be sent and
            // the late page would be taken for page 1. It is aborted first.
            abortHttpTask(546);
            mQuestionAdapter.stopMore();
        }

        // Example: a refresh sets mPage to 1, the reply clears the adapter and adds its items, and
        // mPage becomes 2 for the next footer load.
        executeHttpTask(546, ToolHttpUtil.getMyAnswer(mPage), new QyerJsonListener<QuestionList>(QuestionList.class) {
            @Override
            public void onTaskResult(QuestionList result) {
                setRefresh(false);
                // A null result stops the spinner and changes nothing else.
                if (result == null) {
                    return;
                }

                // Only the first page clears the old rows, so a pull-to-refresh replaces the list
                // instead of appending to it.
                if (mPage == 1) {
                    mQuestionAdapter.clear();
                }

                if (CollectionUtil.isNotEmpty(result.list)) {
                    mQuestionAdapter.addAll(result.list);
                    mPage++;
                } else {
                    // An empty page switches the footer to the no-more view.
                    mQuestionAdapter.stopMore();
                }
            }

            @Override
            public void onTaskFailed(int errno, String errstr) {
                showToast(errstr);
                // A failed refresh shows the error view; a failed next-page load only pauses the
                // footer and keeps the loaded rows.
                if (isRefresh) {
                    setRefresh(false);
                    mRecyclerView.showError();
                }else{
                    mQuestionAdapter.pauseMore();
                }
            }
        });
    }

    private void setRefresh(boolean isRefresh) {
        // Guards against a late callback arriving after the views were unbound.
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
        doLoadMineAnswerList(true);
    }
}
