/*
 * Adds swipe-to-refresh and paged load-more to the list-based HTTP frame activity. The content is
 * wrapped in a SwipeRefreshLayout before the parent frame wraps it, and the list is an XListView
 * whose load-more callbacks check the network first. Both flows share one HttpTask, and starting
 * either one aborts the other, so they never run together. A swipe refresh requests
 * mPageStartIndex and replaces the adapter data; load-more requests mCurrentPageIndex + 1 and
 * appends, advancing the counter only when a result arrives. Subclasses build the request for each
 * page in getXListViewHttpParams.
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
 * 注意在传入泛型的时候需要注意返回结果 result 的类型需要和 目前的adapter的item的类型保持一致
 * <p>
 * <br>QyerHttpFrameActivity<XXX> 这里的XXX是通过解析网络之后的最终类型
 * <br>List<XXX> 这个XXX指的是adapter中添加的对象
 */
public abstract class QyerHttpFrameXlvActivity<T> extends QyerHttpFrameLvActivity<T> implements SwipeRefreshLayout.OnRefreshListener {

	private SwipeRefreshLayout mSwipeRefreshLayout;
	private XListView mXListView;
	/**
	 * Set by each of the three caching entry points and never cleared in this class, so once
	 * caching has been requested, every later swipe-refresh result is saved through
	 * onFrameSaveCache.
	 */
	private boolean mSwipeRefreshNeedSaveCache;  //下拉刷新的缓存策略控制

	/******************************************************* 分页相关设置 **************************************************/
	private int mPageLimit=10;
	/**
	 * With a start index of 1 and a limit of 10, a refresh asks for page 1 and the first load-more
	 * asks for page 2.
	 */
	private int mPageStartIndex=1;

	private int mCurrentPageIndex=1;
	/**
	 * Only one task is tracked; a new request aborts and replaces the previous one.
	 */
	private HttpTask mHttpTask; //二次 下拉刷新 或者 上拉加载网络访问执行 会将上一次加载中的task进行取消

	@Override
	protected boolean executeFrameCache(Object... params) {
		mSwipeRefreshNeedSaveCache = true;
		return super.executeFrameCache(params);
	}

	@Override
	protected boolean executeFrameCacheAndRefresh(Object... params) {
		mSwipeRefreshNeedSaveCache = true;
		return super.executeFrameCacheAndRefresh(params);
	}

	@Override
	protected boolean executeFrameRefreshAndCache(Object... params) {
		mSwipeRefreshNeedSaveCache = true;
		return super.executeFrameRefreshAndCache(params);
	}

	@Override
	protected View inflateFrameView(View contentView) {
		mSwipeRefreshLayout = new SwipeRefreshLayout(this);
		mSwipeRefreshLayout.setId(R.id.sw);
		mSwipeRefreshLayout.addView(contentView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		// setRefreshing(false): despite its name, setSwipeRefreshEnable controls the spinner, not
		// whether swiping is allowed.
		setSwipeRefreshEnable(false);
		mSwipeRefreshLayout.setOnRefreshListener(this);
		return super.inflateFrameView(mSwipeRefreshLayout);
	}

	@Override
	protected ListView onCreateListView() {
		mXListView = ViewUtil.getCleanXListView(this, R.id.xlv);
		// Load-more starts off; invalidateXListView turns it on once a full page arrives.
		mXListView.setPullLoadEnable(false);
		mXListView.setScrollable4Pull(false);
		mXListView.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public boolean onAutoLoadMore() {
				boolean canLoadMore = DeviceUtil.isNetworkEnable(); //网络状态判断
				if (canLoadMore) {
					startLoadMoreRefresh();
				}
				return canLoadMore;
			}

			@Override
			public boolean onManualLoadMore() {
				boolean canLoadMore = DeviceUtil.isNetworkEnable();
				if (canLoadMore) {
					startLoadMoreRefresh();
				} else {
					showToast(R.string.error_no_network);
				}
				return canLoadMore;
			}

			@Override
			public void onRefresh(boolean isAutoRefresh) { //下拉刷新
			}
		});
		return mXListView;
	}

	@Override
	public void onPause() {
		super.onPause();
		// The request in flight is abandoned only when the activity is finishing, not on an
		// ordinary pause.
		if (isFinishing()) {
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
		super.showLoading();
	}

	protected void setPageLimit(int limit) {
		this.mPageLimit = limit;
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

	/**
	 * 当前加载的页码
	 */
	protected int getCurrentPageIndex() {
		return mCurrentPageIndex;
	}

	protected void setLoadMoreEnable(boolean enable) {
		mXListView.setPullLoadEnable(enable);
	}

	protected boolean isLoadMoreEnable() {
		return mXListView.isPullLoadEnable();
	}

	protected void setSwipeRefreshEnable(boolean enable) {
		if (mSwipeRefreshLayout != null) {
			mSwipeRefreshLayout.setRefreshing(enable);
		}
	}

	protected void setColorSchemeRes(int... colorResIds) {
		if (mSwipeRefreshLayout != null) {
			mSwipeRefreshLayout.setColorSchemeResources(colorResIds);
		}
	}

	/******************************************************* 下拉刷新 **************************************************/

	protected void executeSwipeRefresh() {
		startSwipeRefresh();
	}

	@Override
	protected boolean isHttpTaskRefreshing() {
		// Covers both flows, since swipe refresh and load-more share mHttpTask.
		return mHttpTask != null && mHttpTask.isRunning();
	}

	protected void abortSwipeRefresh() {
		if (isHttpTaskRefreshing()) {
			mHttpTask.abort();
		}
		if (mHttpTask != null) {
			mHttpTask = null;
		}
		setSwipeRefreshEnable(false);
	}

	private void abortLoadMoreRefresh() {
		// Same as abortSwipeRefresh except that it stops the list footer instead of the spinner.
		// Because the task is shared, it also cancels a running swipe refresh.
		if (isHttpTaskRefreshing()) {
			mHttpTask.abort();
		}
		if (mHttpTask != null) {
			mHttpTask = null;
		}
		if (mXListView != null) {
			mXListView.stopLoadMore();
		}
	}

	@Override
	public void onRefresh() {
		if (DeviceUtil.isNetworkEnable()) {
			startSwipeRefresh(); //开始 下拉刷新
		} else {
			showToast(R.string.error_no_network);
		}
	}

	@Override
	protected boolean onInterceptCacheRefreshStart(boolean needRefresh) {
		// Takes over the refresh that follows a cache load when a refresh is wanted and the
		// network is up, and returns true; otherwise it starts nothing and returns false.
		if (needRefresh && DeviceUtil.isNetworkEnable()) {
			startSwipeRefresh();
			return true;
		} else {
			return false;
		}
	}

	private void startSwipeRefresh() {
		abortLoadMoreRefresh(); //执行下拉刷新 取消 上拉加载
		// The counter resets before the request. For example, after pages 1 to 3 have loaded, a
		// refresh asks for page 1 again.
		mCurrentPageIndex = mPageStartIndex;
		HttpFrameParams httpParams = getXListViewHttpParams(mCurrentPageIndex, mPageLimit);
		mHttpTask = new HttpTask(httpParams.params);
		mHttpTask.setListener(new SwipeRefreshHttpTaskListener(httpParams.clazz)); //这里是返回结果的 解析
		mHttpTask.execute();// 发送请求
	}

	protected void onSwipeRefreshResult(T result) {
		// An empty first page hides the list and shows the empty-state tip in its place.
		if (invalidateContent(result)) {
			hideContentDisable();
			showContent();
		} else {
			hideContent();
			showContentDisable();
		}
	}
	@Override
	protected boolean invalidateContent(T result) {
		List<?> list = getListOnInvalidateContent(result);
		invalidateXListView(list, false);//刷新模式，替换数据
		return !CollectionUtil.isEmpty(list);
	}

	protected void onSwipeRefreshFailed(int errorCode, String errorMsg) {
		showToast(R.string.error_failed_try);
	}

	/******************************************************* 加载更多 **************************************************/

	private void startLoadMoreRefresh() {
		abortSwipeRefresh();
		LogMgr.i( " startLoadMoreRefresh  mCurrentPageIndex:======" + mCurrentPageIndex);
		// The counter is not advanced here; if the request fails, the next attempt asks for the
		// same page again.
		HttpFrameParams httpParams = getXListViewHttpParams(mCurrentPageIndex + 1, mPageLimit);
		mHttpTask = new HttpTask(httpParams.params);
		mHttpTask.setListener(new LoadMoreHttpTaskListener(httpParams.clazz));
		mHttpTask.execute();
	}

	protected void onLoadMoreRefreshPre() {
		// Called from the load-more listener's onTaskPre, so the swipe spinner is off while more
		// items load.
		setSwipeRefreshEnable(false);
	}

	protected void onLoadMoreRefreshResult(T result) {
		invalidateXListView(getListOnInvalidateContent(result), true);
		if (mXListView == null) {
			return;
		}
		mXListView.stopLoadMore();
	}

	protected void onLoadMoreRefreshFailed(int errorCode, String errorMsg) {
		showToast(R.string.error_failed_try);
		if (mXListView == null) {
			return;
		}
		mXListView.stopLoadMore();
	}

	/******************************************************* 抽象方法 **************************************************/
	/**
	 * 构建分页请求参数
	 *
	 * @param pageIndex 请求的页码
	 * @param pageLimit 每页条数
	 */
	protected abstract HttpFrameParams getXListViewHttpParams(int pageIndex, int pageLimit);

	/******************************************************* 辅助 **************************************************/

	protected void invalidateXListView(final List<?> data, final boolean isLoadMore) {
		ExAdapter adapter = getExAdapter();
		if (adapter == null) {
			return;
		}
		if (isLoadMore) {
			adapter.addAll(data);
			adapter.notifyDataSetChanged();
			// A full page means more may follow: with a limit of 10, 10 items enable load-more and
			// 7 disable it. Each appended page advances mCurrentPageIndex by one, even an empty
			// one.
			if (CollectionUtil.size(data) >= mPageLimit) {
				mXListView.setPullLoadEnable(true); //判断开放可以下拉加载更多
			} else {
				mXListView.setPullLoadEnable(false);
			}
			++mCurrentPageIndex; //加载更多的情况下进行去累计加载页面+1
		} else {
			adapter.setData(data);  //手动刷新的时候直接进行数据当前进行赋值
			adapter.notifyDataSetChanged();
			// After a refresh the counter returns to the start page, so the next load-more asks
			// for the start page plus one.
			if (CollectionUtil.isEmpty(data)) {
				mXListView.setPullLoadEnable(false);
			} else if (CollectionUtil.size(data) >= mPageLimit) {
				mXListView.setPullLoadEnable(true);
			} else {
				mXListView.setPullLoadEnable(false);
			}
			mCurrentPageIndex = mPageStartIndex;
		}
		if (mXListView.isPullLoadEnable()) {
			mXListView.stopRefresh();
		}
	}

	/******************************************************* LoadMore **************************************************/
	private final class LoadMoreHttpTaskListener extends QyerJsonListener<T> {

		/**
		 * The parse class comes from the subclass's HttpFrameParams. No abort handler is needed,
		 * because abortLoadMoreRefresh stops the footer itself.
		 */
		public LoadMoreHttpTaskListener(Class<?> clazz) {
			super(clazz);
		}

		@Override
		public void onTaskPre() {
			onLoadMoreRefreshPre();
		}

		//返回结果之后
		@Override
		public void onTaskResult(T result) {
			onLoadMoreRefreshResult(result);
		}

		@Override
		public void onTaskFailed(int errorCode, String errorMsg) {
			onLoadMoreRefreshFailed(errorCode, errorMsg);
		}
	}

	/****************************************************** SwipeRefresh ***********************************************/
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
			// The spinner is cleared only after the result has been applied to the list.
			onSwipeRefreshResult(result);
			setSwipeRefreshEnable(false);
		}

		@Override
		public boolean onTaskSaveCache(QyerResponse<T> response) {
			// Results are saved through the frame's cache hook only after a caching entry point
			// has run; otherwise the listener's default decides.
			if (mSwipeRefreshNeedSaveCache) {
				return onFrameSaveCache(response);
			} else {
				return super.onTaskSaveCache(response);
			}
		}

		@Override
		public void onTaskFailed(int errorCode, String errorMsg) {
			onSwipeRefreshFailed(errorCode, errorMsg);
			setSwipeRefreshEnable(false);
		}

		@Override
		public void onTaskAbort() {
			// An abort, such as one caused by starting a load-more, also clears the spinner.
			setSwipeRefreshEnable(false);
		}
	}
}
