/*
 * Runs a paged keyword search for plans and lists the results, switching between the list, a
 * progress bar, an empty-state image and a no-result text. A keyword from setSearchKeyword or a
 * tap on the retry image starts task 2, which replaces the list with page 1; loading more at the
 * list end starts task 4, which appends the page in thisPage. Both increment thisPage on success,
 * and a page with fewer than 10 plans turns load-more off.
 */
package com.torbelio.android.plan.activity.create;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.util.DeviceUtil;
import com.rentalor.util.LogUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.Listview.XListView;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.PlanBaseFragment;
import com.torbelio.android.plan.activity.main.SearchPlanActivity;
import com.torbelio.android.plan.adapter.main.PlanListOtherAdapter;
import com.torbelio.android.plan.httptask.request.PlanRequestFactory;
import com.torbelio.android.plan.httptask.response.PlanResponse;
import com.torbelio.android.plan.parser.PlanResponseParser;

public class CreateSearchLibraryFragment extends PlanBaseFragment {

	@Bind(R.id.xListView)
	XListView xListView;
	@Bind(R.id.pbLoading)
	ProgressBar pbLoadding;
	@Bind(R.id.ivTrip)
	ImageView ivTrip;
	@Bind(R.id.tvNoResult)
	TextView tvNoResult;

	private String keyword;
	/**
	 * Next page to request; reset to 1 before each first-page load and incremented after each
	 * successful page.
	 */
	private int thisPage = 1;
	/**
	 * Total reported for the latest first-page load; zero shows the empty view.
	 */
	private int totalCount;

	@Override
	protected final void hideTitleBar() {
		baseActivity.getTitleView().setVisibility(View.GONE);
	}

	@OnClick(R.id.ivTrip)
	void refreshLoad() {
		thisPage = 1;
		requestPlans(2, thisPage);
	}

	PlanListOtherAdapter adapter = null;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The layout is inflated and bound here, then reloadFirstPage requests page 1 if a keyword
		// was set before the fragment was attached.
		View root = getActivity().getLayoutInflater().inflate(R.layout.fragment_list_other_plan, null);
		ButterKnife.bind(this, root);
		super.initView(root);
		reloadFirstPage();
	}

	public final void setSearchKeyword(String keyword){
		this.keyword = keyword;
		// An empty keyword hides all four views and asks the host to reset its search; both
		// branches do nothing while the fragment is detached.
		if(TextUtils.isEmpty(keyword)){
			if(getActivity()!=null){
				ViewUtil.goneView(ivTrip);
				ViewUtil.goneView(tvNoResult);
				ViewUtil.goneView(xListView);
				ViewUtil.goneView(pbLoadding);
				((SearchPlanActivity) getActivity()).resetSearch();
			}
		}else{
			if(getActivity()!=null){
				reloadFirstPage();
			}
		}
	}
	@Override
	protected final void onPrepareData() {
	}
	@Override
	protected final void setupListView() {
		getActivity();
		adapter = new PlanListOtherAdapter();
		xListView.setAdapter(adapter);
		xListView.setPullRefreshEnable(false);
		xListView.setXListViewListener(new LibraryLoadMoreListener(this));
		adapter.setOnItemViewClickListener(new LibraryItemClickListener(this));
	}

	@Override
	public void onHttpTaskPre(int taskId) {
		super.onHttpTaskPre(taskId);
		switch (taskId) {
		case 2:
			ViewUtil.showView(pbLoadding);
			ViewUtil.goneView(ivTrip);
			ViewUtil.goneView(tvNoResult);
			ViewUtil.goneView(xListView);
			((SearchPlanActivity) getActivity()).refreshTitle();
			break;
		default:
			break;
		}
	}

	@Override
	public Object onHttpTaskResponse(int taskId, String response) {
		return PlanResponseParser.parse(response);
	}

	@Override
	public void onHttpTaskSuccess(int taskId, Object result) {
		super.onHttpTaskSuccess(taskId, result);
		switch (taskId) {
		case 2:
			final PlanResponse resPlans = (PlanResponse) result;
			adapter.clear();
			adapter.setData(resPlans.getPlanList());
			adapter.notifyDataSetChanged();
			
			totalCount = (int) resPlans.getTotal();
			if (totalCount == 0) {
				showEmptyView();
			} else {
				ViewUtil.showView(xListView);
				ViewUtil.goneView(ivTrip);
				ViewUtil.goneView(tvNoResult);
				ViewUtil.goneView(pbLoadding);
				((SearchPlanActivity) getActivity()).refreshTitle();
			}
			// Example: after page 1 loads thisPage becomes 2, so the next load-more requests page
			// 2.
			thisPage++;
			
			xListView.stopLoadMore();
			// Fewer than 10 plans is taken as the last page.
			if(resPlans.getPlanList().size()<10){
				xListView.setPullLoadEnable(false);
			}else{
				xListView.setPullLoadEnable(true);
			}
			
			break;
		case 4:
			PlanResponse resPlans2 = (PlanResponse) result;
			adapter.addAll(resPlans2.getPlanList());
			adapter.notifyDataSetChanged();
			
			thisPage++;
			xListView.stopLoadMore();

			// Task 4 only turns load-more off; a full first page from task 2 turns it back on.
			if(resPlans2.getPlanList().size()<10){
				xListView.setPullLoadEnable(false);
			}
			break;
		default:
			break;
		}
	}

	private void reloadFirstPage() {
		resetLoadingState();
		thisPage = 1;
		if(!TextUtil.isEmpty(keyword)){
			requestPlans(2, thisPage);
		}
	}

	@Override
	public void onHttpTaskFailed(int taskId, int errorCode) {
		xListView.stopLoadMore();
		xListView.stopRefresh();

		// For a first-page load only: offline, or still attached with a view. Either shows the empty view.
		if(taskId == 2 && (!DeviceUtil.isNetworkConnected() || getActivity() != null && getView() != null)){
			showEmptyView();
		}
	}
	
	private void showEmptyView(){
		ViewUtil.showImageView(ivTrip, R.drawable.ic_empty_search);
		ViewUtil.showView(tvNoResult);
		ViewUtil.goneView(xListView);
		ViewUtil.goneView(pbLoadding);
	}

	private void requestPlans(int reqType, int currentPage) {
		sendRequest(reqType, PlanRequestFactory.buildPlanListRequest(keyword, currentPage));
	}

	/**
	 * Without network it returns false and shows a toast only for a manual pull, swallowing
	 * anything the toast throws. Otherwise it sets the footer to state 2 and requests the page in
	 * thisPage as task 4.
	 */
	protected final boolean loadMore(boolean isManual) {
		LogUtil.d("loadPlanForLoadMore=============================" + thisPage + "  ;isManual:" + isManual);
		if (!DeviceUtil.isNetworkAvailable()) {
			if (isManual) {
				try {
					ToastUtil.showToast(R.string.error_no_network);
				} catch (Throwable e) {
				}
			}
			return false;
		}
		if(loadMoreFooter!=null){
			loadMoreFooter.setState(2);
		}
		requestPlans(4, thisPage);

		return true;
	}
}
