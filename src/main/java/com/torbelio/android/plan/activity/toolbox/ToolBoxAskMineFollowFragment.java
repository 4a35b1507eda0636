/*
 * Lists the questions returned by ToolHttpUtil.getMyFollow as a paged, swipe-to-refresh list and
 * opens a tapped question's URL in WebBrowserActivity. initContentView wires the adapter and its
 * load-more and error footers, then starts a refresh load. Swipe refresh, the load-more footer and
 * a retry tap all call doLoadMineFollowList, which requests page mPage. A refresh resets mPage to
 * 1, each non-empty page advances it, and a result that arrives while it is 1 clears the old rows
 * first.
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
 * 工具->留言版->我关注的
 */
public class ToolBoxAskMineFollowFragment extends QyerFragment implements UmengEvent, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recyclerview)
    EasyRecyclerView mRecyclerView;

    /**
     * Next page to request. It only moves forward after a page with items arrives, so after a
     * failed, empty or null load it still names the same page, and a retry asks for that page
     * again.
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
        // The adapter is kept in mQuestionAdapter. setAdapterWithProgress shows a progress view
        // until data or an error replaces it.
        mRecyclerView.setAdapterWithProgress(mQuestionAdapter = new QuestionAdapter(getActivity()));
        mRecyclerView.addItemDecoration(new DividerDecoration(Color.TRANSPARENT, DensityUtil.dip2px(10), 0, 0));

        mQuestionAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The instanceof test also rejects a null item, so a null Question is never
                // dereferenced.
                if (mQuestionAdapter.getItem(position) instanceof Question) {
                    Question item = mQuestionAdapter.getItem(position);
                    WebBrowserActivity.startWebBrowserActivity(getActivity(), item.getUrl(), true, false);
                }
            }
        });
        // 无更多数据View
        mQuestionAdapter.setNoMore(R.layout.view_nomore);
        // When the footer scrolls into view, the next page is fetched as a non-refresh load. After
        // stopMore, the no-more footer shows instead.
        mQuestionAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {

            @Override
            public void onMoreShow() {
                doLoadMineFollowList(false);
            }

            @Override
            public void onMoreClick() {

            }
        });
        // This footer appears after pauseMore on a failed page. Tapping it retries with the
        // unchanged mPage.
        mQuestionAdapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {

            @Override
            public void onErrorShow() {

            }

            @Override
            public void onErrorClick() {
                doLoadMineFollowList(false);
            }
        });

        mRecyclerView.setRefreshListener(this);
        mRecyclerView.setErrorView(R.layout.view_error_net);
        doLoadMineFollowList(true);
    }

    private void doLoadMineFollowList(final boolean isRefresh) {
        // Offline, nothing is sent and mPage is left as it is.
        if (DeviceUtil.isNetworkDisable()) {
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
        executeHttpTask(546, ToolHttpUtil.getMyFollow(mPage),
                new QyerJsonListener<QuestionList>(QuestionList.class) {
                    @Override
                    public void onTaskResult(QuestionList result) {
                        // The spinner is cleared before the null check, so a null result cannot
                        // leave it running.
                        setRefresh(false);
                        if (result == null) {
                            return;
                        }
                        // Example: a refresh sets mPage to 1 and a page of 10 items arrives. The
                        // old rows are cleared, the 10 are added and mPage becomes 2, so the next
                        // footer load appends page 2.
                        if (mPage == 1) {
                            mQuestionAdapter.clear();
                        }
                        if (CollectionUtil.isNotEmpty(result.list)) {
                            mQuestionAdapter.addAll(result.list);
                            mPage++;
                        } else {
                            // An empty page ends paging without advancing mPage. On a refresh this
                            // leaves the list cleared and empty.
                            mQuestionAdapter.stopMore();
                        }
                    }

                    @Override
                    public void onTaskFailed(int errorType, String errorMsg) {
                        showToast(errorMsg);
                        // A failed refresh replaces the whole list with the net error view. A
                        // failed page keeps the rows and pauses the footer so it can be retried.
                        if (isRefresh) {
                            setRefresh(false);
                            mRecyclerView.showError();
                        } else
                            mQuestionAdapter.pauseMore();
                    }
                });
    }

    private void setRefresh(final boolean isRefresh) {
        // Returns without effect when the view field is null, so the network callbacks can call it
        // without checking.
        if (mRecyclerView == null) return;
        if (isRefresh) {
            mRecyclerView.setRefreshing(true);
        } else {
            mRecyclerView.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        doLoadMineFollowList(true);
    }

    public static ToolBoxAskMineFollowFragment instantiate(String userid) {
        return new ToolBoxAskMineFollowFragment();
    }
}
