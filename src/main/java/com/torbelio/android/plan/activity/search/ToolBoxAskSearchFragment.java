/*
 * Searches questions by keyword and shows them in a refreshable list, 20 per page, through HTTP
 * task 546. Tapping a question opens its URL in WebBrowserActivity. The host starts a search with
 * doLoadHotQuestionList(true, keyword). Pull-to-refresh, the load-more footer and error retry
 * reuse the keyword stored in mKeyWord. mPage is shared state: it is reset to 1 on refresh,
 * advanced after each non-empty page, and a page-1 result replaces the list.
 */
package com.torbelio.android.plan.activity.search;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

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
import com.torbelio.android.plan.httptask.httputils.CommonHttpUtil;

/**
 * 搜索之 问答
 *
 */
public class ToolBoxAskSearchFragment extends QyerFragment implements UmengEvent,SwipeRefreshLayout.OnRefreshListener{

    @BindView(R.id.recyclerview)
    EasyRecyclerView mRecyclerView;

    /**
     * Next page to request; a result received while this is 1 clears the list first.
     */
    private int        mPage             = 1;
    private String     mPlanId           = "";
    /**
     * Last keyword that passed the checks in doLoadHotQuestionList; while it is empty, refresh and
     * load-more only stop the spinner.
     */
    private String mKeyWord = "";
    private QuestionAdapter mQuestionAdapter  = null;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setFragmentContentView(getActivity().getLayoutInflater().inflate(R.layout.view_base_swiperefresh_recycler,null));
    }

    @Override
    protected void initData() {
        mPlanId = getArguments().getString("planid");
    }

    @Override
    protected void initContentView() {
        mRecyclerView.setEmptyView(getActivity().getLayoutInflater().inflate(R.layout.view_empty_ask,null));
        mRecyclerView.setRefreshingColorResources(R.color.toolbar_bg);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is assigned inside this call, so it exists before the listeners below are
        // attached to it.
        mRecyclerView.setAdapterWithProgress(mQuestionAdapter = new QuestionAdapter(getActivity()));
        mRecyclerView.addItemDecoration(new DividerDecoration(Color.TRANSPARENT, DensityUtil.dip2px(10),0,0));

        mQuestionAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opens only items that are Question instances.
                if (mQuestionAdapter.getItem(position) instanceof Question) {
                    Question question = mQuestionAdapter.getItem(position);
                    WebBrowserActivity.startWebBrowserActivity(getActivity(), question.getUrl(),true,false);
                }
            }
        });

        mQuestionAdapter.setNoMore(R.layout.view_nomore);
        // Reaching the more footer loads the next page with isRefresh false, so mPage keeps
        // counting.
        mQuestionAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                doLoadHotQuestionList(false, mKeyWord);
            }

            @Override
            public void onMoreClick() {
            }
        });
        mQuestionAdapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
            }

            @Override
            public void onErrorClick() {
                // Retries the same page, since mPage advances only on success.
                doLoadHotQuestionList(false, mKeyWord);
            }
        });
        mRecyclerView.setRefreshListener(this);
    }


    public void doLoadHotQuestionList(final boolean isRefresh, String keyWord) {
        // When offline, no request is sent: load-more is paused and the spinner is stopped.
        if (DeviceUtil.isNetworkDisable()) {
            showToast(R.string.error_no_network);
            mQuestionAdapter.pauseMore();
            setRefresh(false);
            return;
        }

        // An empty keyword, for example on a pull-to-refresh before any search, only stops the
        // spinner.
        if (TextUtils.isEmpty(keyWord)) {
            setRefresh(false);
            return;
        }

        // Stored only after both checks, so later pages and refreshes use this keyword.
        mKeyWord = keyWord;

        if (isRefresh) {
            mPage = 1;
            // A pending next page would keep task 546 busy, so the refresh would not be sent.
            abortHttpTask(546);
            mRecyclerView.setRefreshing(true);
            // Stops load-more during a refresh so the footer does not request page 2 before page 1
            // arrives.
            mQuestionAdapter.stopMore();
        }

        // The page size of 20 must match the end-of-list check in onTaskResult.
        com.rentalor.http.params.HttpTaskParams url = CommonHttpUtil.getAskListBySearch(keyWord, mPage, 20);
        executeHttpTask(546, url, new QyerJsonListener<QuestionList>(QuestionList.class) {

            @Override
            public void onTaskResult(QuestionList result) {
                setRefresh(false);
                if (result == null) {
                    return;
                }

                // mPage is still 1 on a first search or a refresh, so the new page replaces the
                // old items.
                if (mPage == 1) {
                    mQuestionAdapter.clear();
                }

                if (CollectionUtil.isNotEmpty(result.list)) {
                    mQuestionAdapter.addAll(result.list);
                    // mPage advances only when items arrived, so an empty page does not skip
                    // ahead.
                    mPage++;
                }

                // A short page means no more results: 20 items keeps load-more on, while 7 items
                // stops it.
                if (CollectionUtil.size(result.list) < 20) {
                    mQuestionAdapter.stopMore();
                }
            }

            @Override
            public void onTaskFailed(int errType, String errMsg) {
                // A failed refresh stops the spinner; a failed next page pauses load-more and
                // keeps mPage unchanged.
                showToast(errMsg);
                if (isRefresh) {
                    setRefresh(false);
                } else {
                    mQuestionAdapter.pauseMore();
                }
            }
        });
    }

    private void setRefresh(boolean flag) {
        // Does nothing while the recycler view is not bound.
        if (null == mRecyclerView) {
            return;
        }
        if (flag) {
            mRecyclerView.setRefreshing(true);
        } else {
            mRecyclerView.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        // Repeats the current search from page 1.
        doLoadHotQuestionList(true,mKeyWord);
    }

    public static ToolBoxAskSearchFragment instantiate(String uid) {
        ToolBoxAskSearchFragment askSearchFragment = new ToolBoxAskSearchFragment();
        Bundle bundle = new Bundle();
        // The uid is stored under "planid", which initData reads into mPlanId.
        bundle.putString("planid", uid);
        askSearchFragment.setArguments(bundle);
        return askSearchFragment;
    }
}
