/*
 * Shows collected videos in a two-column grid that is fetched page by page over HTTP, with
 * pull-to-refresh, a load-more footer and an error footer. All loading goes through
 * doLoadPlanListByNet. onResume and onRefresh call it with true to restart at page 1, and the
 * load-more and error footers call it with false to fetch the page in mPage. mPage is the shared
 * state: a response is applied only if its page still equals mPage, and mPage then advances by
 * one. Tapping a video opens the detail screen with the video's url and title.
 */
package com.torbelio.android.plan.activity.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.rentalor.http.task.listener.QyerJsonListener;
import com.rentalor.http.task.listener.QyerResponse;
import com.rentalor.util.DeviceUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.UmengEvent;
import com.torbelio.android.plan.activity.aframe.QyerFragment;
import com.torbelio.android.plan.activity.common.VideoDetailActivity;
import com.torbelio.android.plan.adapter.main.VideoListAdapter;
import com.torbelio.android.plan.bean.Video;
import com.torbelio.android.plan.httptask.httputils.CommonHttpUtil;
import com.torbelio.android.plan.view.DividerGridItemDecoration;

import java.util.List;

/**
 * 收藏的视频列表
 */
public class CollectionVideoFragment extends QyerFragment implements UmengEvent, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recyclerview)
    EasyRecyclerView mRecyclerView;

    private VideoListAdapter mVideoListAdapter;
    /**
     * Holds the next page to request. It starts at 1, is reset to 1 by a refresh and grows by one
     * after each accepted page, so after pages 1 and 2 arrive it is 3.
     */
    private int mPage = 1;

    public CollectionVideoFragment() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setFragmentContentView(R.layout.view_base_swiperefresh_recycler);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initContentView() {
        mRecyclerView.setRefreshingColorResources(R.color.toolbar_bg);

        // Inflated with no parent and handed to the recycler view as its empty-state view.
        View mEmptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty_mineplan, null);
        mEmptyView.findViewById(R.id.ivEmpty).setBackgroundResource(R.drawable.ic_collection_empty);
        mRecyclerView.setEmptyView(mEmptyView);
        mRecyclerView.setBackgroundResource(R.color.white);

        // The span-size lookup below is requested with the same count of 2, so both values must
        // change together.
        final GridLayoutManager mgr = new GridLayoutManager(getActivity(), 2);
        // The adapter is assigned inside the call, so it is already set when the next line asks it
        // for the lookup.
        mRecyclerView.setAdapterWithProgress(mVideoListAdapter = new VideoListAdapter(getActivity()));
        mgr.setSpanSizeLookup(mVideoListAdapter.obtainGridSpanSizeLookUp(2));
        mRecyclerView.setLayoutManager(mgr);
        mRecyclerView.addItemDecoration(new DividerGridItemDecoration(2, 8, true));


        mVideoListAdapter.setOnItemViewClickTListener((position, itemView, itemObj) -> {
            // Clicks on null items or items that are not Video are ignored.
            if (null == itemObj || !(itemObj instanceof Video)) {
                return;
            }
            Video bean = (Video) itemObj;
            VideoDetailActivity.startVideoDetailActivity(getActivity(), bean.url, bean.title);
        });

        mVideoListAdapter.setNoMore(R.layout.view_nomore);
        mVideoListAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {

            @Override
            public void onMoreShow() {
                // Fetches mPage without resetting it, so each footer appearance requests the next
                // page.
                doLoadPlanListByNet(false);
            }

            @Override
            public void onMoreClick() {
            }
        });
        mVideoListAdapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {

            @Override
            public void onErrorShow() {
            }

            @Override
            public void onErrorClick() {
                // Retries the same page, because a failed request does not advance mPage.
                doLoadPlanListByNet(false);
            }
        });

        mRecyclerView.setRefreshListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        doLoadPlanListByNet(true);
    }


    public void doLoadPlanListByNet(boolean isRresh) {
        // With no network, the footer is paused and the spinner stopped so that neither stays in a
        // loading state.
        if (DeviceUtil.isNetworkDisable()) {
            showToast(R.string.error_no_network);
            mVideoListAdapter.pauseMore();
            setRefresh(false);
            return;
        }
        if (isRresh) {
            // Resetting here also makes any pending response for a later page stale. For example,
            // with mPage at 3 and page 3 in flight, a refresh sets mPage to 1, and the page-3
            // response then fails the 3 != 1 check and is dropped.
            mPage = 1;
        }
        final int page = mPage;

        QyerJsonListener listener = new QyerJsonListener<List<Video>>(Video.class) {

            @Override
            public boolean onTaskSaveCache(QyerResponse<List<Video>> qyerResponse) {
                return super.onTaskSaveCache(qyerResponse);
            }

            @Override
            public void onTaskResult(List<Video> resultObj) {
                // A response for a page other than the one now expected is dropped.
                if (page != mPage) {
                    return;
                }
                // A null result only stops the spinner and leaves mPage unchanged, so the same
                // page is requested next time.
                if (resultObj == null) {
                    setRefresh(false);
                    return;
                }
                // Only page 1 clears the adapter, so a refresh replaces the list while later pages
                // append to it.
                if (page == 1) {
                    setRefresh(false);
                    mVideoListAdapter.clear();
                }
                mVideoListAdapter.addAll(resultObj);
                mPage++;
            }

            @Override
            public void onTaskFailed(int errType, String errMsg) {
                if (page != mPage) {
                    return;
                }
                // A failure on the first page shows the empty view. A failure on a later page
                // pauses the footer and keeps the loaded items.
                if (page == 1) {
                    setRefresh(false);
                    mRecyclerView.showEmpty();
                } else {
                    mVideoListAdapter.pauseMore();
                }
            }
        };
        // The page number is captured here. The callbacks compare it with mPage when the response
        // arrives.
        executeHttpTask(291, CommonHttpUtil.getCollectionVideoList(page), listener);
    }

    public static CollectionVideoFragment instantiate() {
        CollectionVideoFragment fragment = new CollectionVideoFragment();
        return fragment;
    }

    private void setRefresh(boolean isRefreshing) {
        // Network callbacks reach this method, so it does nothing when the view field is null
        // instead of throwing.
        if (mRecyclerView == null) {
            return;
        }
        if (isRefreshing) {
            mRecyclerView.setRefreshing(true);
        } else {
            mRecyclerView.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts loading from page 1.
        doLoadPlanListByNet(true);
    }
}
