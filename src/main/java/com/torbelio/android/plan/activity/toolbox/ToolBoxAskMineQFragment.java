/*
 * Pages through the questions from ToolHttpUtil.getMyQuestionList in a swipe-to-refresh recycler,
 * and a tap opens the question's URL in WebBrowserActivity. The first load, swipe refresh, the
 * load-more footer and the error footer's retry all go through doLoadMineQuestionList. That method
 * shares mPage with its result callback: refresh sets it to 1, the callback clears the adapter
 * when mPage is 1, and each page that has items increments it.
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
 * 工具->留言版->我发布的
 */
public class ToolBoxAskMineQFragment extends QyerFragment implements UmengEvent, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recyclerview)
    EasyRecyclerView mRecyclerView;

    /**
     * Page number sent with each request. It is advanced only in onTaskResult when items come
     * back, so a failure leaves it on the page that should be retried.
     */
    private int mPage = 1;

    private QuestionAdapter mQuestionAdapter = null;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setFragmentContentView(R.layout.view_base_swiperefresh_recycler);
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
    }

    @Override
    protected void initContentView() {
        mRecyclerView.setEmptyView(R.layout.view_empty_ask);
        mRecyclerView.setRefreshingColorResources(R.color.toolbar_bg);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Creates the adapter and stores it in mQuestionAdapter; the recycler shows a progress
        // view until the first load settles.
        mRecyclerView.setAdapterWithProgress(mQuestionAdapter = new QuestionAdapter(getActivity()));
        // Transparent 10dp gaps with no side padding space the items apart.
        mRecyclerView.addItemDecoration(new DividerDecoration(Color.TRANSPARENT, DensityUtil.dip2px(10), 0, 0));

        mQuestionAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // instanceof is false for null, so only a real Question reaches getUrl.
                if (mQuestionAdapter.getItem(position) instanceof Question) {
                    Question item = mQuestionAdapter.getItem(position);
                    WebBrowserActivity.startWebBrowserActivity(getActivity(), item.getUrl(), true, false);
                }
            }
        });
        // 无更多数据View
        mQuestionAdapter.setNoMore(R.layout.view_nomore);
        // Showing the more footer requests page mPage without resetting it, appending to the list;
        // onMoreClick does nothing.
        mQuestionAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {

            @Override
            public void onMoreShow() {
                doLoadMineQuestionList(false);
            }

            @Override
            public void onMoreClick() {

            }
        });
        // Footer shown by pauseMore after a failed page; a tap requests the same mPage again.
        mQuestionAdapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {

            @Override
            public void onErrorShow() {

            }

            @Override
            public void onErrorClick() {
                doLoadMineQuestionList(false);
            }
        });

        mRecyclerView.setRefreshListener(this);
        mRecyclerView.setErrorView(R.layout.view_error_net);
        doLoadMineQuestionList(true);
    }

    private void doLoadMineQuestionList(final boolean isRefresh) {
        // No request is made offline. The full error view is shown, the spinner is stopped and
        // mPage keeps its value.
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
        executeHttpTask(546, ToolHttpUtil.getMyQuestionList(mPage),
                new QyerJsonListener<QuestionList>(QuestionList.class) {
                    @Override
                    public void onTaskResult(QuestionList result) {
                        // Stop the spinner first so that a null result, which returns early, still
                        // ends the refresh.
                        setRefresh(false);
                        if (result == null) {
                            return;
                        }
                        // Example: after a refresh, mPage is 1, so the 8 returned items replace
                        // the old rows and mPage becomes 2. A later empty page 2 leaves mPage at 2
                        // and calls stopMore.
                        if (mPage == 1) {
                            mQuestionAdapter.clear();
                        }
                        if (CollectionUtil.isNotEmpty(result.list)) {
                            mQuestionAdapter.addAll(result.list);
                            mPage++;
                        } else {
                            // No items means no further pages, so the no-more footer replaces the
                            // load-more one.
                            mQuestionAdapter.stopMore();
                        }
                    }

                    @Override
                    public void onTaskFailed(int errorType, String errorMsg) {
                        showToast(errorMsg);
                        // Only a refresh failure swaps in the full-screen error view. A load-more
                        // failure keeps the existing rows and pauses the footer for a retry tap.
                        if (isRefresh) {
                            mRecyclerView.showError();
                            setRefresh(false);
                        } else {
                            mQuestionAdapter.pauseMore();
                        }
                    }
                });
    }

    private void setRefresh(final boolean isRefresh) {
        // Does nothing when the view field is null, so the request callbacks can call it at any
        // time.
        if (mRecyclerView == null) return;
        if (isRefresh) {
            mRecyclerView.setRefreshing(true);
        } else {
            mRecyclerView.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        doLoadMineQuestionList(true);
    }

    public static ToolBoxAskMineQFragment instantiate(String userid) {
        return new ToolBoxAskMineQFragment();
    }

}
