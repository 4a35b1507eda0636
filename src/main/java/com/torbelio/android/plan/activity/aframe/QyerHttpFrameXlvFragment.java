/*
 * Shows HTTP results page by page in an XListView wrapped in a SwipeRefreshLayout. A swipe refresh
 * reloads from the start page, and an auto or manual load more asks for the page after the current
 * one. Both paths share one HttpTask field, so starting either aborts whatever request is in
 * flight. Subclasses build each page's request in getXListViewHttpParams, and returning null
 * cancels that load. invalidateXListView either replaces or appends adapter data, enables load
 * more only after a full page arrives, and keeps the current page index in step.
 */
package com.torbelio.android.plan.activity.aframe;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.http.params.HttpFrameParams;
import com.rentalor.http.task.HttpTask;
import com.rentalor.http.task.listener.QyerJsonListener;
import com.rentalor.http.task.listener.QyerResponse;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.Listview.XListView;
import com.torbelio.android.plan.R;

import java.util.List;

/**
 * 支持数据库缓存的加载更多上下拉的xlistview
 */
public abstract class QyerHttpFrameXlvFragment<T> extends QyerHttpFrameLvFragment<T> implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Created in inflateFrameView and null before then, which is why the methods that use it check
     * for null.
     */
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private XListView          mXListView;

    /**
     * The single in-flight request, used by both swipe refresh and load more; each path aborts the
     * other before it starts.
     */
    private HttpTask           mHttpTask;
    /**
     * Page size; a page returning fewer items than this turns load more off.
     */
    private int                mPageLimit             = 10;
    private int                mPageStartIndex        = 1;
    /**
     * Last page shown; load more requests this plus one, and the value only moves forward once a
     * page has been applied.
     */
    private int                mCurrentPageIndex      = 1;
    /**
     * Set by the cache-backed execute variants so that swipe-refresh responses are saved through
     * onFrameSaveCache; the shown code never sets it back to false.
     */
    private boolean            mSwipeRefreshNeedSaveCache;
    //无数据时是否显示空内容视图
    private boolean            isAllowShowDisableContent =true;

    @Override
    protected boolean executeFrameCache(Object... info) {
        // The same flag is set before each of the three cache-aware execute variants delegates to
        // the superclass.
        mSwipeRefreshNeedSaveCache = true;
        return super.executeFrameCache(info);
    }

    @Override
    protected boolean executeFrameCacheAndRefresh(Object... info) {
        mSwipeRefreshNeedSaveCache = true;
        return super.executeFrameCacheAndRefresh(info);
    }

    @Override
    protected boolean executeFrameRefreshAndCache(Object... info) {
        mSwipeRefreshNeedSaveCache = true;
        return super.executeFrameRefreshAndCache(info);
    }

    protected void setContentSwipeRefreshLayout() {
        // The XListView built below becomes the fragment content.
        setFragmentContentView(onCreateListView());
    }

    @Override
    protected View inflateFrameView(View contentView) {
        // Wraps the given content in a full-size SwipeRefreshLayout with this fragment as its
        // refresh listener, and passes the wrapper to the superclass in place of the raw content.
        mSwipeRefreshLayout = new SwipeRefreshLayout(getActivity());
        mSwipeRefreshLayout.setId(R.id.sw);
        mSwipeRefreshLayout.addView(contentView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        return super.inflateFrameView(mSwipeRefreshLayout);
    }

    @Override
    protected ListView onCreateListView() {
        mXListView = ViewUtil.getCleanXListView(getActivity(), R.id.xlv);
        // Load more starts off and is turned on only by invalidateXListView once a full page has
        // been shown.
        mXListView.setPullLoadEnable(false);
        mXListView.setScrollable4Pull(false);
        mXListView.setXListViewListener(new XListView.IXListViewListener() {

            @Override
            public void onRefresh(final boolean isOverScroll) {
            }

            @Override
            public boolean onAutoLoadMore() {
                // When offline, auto load more skips quietly; the returned flag tells XListView
                // whether a load started.
                boolean isNetworkEnable = DeviceUtil.isNetworkEnable();
                if (isNetworkEnable) {
                    startLoadMoreRefresh();
                }
                return isNetworkEnable;
            }

            @Override
            public boolean onManualLoadMore() {
                // Unlike auto load more, a manual request made while offline shows a no-network
                // toast.
                boolean isNetworkEnable = DeviceUtil.isNetworkEnable();
                if (isNetworkEnable) {
                    startLoadMoreRefresh();
                } else {
                    showToast(R.string.error_no_network);
                }
                return isNetworkEnable;
            }

        });
        return mXListView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Requests are aborted and indicators stopped only when the activity is finishing, so an
        // ordinary pause leaves a request running.
        if (isActivityFinishing()) {
            abortSwipeRefresh();
            abortLoadMoreRefresh();
        }
    }

    @Override
    protected XListView getListView() {
        return mXListView;
    }

    protected SwipeRefreshLayout getSwipeRefreshLayout() {
        return mSwipeRefreshLayout;
    }

    @Override
    protected void showLoading() {
        // Loading is shown with the swipe spinner instead of a separate loading view.
        setSwipeRefreshEnable(true);
    }

    protected void setPageLimit(final int pageLimit) {
        mPageLimit = pageLimit;
    }

    protected int getPageLimit() {
        return mPageLimit;
    }

    protected void setPageStartIndex(final int pageStartIndex) {
        mPageStartIndex = pageStartIndex;
    }

    protected int getPageStartIndex() {
        return mPageStartIndex;
    }

    protected int getCurrentPageIndex() {
        return mCurrentPageIndex;
    }

    protected void setLoadMoreEnable(final boolean enable) {
        mXListView.setPullLoadEnable(enable);
    }

    protected boolean isLoadMoreEnable() {
        return mXListView.isPullLoadEnable();
    }

    protected void setSwipeRefreshEnable(final boolean enable) {
        if (mSwipeRefreshLayout != null) {
            if (enable) {
                // setRefreshing is posted to the view rather than called directly, so it runs
                // later on the view's message queue.
                mSwipeRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        mSwipeRefreshLayout.setRefreshing(true);
                    }
                });
            } else {
                mSwipeRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                });
            }
        }
    }

    protected void setColorSchemeRes(int... colorResIds) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setColorSchemeResources(colorResIds);
        }
    }

    /**
     * Hook run right after the spinner is turned on when a swipe request starts; it does nothing
     * by default.
     */
    public void onSwipeLoadPre(){
    }

    protected void executeSwipeRefresh() {
        startSwipeRefresh();
    }

    protected boolean isHttpTaskRefreshing() {
        // True for either kind of request, because both store their task in mHttpTask.
        return mHttpTask != null && mHttpTask.isRunning();
    }

    protected void abortSwipeRefresh() {
        if (isHttpTaskRefreshing()) {
            mHttpTask.abort();
        }
        // The field is cleared even when the task has already finished, so isHttpTaskRefreshing
        // reports false afterwards.
        mHttpTask = null;
        setSwipeRefreshEnable(false);
    }

    /**
     * Counterpart of abortSwipeRefresh that stops the load-more footer instead of the spinner.
     */
    private void abortLoadMoreRefresh() {
        if (isHttpTaskRefreshing()) {
            mHttpTask.abort();
        }
        if (mXListView != null) {
            mXListView.stopLoadMore();
        }
        mHttpTask = null;
    }

    @Override
    public void onRefresh() {
        // Called by the swipe gesture; when offline it hides the spinner that the gesture showed
        // and shows a no-network toast.
        boolean isNetworkEnable = DeviceUtil.isNetworkEnable();
        if (isNetworkEnable) {
            startSwipeRefresh();
        } else {
            setSwipeRefreshEnable(false);
            showToast(R.string.error_no_network);
        }
    }

    @Override
    protected boolean onInterceptCacheRefreshStart(boolean isDatabaseCacheEmpty) {
        // When the database cache is empty and the network is available, this loads the first page
        // and returns true to take over the start; otherwise it returns false and the superclass
        // goes on.
        if (isDatabaseCacheEmpty && DeviceUtil.isNetworkEnable()) {
            startSwipeRefresh();
            return true;
        }
        return false;
    }

    private void startSwipeRefresh() {
        // Any load-more request is cancelled first, so only the first-page request runs.
        abortLoadMoreRefresh();
        // Example: with the defaults, page 1 is requested with a limit of 10.
        mCurrentPageIndex = mPageStartIndex;
        HttpFrameParams httpFrameParams = getXListViewHttpParams(mCurrentPageIndex, mPageLimit);
        if (httpFrameParams == null) {
            // Null params mean the subclass has nothing to request, so the spinner is cleared and
            // no task is started.
            abortSwipeRefresh();
            return;
        }
        mHttpTask = new HttpTask(httpFrameParams.params);
        mHttpTask.setListener(new SwipeRefreshHttpTaskListener(httpFrameParams.clazz));
        mHttpTask.execute();
    }

    /**
     * Turns the spinner on at start and off on result, failure or abort, and passes results to
     * onSwipeRefreshResult.
     */
    private final class SwipeRefreshHttpTaskListener extends QyerJsonListener<T> {

        public SwipeRefreshHttpTaskListener(Class<?> clazz) {
            super(clazz);
        }

        @Override
        public void onTaskPre() {
            setSwipeRefreshEnable(true);
            onSwipeLoadPre();
        }

        @Override
        public void onTaskResult(final T t) {

            onSwipeRefreshResult(t);
            setSwipeRefreshEnable(false);
        }

        @Override
        public boolean onTaskSaveCache(QyerResponse<T> response) {
            // Responses are saved through the frame cache only after a cache-backed execute has
            // run; otherwise QyerJsonListener's default saving applies.
            if (mSwipeRefreshNeedSaveCache) {
                return onFrameSaveCache(response);
            } else {
                return super.onTaskSaveCache(response);
            }
        }

        @Override
        public void onTaskFailed(final int errorCode, final String errorMsg) {
            onSwipeRefreshFailed(errorCode, errorMsg);
            setSwipeRefreshEnable(false);
        }

        @Override
        public void onTaskAbort() {
            setSwipeRefreshEnable(false);
        }
    }

    protected void onSwipeRefreshResult(final T t) {
        // invalidateContent fills the adapter and reports whether the list was non-empty; on an
        // empty list the content is hidden, and the disabled view appears only if allowed.
        if (invalidateContent(t)) {
            hideContentDisable();
            showContent();
        } else {
            hideContent();
            if (isAllowShowDisableContent){
                showContentDisable();
            }
        }
    }

    @Override
    protected boolean invalidateContent(final T t) {
        List<?> list = getListOnInvalidateContent(t);
        // false selects replace mode, which also resets the page index to the start page.
        invalidateXListView(list, false);
        return !CollectionUtil.isEmpty(list);
    }

    protected void onSwipeRefreshFailed(final int errorCode, final String errorMsg) {
        setSwipeRefreshEnable(false);
        showToast(R.string.error_failed_try);

        // The disabled view is shown only when the adapter holds no items, so a failed refresh
        // leaves earlier results visible.
        if (getExAdapter().getCount() == 0&& isAllowShowDisableContent) {
            showContentDisable();
        }
    }

    private void startLoadMoreRefresh() {

        // Aborting the swipe request also hides its spinner before the next page is requested.
        abortSwipeRefresh();

        LogMgr.i(" startLoadMoreRefresh  mCurrentPageIndex:======" + mCurrentPageIndex);

        // Example: after page 1 has been shown, page 2 is requested; the index is raised only when
        // the page is applied, so a failed load retries the same page.
        HttpFrameParams httpFrameParams = getXListViewHttpParams(mCurrentPageIndex + 1, mPageLimit);
        if (httpFrameParams == null) {
            abortLoadMoreRefresh();
            return;
        }
        mHttpTask = new HttpTask(httpFrameParams.params);
        mHttpTask.setListener(new LoadMoreHttpTaskListener(httpFrameParams.clazz));
        mHttpTask.execute();
    }

    /**
     * This listener keeps QyerJsonListener's default cache saving and abort handling.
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
        public void onTaskResult(final T t) {
            onLoadMoreRefreshResult(t);
        }

        @Override
        public void onTaskFailed(final int errorCode, final String errorMsg) {
            onLoadMoreRefreshFailed(errorCode, errorMsg);
        }
    }

    protected void onLoadMoreRefreshPre() {
        setSwipeRefreshEnable(false);
    }

    protected void onLoadMoreRefreshResult(final T t) {
        // The new page is appended, then the load-more footer is stopped.
        invalidateXListView(getListOnInvalidateContent(t), true);
        if (mXListView == null) {
            return;
        }
        mXListView.stopLoadMore();
    }

    protected void onLoadMoreRefreshFailed(final int errorCode, final String errorMsg) {
        showToast(R.string.error_failed_try);
        if (mXListView == null) {
            return;
        }
        mXListView.stopLoadMore();
    }

    /**
     * 刷新数据
     */
    protected void invalidateXListView(final List<?> otherPageDatas, final boolean isLoadMore) {
        ExAdapter exAdapter = getExAdapter();
        // With no adapter, nothing is applied and the page index is left unchanged.
        if (exAdapter == null) {
            return;
        }
        if (isLoadMore) {
            exAdapter.addAll(otherPageDatas);
            exAdapter.notifyDataSetChanged();
            // Load more stays on only when a full page came back and user pull loading is allowed;
            // example: with a limit of 10, 10 items keep it on, while 7 turn it off.
            if (!(CollectionUtil.size(otherPageDatas) < mPageLimit || !getListView().getAllowUserPullLoad())) {
                mXListView.setPullLoadEnable(true);
            } else {
                mXListView.setPullLoadEnable(false);
            }
            // Example: after page 2 has been appended, the index becomes 2, so the next load more
            // asks for page 3.
            mCurrentPageIndex++;
        } else {
            exAdapter.setData(otherPageDatas);
            exAdapter.notifyDataSetChanged();
            // An empty first page always turns load more off.
            if (CollectionUtil.isEmpty(otherPageDatas)) {
                mXListView.setPullLoadEnable(false);
            } else if (!(CollectionUtil.size(otherPageDatas) < mPageLimit || !getListView().getAllowUserPullLoad())) {
                mXListView.setPullLoadEnable(true);
            } else {
                mXListView.setPullLoadEnable(false);
            }
            // A replace always resets the index, so the next load more asks for the page after the
            // start page.
            mCurrentPageIndex = mPageStartIndex;
        }
        if (mXListView.isPullLoadEnable()) {
            mXListView.stopRefresh();
        }
    }

    public void setAllowShowDisableContent(boolean allowShowDisableContent) {
        // When false, empty or failed swipe results hide the content without showing the disabled
        // view.
        isAllowShowDisableContent = allowShowDisableContent;
    }

    /**
     * Builds the request for the given page and size; returning null cancels that load.
     */
    protected abstract HttpFrameParams getXListViewHttpParams(final int pageIndex, final int pageLimit);
}
