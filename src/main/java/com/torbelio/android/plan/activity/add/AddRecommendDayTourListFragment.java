/*
 * Lists the recommended day tours for a plan, day and city, with pull-to-refresh and separate
 * list, empty and network-error panels. Arguments from instantiate give the three ids, executeData
 * fetches the tours, and its callbacks pick which panel shows and stop the spinner. A tap on a
 * tour opens the detail activity with that tour's title, the plan id and its stop list.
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
import com.torbelio.android.plan.adapter.add.AddRecommendDayTourAdapter;
import com.torbelio.android.plan.bean.DayTour;
import com.torbelio.android.plan.bean.EventInfo;
import com.torbelio.android.plan.httptask.httputils.CommonHttpUtil;

import java.util.ArrayList;
import java.util.List;

public class AddRecommendDayTourListFragment extends QyerFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.rv)
    RecyclerView      mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rlEmptyStatus)
    View              mRlEmptyStatus;
    @BindView(R.id.rlNetStatus)
    View              mRlNetStatus;
    @BindView(R.id.ivNetStatus)
    ImageView         mIvNetStatus;
    @BindView(R.id.ivEmptyStatus)
    ImageView         mIvEmptyStatus;
    private AddRecommendDayTourAdapter mAdapter;
    private String                             mCityId;
    private String                             mPlanId;
    /**
     * These three ids come from the arguments and are sent unchanged with each list request.
     */
    private String                             mOneDayId;

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setFragmentContentView(R.layout.fragment_add_recommend);
        // The empty panel is shown right after the first request starts. The callbacks then switch
        // to the list panel or the error panel.
        refreshData();
        showEmptyView();
    }

    @Override
    protected void initData() {
        // The keys must match the ones instantiate writes. filterNull is applied to each value
        // read.
        mCityId = TextUtil.filterNull(getArguments().getString("city_id"));
        mOneDayId = TextUtil.filterNull(getArguments().getString("oneday_id"));
        mPlanId = TextUtil.filterNull(getArguments().getString("plan_id"));
        mAdapter = new AddRecommendDayTourAdapter(getActivity());
        mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View v) {
                DayTour dayTour = mAdapter.getData().get(position);
                onUmengEvent("daytour_daytourdetail");
                // The cast needs getPoilist to return an ArrayList; any other List type throws
                // ClassCastException here.
                AddRecommendDayTourDetailActivity.startActivity(getActivity(), dayTour.getTitle(), mPlanId, (ArrayList<EventInfo>) (dayTour.getPoilist()));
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
        // Tapping the network-error image retries with a visible spinner.
        mIvNetStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshData();
            }
        });
    }

    /**
     * A swipe shows the spinner itself, so a refresh only needs to fetch.
     */
    @Override public void onRefresh() {
        executeData();
    }

    private void executeData() {
        // The ids go in plan, day, city order to getDayTourList.
        executeHttpTask(0, CommonHttpUtil.getDayTourList(mPlanId, mOneDayId, mCityId), new QyerJsonListener<List<DayTour>>(DayTour.class) {

            @Override public void onTaskResult(List<DayTour> data) {
                mAdapter.setData(data);
                mAdapter.notifyDataSetChanged();
                // A null or empty result shows the empty panel, even though the adapter was just
                // given that result.
                if (CollectionUtil.isEmpty(data)) {
                    showEmptyView();
                } else {
                    showRecyclerView();
                }
                dismissLoading();
            }

            @Override
            public void onTaskFailed(int errorType, String errorMsg) {
                showToast(R.string.error_failed_try);
                // On failure, the adapter keeps its previous tours, but the error panel hides
                // them.
                showFaildView();
                dismissLoading();
            }

            private void dismissLoading() {
                // The only loading indicator here is the swipe spinner, so stopping it ends
                // loading on both paths.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void refreshData() {
        // Posting runs setRefreshing on the view's queue, so the spinner turns on once the view is
        // ready, not during this call.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });
        // setRefreshing does not call the refresh listener, so the fetch is started directly.
        onRefresh();
    }

    /**
     * Each of the three panel methods shows exactly one of list, empty and error and hides the
     * other two.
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
     * Stores the ids under the keys that initData reads. Fragment.instantiate then creates the
     * fragment with that bundle as its arguments.
     */
    public static AddRecommendDayTourListFragment instantiate(FragmentActivity context, String planId, String oneDayId, String cityId) {
        Bundle bundle = new Bundle();
        bundle.putString("plan_id", planId);
        bundle.putString("oneday_id", oneDayId);
        bundle.putString("city_id", cityId);
        return (AddRecommendDayTourListFragment) Fragment.instantiate(context,
                AddRecommendDayTourListFragment.class.getName(), bundle);
    }
}
