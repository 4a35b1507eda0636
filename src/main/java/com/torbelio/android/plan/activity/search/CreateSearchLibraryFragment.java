/*
 * Searches a plan library by keyword and lists the results in an XListView, fetching one page per
 * request. A refresh resets the page counter to 1 and replaces the list. A refresh comes from
 * activity creation, loadPlanList or a tap on the image. Load-more, by scrolling or by tapping,
 * fetches the page in mPage and appends it. Both go through doSearchPlanList, whose request code
 * picks the loading view on start and the handler on success. After each successful page mPage
 * advances, and a page of fewer than 10 items turns further loading off, while the screen switches
 * between list, spinner, empty-result and blank states.
 */
package com.torbelio.android.plan.activity.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.http.task.listener.QyerJsonListener;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.rentalor.view.Listview.XListView;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.aframe.QyerActionBarActivity;
import com.torbelio.android.plan.activity.aframe.QyerFragment;
import com.torbelio.android.plan.activity.main.PlanPreviewOtherActivity;
import com.torbelio.android.plan.adapter.main.PlanListOtherAdapter;
import com.torbelio.android.plan.bean.PlanLibrary;
import com.torbelio.android.plan.bean.SearchLibraryResult;
import com.torbelio.android.plan.httptask.httputils.PlanHttpUtil;

public class CreateSearchLibraryFragment extends QyerFragment {

	@BindView(R.id.xListView) XListView xListView;
	@BindView(R.id.pbLoading) ProgressBar pbLoadding;
	@BindView(R.id.ivTrip) ImageView ivTrip;
	@BindView(R.id.tvNoResult) TextView tvNoResult;
	private String mKeyword;
	private QyerActionBarActivity mParentActivity;
	/**
	 * Total count reported by the last refresh; zero selects the empty view.
	 */
	private long mPlanTotal;
	/**
	 * Next page to request, starting at 1 and advanced only after a successful result.
	 */
	private int mPage = 1;
	/**
	 * Request codes used both as the task id for executeHttpTask and to branch in the listener.
	 */
	public static final int HTTP_TASK_WHAT_FRESH_FOREGROUND = 2;
	public static final int HTTP_TASK_WHAT_PULL_LOAD_MORE = 4;
	private PlanListOtherAdapter mPlanListOtherAdapter = null;

	/**
	 * Restarts from page 1 without checking the keyword or aborting other tasks, unlike
	 * onRefreshListData.
	 */
	@OnClick(R.id.ivTrip) void refreshLoad() {
		mPage = 1;
		doSearchPlanList(HTTP_TASK_WHAT_FRESH_FOREGROUND, mPage);
	}

	@Override public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_list_other_plan, null);
		ButterKnife.bind(this, view);
		setFragmentContentView(view);
		mParentActivity = (QyerActionBarActivity) getActivity();
		// A keyword stored through loadPlanList before this point is searched now; with none
		// stored nothing is requested.
		onRefreshListData();
	}

	/**
	 * Empty input gives a blank view with the keyboard shown; otherwise a fresh search starts.
	 * Before the fragment has an activity, only the keyword is stored.
	 */
	public void loadPlanList(String keyword) {
		mKeyword = keyword;
		if (TextUtils.isEmpty(mKeyword)) {
			if (getActivity() != null) {
				showEmptyInputView();
			}
		} else {
			if (getActivity() != null) {
				onRefreshListData();
			}
		}
	}

	@Override protected void initContentView() {
		mPlanListOtherAdapter = new PlanListOtherAdapter(getActivity());
		xListView.setAdapter(mPlanListOtherAdapter);
		xListView.setPullRefreshEnable(false);
		// Pull-to-refresh is off, so onRefresh does nothing; both load-more callbacks return
		// whether a request was started.
		xListView.setXListViewListener(new XListView.IXListViewListener() {
			@Override public void onRefresh(boolean byAuto) {
			}

			@Override public boolean onAutoLoadMore() {
				return loadPlanForLoadMore(false);
			}

			@Override public boolean onManualLoadMore() {
				return loadPlanForLoadMore(true);
			}
		});

		mPlanListOtherAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
			@Override public void onItemViewClick(int position, View view) {
				onUmengEvent("planlibrary_search_results_otherplan");
				// position indexes the adapter's data list directly.
				final PlanLibrary.PlanEntity itemAt = mPlanListOtherAdapter.getData().get(position);
				PlanPreviewOtherActivity.startActivity(getActivity(), itemAt.toPlan());
			}
		});
	}

	@Override protected void initData() {
	}

	private void onHttpTaskSuccess4Refresh(SearchLibraryResult searchLibraryResult) {
		mPlanListOtherAdapter.clear();
		mPlanListOtherAdapter.setData(searchLibraryResult.getList());
		mPlanListOtherAdapter.notifyDataSetChanged();
		mPlanTotal = searchLibraryResult.getTotal();
		// The empty view follows the server's total, not the size of this page.
		if (mPlanTotal == 0) {
			showEmptyDataView();
		} else {
			showListView();
		}
		mPage++;
		xListView.stopLoadMore();
		// For example, a first page of 7 items turns load-more off, while exactly 10 keeps it on,
		// so a final full page leads to one more request.
		if (searchLibraryResult.getList().size() < 10) {
			xListView.setPullLoadEnable(false);
		} else {
			xListView.setPullLoadEnable(true);
		}
	}

	/**
	 * Appends the page; load-more is only ever turned off here, and comes back on only with the
	 * next refresh.
	 */
	private void onHttpTaskSuccess4LoadMore(SearchLibraryResult searchLibraryResult) {
		mPlanListOtherAdapter.addAll(searchLibraryResult.getList());
		mPlanListOtherAdapter.notifyDataSetChanged();
		mPage++;
		xListView.stopLoadMore();
		if (searchLibraryResult.getList().size() < 10) {
			xListView.setPullLoadEnable(false);
		}
	}

	private void onRefreshListData() {
		// Cancels outstanding requests before starting over from page 1; nothing is requested when
		// TextUtil.isEmptyTrim reports the keyword empty.
		abortAllHttpTask();
		mPage = 1;
		if (!TextUtil.isEmptyTrim(mKeyword)) {
			doSearchPlanList(HTTP_TASK_WHAT_FRESH_FOREGROUND, mPage);
		}
	}

	private void showListView() {
		showView(xListView);
		goneView(ivTrip);
		goneView(tvNoResult);
		goneView(pbLoadding);
	}

	/**
	 * Hides the keyboard while a refresh is loading.
	 */
	private void showLoadding() {
		showView(pbLoadding);
		goneView(ivTrip);
		goneView(tvNoResult);
		goneView(xListView);
		mParentActivity.hideSoftKeyboard(mParentActivity.getWindow().getDecorView());
	}

	/**
	 * Shows the empty-search image and message and brings up the keyboard.
	 */
	private void showEmptyDataView() {
		showImageView(ivTrip, R.drawable.ic_empty_search);
		showView(tvNoResult);
		goneView(xListView);
		goneView(pbLoadding);
		mParentActivity.showSoftKeyboard(mParentActivity.getWindow().getDecorView());
	}

	private void showEmptyInputView() {
		goneView(ivTrip);
		goneView(tvNoResult);
		goneView(xListView);
		goneView(pbLoadding);
		mParentActivity.showSoftKeyboard(mParentActivity.getWindow().getDecorView());
	}

	/**
	 * what decides behaviour at each stage: only a refresh shows the spinner, and the result is
	 * routed by it to replace or to append.
	 */
	private void doSearchPlanList(final int what, int page) {
		executeHttpTask(what, PlanHttpUtil.getOtherPlanBySearch(mKeyword, page), new QyerJsonListener<SearchLibraryResult>(SearchLibraryResult.class) {
			@Override public void onTaskPre() {
				super.onTaskPre();
				if (what == HTTP_TASK_WHAT_FRESH_FOREGROUND) {
					showLoadding();
				}
			}

			@Override public void onTaskResult(SearchLibraryResult searchLibraryResult) {
				switch (what) {
				case HTTP_TASK_WHAT_FRESH_FOREGROUND:
					onHttpTaskSuccess4Refresh(searchLibraryResult);
					break;
				case HTTP_TASK_WHAT_PULL_LOAD_MORE:
					onHttpTaskSuccess4LoadMore(searchLibraryResult);
					break;
				default:
					break;
				}

			}

			// Any failure stops the load-more footer and marks it failed, and for load-more that
			// is all. A failed refresh shows the empty view, but with the network off only while
			// the fragment still has its activity and view.
			@Override public void onTaskFailed(int errorType, String errorMsg) {
				xListView.stopLoadMore();
				xListView.setLoadMoreFailedView();
				if (what == HTTP_TASK_WHAT_PULL_LOAD_MORE) {
					return;
				}
				if (DeviceUtil.isNetworkDisable()) {
					if (getActivity() != null && getView() != null) {
						showEmptyDataView();
					}
				} else {
					showEmptyDataView();
				}
			}

		});
	}

	/**
	 * Returns false without requesting when the network is off, with a toast only for a manual
	 * trigger. Otherwise a pending refresh is aborted before the page in mPage is requested.
	 */
	protected boolean loadPlanForLoadMore(boolean isManual) {
		LogMgr.i("loadPlanForLoadMore=============================" + mPage + "  ;isManual:" + isManual);
		if (!DeviceUtil.isNetworkEnable()) {
			if (isManual) {
				showToast(R.string.error_no_network);
			}
			return false;
		}
		abortHttpTask(HTTP_TASK_WHAT_FRESH_FOREGROUND);
		doSearchPlanList(HTTP_TASK_WHAT_PULL_LOAD_MORE, mPage);
		return true;
	}
}
