/*
 * Replacement for the maker's library com.joy.ui (not served), written from its callers:
 * a fragment showing a paged RecyclerView (in a SwipeRefreshLayout) loaded with JoyHttp.
 * getRequest(pageIndex, pageLimit) builds each page's request, invalidateContent(data) shows
 * it (by default the list from getListInvalidateContent, set on the first page and appended
 * after); scrolling to the end loads the next page while load-more is on. It also tells when
 * it first becomes visible (onFragmentFirstVisible) and when its visibility changes.
 */
package com.joy.ui.extension;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.joy.http.JoyError;
import com.joy.http.JoyErrorAction;
import com.joy.http.JoyHttp;
import com.joy.http.volley.ObjectRequest;
import com.joy.ui.RefreshMode;
import com.joy.ui.extension.adapter.BaseRvAdapter;
import com.joy.utils.DeviceUtil;
import com.joy.utils.ToastUtil;
import com.torbelio.android.plan.R;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public abstract class BaseHttpRvFragmentEx<T> extends RxFragment implements SwipeRefreshLayout.OnRefreshListener {

    public static final int PAGE_START_INDEX = 1;
    public static final int DEFAULT_PAGE_LIMIT = 20;

    /** Page of the request being loaded. */
    protected int mTempIndex = PAGE_START_INDEX;
    /** Last page shown. */
    protected int mPageIndex = PAGE_START_INDEX;
    /** The request last launched. */
    protected ObjectRequest<T> mRequest;

    private int mPageLimit = DEFAULT_PAGE_LIMIT;
    private FrameLayout mContentView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private View mLoadingView;
    private TextView mTipView;
    private BaseRvAdapter mAdapter;
    private RefreshMode mRefreshMode = RefreshMode.FRAME;
    private boolean mLoadMoreEnable = true;
    private boolean mLoading;
    private int mPageIndexBeforeRefresh = PAGE_START_INDEX;

    private boolean mVisible;
    private boolean mFirstVisibleDone;
    private boolean mFirstVisible = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = new FrameLayout(inflater.getContext());
        mRecyclerView = new RecyclerView(inflater.getContext());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        mSwipeRefreshLayout = new SwipeRefreshLayout(inflater.getContext());
        mSwipeRefreshLayout.addView(mRecyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mContentView.addView(mSwipeRefreshLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ProgressBar progressBar = new ProgressBar(inflater.getContext());
        progressBar.setVisibility(View.GONE);
        mContentView.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mLoadingView = progressBar;
        mTipView = new TextView(inflater.getContext());
        mTipView.setGravity(Gravity.CENTER);
        mTipView.setText(R.string.joy_tip_load_failed);
        mTipView.setVisibility(View.GONE);
        mTipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doOnRetry();
            }
        });
        mContentView.addView(mTipView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    launchLoadMore();
                }
            }
        });
        initData();
        initContentView();
        return mContentView;
    }

    protected void initData() {
    }

    protected void initContentView() {
    }

    // ---- visibility

    @Override
    public void onResume() {
        super.onResume();
        checkVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        checkVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        checkVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        checkVisible();
    }

    private void checkVisible() {
        boolean visible = isResumed() && getUserVisibleHint() && !isHidden() && getView() != null;
        if (visible == mVisible) {
            return;
        }
        mVisible = visible;
        if (visible && !mFirstVisibleDone) {
            mFirstVisibleDone = true;
            onFragmentFirstVisible();
        }
        onFragmentVisibleChanged(visible);
    }

    /** Called once, the first time the fragment is shown to the user. */
    protected void onFragmentFirstVisible() {
    }

    protected void onFragmentVisibleChanged(boolean isVisible) {
    }

    /** True until the first load has ended. */
    protected boolean isFirstVisible() {
        return mFirstVisible;
    }

    // ---- views

    public View getContentView() {
        return mContentView;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return mSwipeRefreshLayout;
    }

    public void setSwipeRefreshEnable(boolean enable) {
        mSwipeRefreshLayout.setEnabled(enable);
    }

    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        mSwipeRefreshLayout.setOnRefreshListener(listener);
    }

    public void showSwipeRefresh() {
        mSwipeRefreshLayout.setRefreshing(true);
    }

    public void hideSwipeRefresh() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    public void setAdapter(BaseRvAdapter adapter) {
        mAdapter = adapter;
        mRecyclerView.setAdapter(adapter);
    }

    public void addHeaderView(View header) {
        if (mAdapter != null) {
            mAdapter.addHeaderView(header);
        }
    }

    public void setRefreshMode(RefreshMode mode) {
        mRefreshMode = mode;
    }

    public void setLoadMoreEnable(boolean enable) {
        mLoadMoreEnable = enable;
    }

    /** No more pages: load-more stops until it is enabled again. */
    protected void onLoadMoreFinished() {
        mLoadMoreEnable = false;
    }

    public void setPageLimit(int pageLimit) {
        mPageLimit = pageLimit;
    }

    public int getPageLimit() {
        return mPageLimit;
    }

    public int getPageIndex() {
        return mPageIndex;
    }

    public void showLoading() {
        if (mRefreshMode == RefreshMode.SWIPE) {
            showSwipeRefresh();
        } else if (mTempIndex == PAGE_START_INDEX) {
            mLoadingView.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoading() {
        mLoadingView.setVisibility(View.GONE);
        hideSwipeRefresh();
    }

    public void showContent() {
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
    }

    public void showErrorTip() {
        mTipView.setVisibility(View.VISIBLE);
    }

    public void hideTipView() {
        mTipView.setVisibility(View.GONE);
    }

    public boolean isNetworkEnable() {
        return getActivity() != null && DeviceUtil.isNetworkEnable(getActivity());
    }

    public void showToast(int resId) {
        ToastUtil.showToast(getActivity(), resId);
    }

    public void showToast(CharSequence text) {
        ToastUtil.showToast(getActivity(), text);
    }

    // ---- loading

    protected abstract ObjectRequest<T> getRequest(int pageIndex, int pageLimit);

    /** The rows of one page; by default the data itself when it is a list. */
    protected List<?> getListInvalidateContent(T data) {
        return data instanceof List ? (List<?>) data : null;
    }

    /** Shows one page: the first replaces the rows, later ones are appended. */
    @SuppressWarnings("unchecked")
    protected boolean invalidateContent(T data) {
        List<?> list = data == null ? null : getListInvalidateContent(data);
        if (list == null) {
            return false;
        }
        if (mAdapter != null) {
            if (mTempIndex == PAGE_START_INDEX) {
                mAdapter.setData(new java.util.ArrayList<>(list));
            } else {
                mAdapter.addData((List) list);
            }
        }
        mPageIndex = mTempIndex;
        if (list.size() < mPageLimit) {
            onLoadMoreFinished();
        }
        return true;
    }

    /** The refresh listener: loads the first page again with the swipe spinner. */
    @Override
    public void onRefresh() {
        setRefreshMode(RefreshMode.SWIPE);
        launchRefreshOnly();
    }

    public void doOnRetry() {
        launchRefreshOnly();
    }

    public void launchRefreshOnly() {
        launchFirstPage(0);
    }

    public void launchCacheAndRefresh() {
        launchFirstPage(1);
    }

    private void launchCacheOnly() {
        launchFirstPage(2);
    }

    /** Online: the cache, then the server; offline: the cache only. */
    public void launchCacheAndRefreshByNetworkStatus() {
        if (isNetworkEnable()) {
            launchCacheAndRefresh();
        } else {
            launchCacheOnly();
        }
    }

    private void launchFirstPage(int mode) {
        if (JoyHttp.getLauncher() == null) {
            return;
        }
        if (mTempIndex != PAGE_START_INDEX || !mLoading) {
            mPageIndexBeforeRefresh = mPageIndex;
        }
        mTempIndex = PAGE_START_INDEX;
        mPageIndex = PAGE_START_INDEX;
        ObjectRequest<T> request = getRequest(mTempIndex, mPageLimit);
        if (request == null) {
            return;
        }
        mRequest = request;
        Observable<T> observable = mode == 0 ? JoyHttp.getLauncher().launchRefreshOnly(request)
                : mode == 1 ? JoyHttp.getLauncher().launchCacheAndRefresh(request)
                : JoyHttp.getLauncher().launchCacheOnly(request);
        launch(observable);
    }

    private void launchLoadMore() {
        if (!mLoadMoreEnable || mLoading || JoyHttp.getLauncher() == null) {
            return;
        }
        mTempIndex = mPageIndex + 1;
        ObjectRequest<T> request = getRequest(mTempIndex, mPageLimit);
        if (request == null) {
            mTempIndex = mPageIndex;
            return;
        }
        mRequest = request;
        launch(JoyHttp.getLauncher().launchRefreshOnly(request));
    }

    private void launch(Observable<T> observable) {
        mLoading = true;
        hideTipView();
        showLoading();
        observable.compose(this.<T>bindUntilEvent(FragmentEvent.DESTROY_VIEW)).subscribe(new Action1<T>() {
            @Override
            public void call(T data) {
                boolean ok = invalidateContent(data);
                if (ok) {
                    mPageIndex = mTempIndex;
                    showContent();
                } else if (mTempIndex == PAGE_START_INDEX && isAdapterEmpty()) {
                    showErrorTip();
                }
            }
        }, new JoyErrorAction() {
            @Override
            public void call(JoyError error) {
                super.call(error);
                onLoadEnd();
                if (error.isCancelCaused()) {
                    return;
                }
                if (mTempIndex == PAGE_START_INDEX) {
                    mPageIndex = mPageIndexBeforeRefresh;
                    if (isAdapterEmpty()) {
                        showErrorTip();
                    } else {
                        showToast(R.string.joy_tip_load_failed);
                    }
                } else {
                    mTempIndex = mPageIndex;
                }
            }
        }, new rx.functions.Action0() {
            @Override
            public void call() {
                onLoadEnd();
            }
        });
    }

    private void onLoadEnd() {
        mLoading = false;
        hideLoading();
        mFirstVisible = false;
        mRefreshMode = RefreshMode.FRAME;
    }

    private boolean isAdapterEmpty() {
        return mAdapter == null || mAdapter.getData().isEmpty();
    }
}
