package com.torbelio.android.plan.activity.aframe;

import com.rentalor.http.params.HttpFrameParams;
import com.rentalor.http.task.listener.QyerJsonListener;
import com.rentalor.http.task.listener.QyerResponse;

/**
 * Fragment whose page shows the result of one frame request. The subclass builds the request in
 * getHttpParamsOnFrameExecute and shows a result in invalidateContent; this class runs the
 * request (from the network, from the kept reply, or both) and switches between the loading,
 * content, empty and failed states, which the subclass draws.
 */
public abstract class QyerHttpFrameFragment<T> extends QyerFragment {

    private static final int HTTP_TASK_FRAME_REFRESH = Integer.MAX_VALUE;
    private static final int HTTP_TASK_FRAME_CACHE = Integer.MAX_VALUE - 1;

    /**
     * Set while the kept reply put content on the page, so a later refresh keeps it on failure.
     */
    private boolean mFrameCacheShown;

    /**
     * Whether the last frame request used the kept reply (any cache mode), so a retry keeps it too.
     */
    private boolean mFrameNeedCache;

    // ===================frame请求===========================================

    /**
     * Loads from the network; the reply is not kept.
     */
    protected boolean executeFrameRefresh(Object... params) {
        return startFrameRefresh(false, params);
    }

    /**
     * Loads the reply kept by an earlier RefreshAndCache/CacheAndRefresh; without one the page
     * shows the failed state.
     */
    protected boolean executeFrameCache(Object... params) {
        return startFrameCache(false, params);
    }

    /**
     * Shows the kept reply first, then loads from the network and keeps the new reply.
     */
    protected boolean executeFrameCacheAndRefresh(Object... params) {
        return startFrameCache(true, params);
    }

    /**
     * Loads from the network and keeps the reply for later cache loads.
     */
    protected boolean executeFrameRefreshAndCache(Object... params) {
        return startFrameRefresh(true, params);
    }

    private boolean startFrameRefresh(boolean needCache, Object[] params) {
        HttpFrameParams frameParams = getHttpParamsOnFrameExecute(params);
        if (frameParams == null || frameParams.params == null) {
            return false;
        }
        if (needCache) {
            ensureCacheKey(frameParams);
        }
        mFrameNeedCache = needCache;
        mFrameCacheShown = false;
        return executeHttpTask(HTTP_TASK_FRAME_REFRESH, frameParams.params,
                new FrameRefreshListener(frameParams.clazz, needCache, false));
    }

    private boolean startFrameCache(boolean needRefresh, Object[] params) {
        HttpFrameParams frameParams = getHttpParamsOnFrameExecute(params);
        if (frameParams == null || frameParams.params == null) {
            return false;
        }
        ensureCacheKey(frameParams);
        mFrameNeedCache = true;
        mFrameCacheShown = false;
        return executeHttpTaskCache(HTTP_TASK_FRAME_CACHE, frameParams.params,
                new FrameCacheListener(frameParams.clazz, needRefresh, params));
    }

    /**
     * Requests without their own cache key are kept under their URL and parameters.
     */
    private void ensureCacheKey(HttpFrameParams frameParams) {
        if (frameParams.params.getCacheKey() == null) {
            frameParams.params.setCacheKey(frameParams.params.toString());
        }
    }

    /**
     * Runs after the kept reply was tried in CacheAndRefresh mode. Returning true means the
     * subclass started the refresh itself; otherwise this class starts it.
     *
     * @param needRefresh true when the kept reply put content on the page
     */
    protected boolean onInterceptCacheRefreshStart(boolean needRefresh) {
        return false;
    }

    protected boolean isFrameNeedCache() {
        return mFrameNeedCache;
    }

    /**
     * Whether a network reply is kept; by default only a successful one.
     */
    protected boolean onFrameSaveCache(QyerResponse<T> response) {
        return response != null && response.isSuccess();
    }

    protected boolean isHttpTaskRefreshing() {
        return isHttpTaskRunning(HTTP_TASK_FRAME_REFRESH);
    }

    // ===================状态切换===========================================

    private void onFrameRefreshPre() {
        hideContent();
        hideContentDisable();
        hideFailed();
        showLoading();
    }

    /**
     * Shows the result: content when invalidateContent reports some, the empty state otherwise.
     */
    protected void switchContentOnFrameRefresh(T result) {
        hideLoading();
        hideFailed();
        if (invalidateContent(result)) {
            hideContentDisable();
            showContent();
        } else {
            mFrameCacheShown = false;
            hideContent();
            showContentDisable();
        }
    }

    protected void switchFailedOnFrameRefresh(int errorCode, String errorMsg) {
        hideLoading();
        hideContent();
        hideContentDisable();
        showFailed(errorCode, errorMsg);
    }

    // ===================抽象方法===========================================

    protected abstract HttpFrameParams getHttpParamsOnFrameExecute(Object... params);

    /**
     * Puts the result on the page; returns false when it holds nothing to show.
     */
    protected abstract boolean invalidateContent(T result);

    protected abstract void showLoading();

    protected abstract void hideLoading();

    protected abstract void showContent();

    protected abstract void hideContent();

    protected abstract void showContentDisable();

    protected abstract void hideContentDisable();

    protected abstract void showFailed(int errorCode, String errorMsg);

    protected abstract void hideFailed();

    // ===================监听===========================================

    private class FrameRefreshListener extends QyerJsonListener<T> {

        private final boolean mNeedCache;
        /**
         * A background refresh over content from the kept reply: no loading state, and a failure
         * leaves that content on the page.
         */
        private final boolean mBackground;

        FrameRefreshListener(Class<?> clazz, boolean needCache, boolean background) {
            super(clazz);
            mNeedCache = needCache;
            mBackground = background;
        }

        @Override
        public void onTaskPre() {
            if (!mBackground) {
                onFrameRefreshPre();
            }
        }

        @Override
        public boolean onTaskSaveCache(QyerResponse<T> response) {
            return mNeedCache && onFrameSaveCache(response);
        }

        @Override
        public void onTaskResult(T result) {
            switchContentOnFrameRefresh(result);
        }

        @Override
        public void onTaskFailed(int errorCode, String errorMsg) {
            if (mBackground && mFrameCacheShown) {
                hideLoading();
            } else {
                switchFailedOnFrameRefresh(errorCode, errorMsg);
            }
        }
    }

    private class FrameCacheListener extends QyerJsonListener<T> {

        private final boolean mNeedRefresh;
        private final Object[] mParams;

        FrameCacheListener(Class<?> clazz, boolean needRefresh, Object[] params) {
            super(clazz);
            mNeedRefresh = needRefresh;
            mParams = params;
        }

        @Override
        public void onTaskPre() {
            onFrameRefreshPre();
        }

        @Override
        public void onTaskResult(T result) {
            mFrameCacheShown = true;
            switchContentOnFrameRefresh(result);
            startRefreshAfterCache();
        }

        @Override
        public void onTaskFailed(int errorCode, String errorMsg) {
            if (mNeedRefresh) {
                startRefreshAfterCache();
            } else {
                switchFailedOnFrameRefresh(errorCode, errorMsg);
            }
        }

        private void startRefreshAfterCache() {
            if (!mNeedRefresh || isActivityFinishing()) {
                return;
            }
            boolean hasCache = mFrameCacheShown;
            if (onInterceptCacheRefreshStart(hasCache)) {
                return;
            }
            HttpFrameParams frameParams = getHttpParamsOnFrameExecute(mParams);
            if (frameParams == null || frameParams.params == null) {
                if (!hasCache) {
                    switchFailedOnFrameRefresh(-1, "");
                }
                return;
            }
            ensureCacheKey(frameParams);
            executeHttpTask(HTTP_TASK_FRAME_REFRESH, frameParams.params,
                    new FrameRefreshListener(frameParams.clazz, true, hasCache));
        }
    }
}
