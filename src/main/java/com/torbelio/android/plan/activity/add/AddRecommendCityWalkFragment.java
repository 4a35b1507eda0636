/*
 * Lists recommended city walks for one city and opens a walk's URL in DealDetailWebActivity when
 * its row is clicked. The city id arrives in the "city_id" argument that instantiate sets, and
 * each load or swipe-to-refresh requests getCityWalkList for it. The result decides which single
 * one of three views is visible: the list, the empty state or the network-failure state.
 */
package com.torbelio.android.plan.activity.add;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.http.task.listener.QyerJsonListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.aframe.QyerFragment;
import com.torbelio.android.plan.activity.common.DealDetailWebActivity;
import com.torbelio.android.plan.adapter.add.AddRecommendCityWalkAdapter;
import com.torbelio.android.plan.bean.CityWalk;
import com.torbelio.android.plan.httptask.httputils.CommonHttpUtil;

import java.util.List;

/**
 * Function: 推荐 City Walk
 */
public class AddRecommendCityWalkFragment extends QyerFragment implements SwipeRefreshLayout.OnRefreshListener {

	@BindView(R.id.rv)
	RecyclerView			mRecyclerView;
	@BindView(R.id.swipeRefreshLayout)
	SwipeRefreshLayout		mSwipeRefreshLayout;
	@BindView(R.id.rlEmptyStatus)
	View					mRlEmptyStatus;
	@BindView(R.id.rlNetStatus)
	View					mRlNetStatus;
	@BindView(R.id.ivNetStatus)
	ImageView				mIvNetStatus;
	@BindView(R.id.ivEmptyStatus)
	ImageView				mIvEmptyStatus;

	private String			mCityId;
	private AddRecommendCityWalkAdapter	mAdapter;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setFragmentContentView(R.layout.fragment_add_recommend);
		// The first load starts here. The empty state is shown until the response switches to the
		// list or the failure view.
		refreshData();
		showEmptyView();
	}

	@Override
	protected void initData() {
		// Requires arguments, as set by instantiate; null arguments throw here.
		mCityId = TextUtil.filterNull(getArguments().getString("city_id"));

		mAdapter = new AddRecommendCityWalkAdapter(getActivity());
		mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
			@Override
			public void onItemViewClick(int position, View view) {
				// position indexes the adapter's current data list.
				CityWalk cityWalk = mAdapter.getData().get(position);
				onUmengEvent("citywalk_citywalkdetail");
				DealDetailWebActivity.startActivity(getActivity(), cityWalk.getUrl());
			}
		});
	}

	@Override
	protected void initContentView() {
		mIvNetStatus.setImageResource(R.drawable.ic_net_error);
		mIvEmptyStatus.setImageResource(R.drawable.ic_poi_recommend_empty);

		mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		mRecyclerView.setAdapter(mAdapter);
		mSwipeRefreshLayout.setOnRefreshListener(this);
		mSwipeRefreshLayout.setColorSchemeResources(R.color.toolbar_bg);
	}

	@Override
	public void onRefresh() {
		executeData();
	}

	/** 加载数据 */
	private void executeData() {
		executeHttpTask(0, CommonHttpUtil.getCityWalkList(mCityId), new QyerJsonListener<List<CityWalk>>(CityWalk.class) {

			@Override
			public void onTaskResult(List<CityWalk> cityWalks) {
				mAdapter.setData(cityWalks);
				mAdapter.notifyDataSetChanged();
				// The adapter takes the result even when it is null or empty; either case shows
				// the empty state.
				if (CollectionUtil.isEmpty(cityWalks)) {
					showEmptyView();
				} else {
					showRecyclerView();
				}
				dismissLoading();
			}

			@Override
			public void onTaskFailed(int errCode, String errMsg) {
				// On failure, the earlier rows stay in the adapter, but only the network-failure
				// view is shown.
				showToast(R.string.error_failed_try);
				showFaildView();
				dismissLoading();
			}

			private void dismissLoading() {
				// Stops the swipe spinner after both success and failure.
				mSwipeRefreshLayout.setRefreshing(false);

			}
		});
	}

	/** 刷新数据 */
	private void refreshData() {
		// 手动调用下 触发显示拉下追踪
		mSwipeRefreshLayout.post(new Runnable() {
			@Override
			public void run() {
				// Posted to the view's queue, so the spinner starts after the current pass, while
				// the request below starts at once.
				mSwipeRefreshLayout.setRefreshing(true);
			}
		});
		// Setting refreshing from code does not call the OnRefreshListener, so the load is started
		// directly.
		onRefresh();
	}

	/**
	 * Each of the three show methods makes one state visible and hides the other two.
	 */
	private void showFaildView() {
		showView(mRlNetStatus);
		hideView(mRlEmptyStatus);
		hideView(mRecyclerView);
	}

	private void showEmptyView() {
		showView(mRlEmptyStatus);
		hideView(mRlNetStatus);
		hideView(mRecyclerView);
	}

	private void showRecyclerView() {
		showView(mRecyclerView);
		hideView(mRlNetStatus);
		hideView(mRlEmptyStatus);
	}

	/**
	 * Builds the fragment with its required "city_id" argument; the key must match the one read in
	 * initData.
	 */
	public static AddRecommendCityWalkFragment instantiate(FragmentActivity activity, String cityId) {
		Bundle args = new Bundle();
		args.putString("city_id", cityId);
		return (AddRecommendCityWalkFragment) Fragment.instantiate(activity, AddRecommendCityWalkFragment.class.getName(), args);
	}
}
