/*
 * Runs a paged list screen built from one inflated layout: a swipe-to-refresh container around an
 * XListView, plus a floating action button. Pulling down requests the start page and replaces the
 * adapter's rows, while reaching the list bottom requests the next page and appends to them. Both
 * kinds of request share the single mHttpTask field, and each start aborts whatever is running
 * first. Subclasses build each page's request in getXListViewHttpParams, and invalidateXListView
 * moves the page counter and enables load-more only while returned pages are full. The execute*
 * overrides set a flag that decides whether swipe-refresh results are saved through
 * onFrameSaveCache.
 */
package com.torbelio.android.plan.activity.aframe;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.HeaderViewListAdapter;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.http.params.HttpFrameParams;
import com.rentalor.http.task.HttpTask;
import com.rentalor.http.task.listener.QyerJsonListener;
import com.rentalor.http.task.listener.QyerResponse;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.rentalor.view.ExSwipeRefreshLayout;
import com.rentalor.view.Listview.XListView;
import com.rentalor.view.fab.FloatingActionButton;
import com.torbelio.android.plan.R;

import java.util.List;

/**
 * T is the parsed response type; getListOnInvalidateContent casts it straight to a List, so
 * subclasses whose response wraps the list must override that method.
 */
public abstract class QyerHttpFrameXlvFabFragment<T> extends QyerHttpFrameVFragment<T> implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Holds whichever task is active, swipe refresh or load more; starting either kind aborts and
     * replaces this one.
     */
    private HttpTask mHttpTask;//刷新任务

    private ExSwipeRefreshLayout mSwipeRefreshLayout;

    private XListView mXListView;

    private FloatingActionButton mFloatingActionButton;

    /**
     * Full-page threshold: a page with at least this many items keeps load-more on, e.g. 10 items
     * with limit 10 enables it and 7 items disables it.
     */
    private int mPageLimit = 10;// 分页大小 默认10条

    private int mPageStartIndex = 1;// 默认起始页为第1页

    /**
     * Reset to the start index by a refresh and advanced by one after each appended page;
     * load-more always asks for this value plus one, e.g. start 1, refresh gives 1, the next load
     * requests 2 and a result makes this 2.
     */
    private int mCurrentPageIndex = 1;// 当前页码

    // 是否需要应用数据缓存的方式， 只针对下拉刷新
    private boolean mSwipeRefreshNeedSaveCache = false;

    //////////////////////////////////////////////////////////

    /**
     * 是否需要应用数据缓存的方式， 针对刷新请求
     */
    @Override
    protected boolean executeFrameCache(Object... params) {
        // Read only by SwipeRefreshHttpTaskListener.onTaskSaveCache; the three cache variants set
        // it to true and plain executeFrameRefresh sets it back to false.
        mSwipeRefreshNeedSaveCache = true;
        return super.executeFrameCache(params);
    }

    /**
     * 是否需要应用数据缓存的方式， 针对刷新请求
     */
    @Override
    protected boolean executeFrameCacheAndRefresh(Object... params) {
        mSwipeRefreshNeedSaveCache = true;
        return super.executeFrameCacheAndRefresh(params);
    }

    /**
     * 是否需要应用数据缓存的方式， 针对刷新请求
     */
    @Override
    protected boolean executeFrameRefreshAndCache(Object... params) {
        mSwipeRefreshNeedSaveCache = true;
        return super.executeFrameRefreshAndCache(params);
    }

    /**
     * 是否需要应用数据缓存的方式， 针对刷新请求
     */
    @Override
    protected boolean executeFrameRefresh(Object... params) {
        mSwipeRefreshNeedSaveCache = false;
        return super.executeFrameRefresh(params);
    }

    //////////////////////////////////////////////////////////

    /**
     * 修改设置内容View，需要在此设置下拉控件与XlistView
     */
    protected void setContentSwipeRefreshLayout() {
        // Must run before any list method, since the view fields are only assigned in
        // onCreateSwipeRefreshLayout and setLoadMoreEnable, isLoadMoreEnable and
        // invalidateXListView use the list view without a null check.
        setFragmentContentView(onCreateSwipeRefreshLayout());
    }

    protected ExSwipeRefreshLayout onCreateSwipeRefreshLayout() {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.base_xlvfab, null);
        mSwipeRefreshLayout = (ExSwipeRefreshLayout) v.findViewById(R.id.swipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setRefreshing(false);

        mXListView = (XListView) v.findViewById(R.id.xListView);
        mFloatingActionButton = (FloatingActionButton) v.findViewById(R.id.floatingActionButton);

        // Load-more stays off until invalidateXListView sees a full first page.
        mXListView.setPullLoadEnable(false);// 默认不支持上拉查看更多
        mXListView.setScrollable4Pull(false);//按下才能拉出刷新
        mXListView.setXListViewListener(new XListView.IXListViewListener() {

            @Override
            public boolean onAutoLoadMore() {
                // The automatic trigger stays silent offline and returns false, while the manual
                // trigger below also shows a no-network toast.
                if (DeviceUtil.isNetworkEnable()) {
                    startLoadMoreRefresh();
                    return true;
                }
                return false;
            }

            @Override
            public boolean onManualLoadMore() {
                if (DeviceUtil.isNetworkEnable()) {
                    startLoadMoreRefresh();
                    return true;
                }
                showToast(R.string.error_no_network);
                return false;
            }

            // Left empty because pull-down refresh comes from the swipe layout's onRefresh, not
            // from the list view.
            @Override
            public void onRefresh(boolean scrollNewToHead) {

            }
        });
        return mSwipeRefreshLayout;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Requests are only aborted when the activity is finishing, so an ordinary pause leaves a
        // running request alive.
        if (isActivityFinishing()) {
            abortSwipeRefresh();
            abortLoadMoreRefresh();
        }
    }

    protected XListView getListView() {
        return mXListView;
    }

    protected FloatingActionButton getFloatingActionButton() {
        return mFloatingActionButton;
    }

    protected SwipeRefreshLayout getSwipeRefreshLayout() {
        return mSwipeRefreshLayout;
    }

    @Override
    protected void showContent() {
        // hideContent is empty, so the list is never hidden; only the empty-page view is toggled
        // around it.
        showView(mXListView);
    }

    @Override
    protected void showContentDisable() {
        super.showContentDisable();
    }

    /**
     * 取消加载View
     */
    @Override
    protected void hideLoading() {
        super.hideLoading();
    }

    protected void setPageLimit(int pageLimit) {
        this.mPageLimit = pageLimit;
    }

    protected int getPageLimit() {
        return mPageLimit;
    }

    protected void setPageStartIndex(int startIndex) {
        this.mPageStartIndex = startIndex;
    }

    protected int getPageStartIndex() {
        return mPageStartIndex;
    }

    protected int getCurrentPageIndex() {
        return mCurrentPageIndex;
    }

    protected void setLoadMoreEnable(boolean isLoadMoreEnable) {
        mXListView.setPullLoadEnable(isLoadMoreEnable);
    }

    protected boolean isLoadMoreEnable() {
        return mXListView.isPullLoadEnable();
    }

    /**
     * Despite the name, this toggles the refreshing spinner, not whether pulling down is allowed.
     */
    protected void setSwipeRefreshEnable(boolean isEnable) {
        if (this.mSwipeRefreshLayout != null) {
            this.mSwipeRefreshLayout.setRefreshing(isEnable);
        }
    }

    protected void setColorSchemeRes(int... colorResIds) {
        if (this.mSwipeRefreshLayout != null) {
            this.mSwipeRefreshLayout.setColorSchemeResources(colorResIds);
        }
    }

    ////////////////////////////////////////////////////////////////////

    @Override
    protected void showLoading() {
        // 下拉列表是菊花
    }

    @Override
    protected void hideContent() {

    }

    protected void executeSwipeRefresh() {
        startSwipeRefresh();
    }

    protected boolean isHttpTaskRefreshing() {
        // True for either kind of running request, since both are kept in mHttpTask.
        return mHttpTask != null && mHttpTask.isRunning();
    }

    protected void abortSwipeRefresh() {
        if (isHttpTaskRefreshing()) {
            mHttpTask.abort();
        }
        mHttpTask = null;
        // The spinner is turned off here directly because an abort may not reach onTaskAbort.
        setSwipeRefreshEnable(false);//可能直接调用abort不回调FrameAsyncListener的onTaskAbort方法
    }

    private void abortLoadMoreRefresh() {
        if (isHttpTaskRefreshing()) {
            mHttpTask.abort();
        }
        mHttpTask = null;
        if (mXListView != null) {
            this.mXListView.stopLoadMore();//可能直接调用abort不回调FrameAsyncListener的onTaskAbort方法
        }
    }

    ///////////////////////////下拉刷新/////////////////////////////////

    @Override
    public void onRefresh() {
        if (DeviceUtil.isNetworkEnable()) {
            startSwipeRefresh();
        } else {
            // Offline, the spinner started by the pull gesture is stopped and the user is told
            // why.
            abortSwipeRefresh();
            showToast(R.string.error_no_network);
        }
    }

    @Override
    protected boolean onInterceptCacheRefreshStart(boolean hasCache) {
        // With cached data present and network up, a swipe refresh is started and true is
        // returned; otherwise false leaves the refresh to the caller.
        if (hasCache && DeviceUtil.isNetworkEnable()) {
            startSwipeRefresh();
            return true;
        }
        return false;
    }

    /**
     * 刷新异步任务 调用前必须先检查网络状态
     */
    private void startSwipeRefresh() {
        // Stops any page load and its footer first, so the shared task field only ever tracks this
        // refresh.
        abortLoadMoreRefresh();

        // The index is reset before building the request, so the request always targets the start
        // page.
        mCurrentPageIndex = mPageStartIndex;
        HttpFrameParams params = getXListViewHttpParams(mCurrentPageIndex, mPageLimit);
        mHttpTask = new HttpTask(params.params);
        mHttpTask.setListener(new SwipeRefreshHttpTaskListener(params.clazz));
        mHttpTask.execute();
    }

    private final class SwipeRefreshHttpTaskListener extends QyerJsonListener<T> {

        public SwipeRefreshHttpTaskListener(Class<?> clazz) {
            super(clazz);
        }

        @Override
        public void onTaskPre() {
            setSwipeRefreshEnable(true);
        }

        @Override
        public void onTaskResult(T result) {
            // The result is applied to the list before the spinner is hidden.
            onSwipeRefreshResult(result);
            setSwipeRefreshEnable(false);
        }

        @Override
        public boolean onTaskSaveCache(QyerResponse<T> result) {
            // 通过带缓存的方式发起刷新时交给页面保存缓存
            if (mSwipeRefreshNeedSaveCache) {
                // Only refreshes started through a cache variant hand the response to the page's
                // own cache saving.
                return onFrameSaveCache(result);
            }
            return super.onTaskSaveCache(result);
        }

        @Override
        public void onTaskFailed(int errCode, String errMsg) {
            onSwipeRefreshFailed(errCode, errMsg);
            setSwipeRefreshEnable(false);
        }

        @Override
        public void onTaskAbort() {
            setSwipeRefreshEnable(false);
        }

    }

    ////////////////////////////////////////////////////////////////////

    protected void onSwipeRefreshResult(T result) {
        // invalidateContent both fills the adapter and reports whether the list was non-empty,
        // choosing content view or empty view.
        if (invalidateContent(result)) {
            hideContentDisable();//取消空页面内容View
            showContent();//显示内容View
        } else {
            hideContent();//隐藏内容View
            showContentDisable();//显示空页面内容View
        }
    }

    @Override
    protected boolean invalidateContent(T result) {
        List<?> list = getListOnInvalidateContent(result);
        // An empty list is still set on the adapter, clearing rows left from an earlier load.
        invalidateXListView(list, false);
        return !CollectionUtil.isEmpty(list);
    }

    protected void onSwipeRefreshFailed(int errCode, String errMsg) {
        if (TextUtil.isEmpty(errMsg)) {
            showToast(R.string.error_failed_try);
        } else {
            showToast(errMsg);
        }
    }

    ///////////////////////////加载多页/////////////////////////////////

    private void startLoadMoreRefresh() {
        // Aborting the refresh also hides its spinner, so only the load-more footer shows
        // progress.
        abortSwipeRefresh();

        LogMgr.i(" startLoadMoreRefresh  mCurrentPageIndex:======" + mCurrentPageIndex);
        // mCurrentPageIndex is not changed here; it advances only when a page arrives, so a failed
        // load retries the same page number next time.
        HttpFrameParams params = getXListViewHttpParams(mCurrentPageIndex + 1, mPageLimit);
        mHttpTask = new HttpTask(params.params);
        mHttpTask.setListener(new LoadMoreHttpTaskListener(params.clazz));
        mHttpTask.execute();
    }

    /**
     * There is no onTaskAbort override; abortLoadMoreRefresh stops the footer itself.
     */
    private final class LoadMoreHttpTaskListener extends QyerJsonListener<T> {

        public LoadMoreHttpTaskListener(Class<?> clazz) {
            super(clazz);
        }

        @Override
        public void onTaskPre() {
            onLoadMoreRefreshPre();
        }

        @Override
        public void onTaskResult(T result) {
            onLoadMoreRefreshResult(result);
        }

        @Override
        public void onTaskFailed(int errCode, String errMsg) {
            onLoadMoreRefreshFailed(errCode, errMsg);
        }

    }

    protected abstract HttpFrameParams getXListViewHttpParams(int pageIndex, int pageSize);

    ////////////////////////////////////////////////////////////////////

    protected void onLoadMoreRefreshPre() {
        // 禁用刷新控件下拉刷新
        setSwipeRefreshEnable(false);
    }

    protected void onLoadMoreRefreshResult(T result) {
        // If the adapter or list is null nothing is appended and the page index stays put, but the
        // footer below is still stopped.
        invalidateXListView(getListOnInvalidateContent(result), true);
        if (this.mXListView == null) {
            return;
        }
        this.mXListView.stopLoadMore();
    }

    protected void onLoadMoreRefreshFailed(int errCode, String errMsg) {
        // 不要显示服务器返回的错误信息
        showToast(R.string.error_failed_try);
        // The toast is shown first, so the user still sees it even when the list view is gone.
        if (this.mXListView == null) {
            return;
        }
        this.mXListView.stopLoadMore();
    }

    ////////////////////////////////////////////////////////////////////

    /**
     * 给ListView设置数据
     *
     * @param isLoadMore true：分页加载之后的数据， false：刷新之后或首次得到的数据
     */
    protected void invalidateXListView(List<?> list, boolean isLoadMore) {
        // Found through getExAdapter, which unwraps header and footer wrapping.
        ExAdapter adapter = getExAdapter();
        if (adapter == null) {
            return;
        }
        if (list == null) {
            return;
        }
        if (isLoadMore) {
            adapter.addAll(list);
            adapter.notifyDataSetChanged();
            int pageSize = CollectionUtil.size(list);
            // A short page means the server has no more, e.g. 4 items with limit 10 turns
            // load-more off and calls onStopLoadMore.
            if (pageSize >= mPageLimit) {
                mXListView.setPullLoadEnable(true);
            } else {
                mXListView.setPullLoadEnable(false);
                onStopLoadMore();
            }
            // Counts the page just appended, so the next load asks for the following page.
            mCurrentPageIndex++;
        } else {
            adapter.setData(list);
            adapter.notifyDataSetChanged();
            if (CollectionUtil.isEmpty(list)) {
                mXListView.setPullLoadEnable(false);
            } else if (CollectionUtil.size(list) >= mPageLimit) {
                mXListView.setPullLoadEnable(true);
            } else {
                mXListView.setPullLoadEnable(false);
                onStopLoadMore();
            }
            // A replacing load always puts the counter back to the start page.
            mCurrentPageIndex = mPageStartIndex;
        }
        // stopRefresh is only called while load-more is enabled.
        if (mXListView.isPullLoadEnable()) {
            mXListView.stopRefresh();
        }
    }

    protected List<?> getListOnInvalidateContent(T result) {
        // Default assumes the parsed result is itself the list.
        return (List<?>) result;
    }

    protected ExAdapter<?> getExAdapter() {
        if (getListView() == null || getListView().getAdapter() == null) {
            return null;
        }
        // Adding header or footer views wraps the adapter in HeaderViewListAdapter, so the wrapped
        // ExAdapter is returned instead.
        if (getListView().getAdapter() instanceof HeaderViewListAdapter) {
            return (ExAdapter<?>) ((HeaderViewListAdapter) getListView().getAdapter()).getWrappedAdapter();
        }
        return (ExAdapter<?>) getListView().getAdapter();
    }

    ///////////////////////////////////////////////////////////////

    public void onStopLoadMore() {
    }
}
