/*
 * Shows a two-column grid of videos fetched page by page from the server, with pull-to-refresh and
 * a load-more footer; tapping a video opens its detail screen with its url and title. Every load
 * goes through doLoadPlanListByNet, which restarts from page 1 when passed true and otherwise
 * fetches the page in mPage. Each request keeps its own page number, and a response is applied
 * only while that number still equals mPage, so after a refresh older in-flight replies are
 * ignored. initContentView starts the first load.
 */
package com.torbelio.android.plan.activity.main;

import android.os.Bundle;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.rentalor.http.task.listener.QyerJsonListener;
import com.rentalor.http.task.listener.QyerResponse;
import com.rentalor.util.DeviceUtil;
import com.rentalor.view.pop.ExPopWindow;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.UmengEvent;
import com.torbelio.android.plan.activity.aframe.QyerFragment;
import com.torbelio.android.plan.activity.common.VideoDetailActivity;
import com.torbelio.android.plan.adapter.main.VideoListAdapter;
import com.torbelio.android.plan.bean.Video;
import com.torbelio.android.plan.dialog.ConfirmDialog;
import com.torbelio.android.plan.httptask.httputils.DiscoverHttpUtil;
import com.torbelio.android.plan.manager.database.services.PlanListService;
import com.torbelio.android.plan.view.DividerGridItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class VideoListFragment extends QyerFragment implements UmengEvent, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recyclerview)
    EasyRecyclerView mRecyclerView;

    private PlanListService mPlanListService = null;
    private ArrayList<String> mListAd = null;
    private VideoListAdapter mVideoListAdapter;

    /**
     * Next page to request, starting at 1; it goes up by one after each page is added and back to
     * 1 on a refresh.
     */
    private int mPage = 1;

    @Override
    protected void initData() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setFragmentContentView(R.layout.view_base_swiperefresh_recycler);
    }

    @Override
    protected void initContentView() {
        mRecyclerView.setRefreshingColorResources(R.color.toolbar_bg);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        mVideoListAdapter = new VideoListAdapter(getActivity());
        mRecyclerView.setAdapterWithProgress(mVideoListAdapter);
        gridLayoutManager.setSpanSizeLookup(mVideoListAdapter.obtainGridSpanSizeLookUp(2));
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addItemDecoration(new DividerGridItemDecoration(2, 8, true));
        // The data must be a Video before it is used, so null or other kinds of data are ignored.
        mVideoListAdapter.setOnItemViewClickTListener((holder, view, data) -> {
            if (data != null && data instanceof Video) {
                Video video = (Video) data;
                VideoDetailActivity.startVideoDetailActivity(getActivity(), video.url, video.title);
            }
        });
        mVideoListAdapter.setNoMore(R.layout.view_nomore);
        // When the load-more footer appears, the page in mPage is fetched.
        mVideoListAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {

            @Override
            public void onMoreShow() {
                doLoadPlanListByNet(false);//加载更多
            }

            @Override
            public void onMoreClick() {
            }
        });
        mVideoListAdapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
            }

            // Retries the same page, because mPage goes up only after a page succeeds.
            @Override
            public void onErrorClick() {
                doLoadPlanListByNet(false);//加载更多
            }
        });
        mRecyclerView.setRefreshListener(this);
        doLoadPlanListByCache();
    }

    /**
     * Starts a network load of page 1, the same as a refresh.
     */
    public void doLoadPlanListByCache() {
        doLoadPlanListByNet(true);
    }

    public void doLoadPlanListByNet(boolean flag) {
        // Without a network it pauses load-more and ends any refresh spinner, leaving mPage
        // unchanged.
        if (DeviceUtil.isNetworkDisable()) {
            showToast(R.string.error_no_network);
            mVideoListAdapter.pauseMore();
            setRefresh(false);
            return;
        }
        if (flag) {
            mPage = 1;
        }
        // Kept so the callbacks can compare it with mPage. For example, while page 3 is in flight
        // a refresh sets mPage to 1, so the page 3 reply fails the check and is dropped.
        final int page = mPage;

        executeHttpTask(291, DiscoverHttpUtil.getVideoList(page), new QyerJsonListener<List<Video>>(Video.class) {

            @Override
            public boolean onTaskSaveCache(QyerResponse<List<Video>> qyerResponse) {
                return super.onTaskSaveCache(qyerResponse);
            }

            @Override
            public void onTaskResult(List<Video> listVideo) {
                // A response for a page other than the one now expected is dropped.
                if (page != mPage) {
                    return;
                }
                // A null list leaves the page number unchanged.
                if (listVideo == null) {
                    setRefresh(false);
                    return;
                }
                // Page 1 replaces the list and later pages append. For example, after page 1
                // succeeds mPage is 2, so the next onMoreShow asks for page 2.
                if (page == 1) {
                    setRefresh(false);
                    mVideoListAdapter.clear();
                }
                mVideoListAdapter.addAll(listVideo);
                mPage++;
            }

            @Override
            public void onTaskFailed(int erroCode, String errorMsg) {
                if (page != mPage) {
                    return;
                }
                // A failed first page ends the refresh spinner, and a failed later page pauses the
                // load-more footer; neither changes mPage.
                if (page == 1) {
                    setRefresh(false);
                } else {
                    mVideoListAdapter.pauseMore();
                }
            }
        });
    }

    public static VideoListFragment instantiate(FragmentActivity context) {
        return (VideoListFragment) Fragment.instantiate(context, VideoListFragment.class.getName(), null);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    private ConfirmDialog mTipDialog;
    private ExPopWindow mPopMore;
    private Button btClose;

    private void setRefresh(boolean isRefresh) {
        if (mRecyclerView == null) {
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
        // Passes true, so pull-to-refresh reloads page 1 and replaces the list.
        doLoadPlanListByNet(true);
    }
}
