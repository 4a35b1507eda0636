/*
 * Themed-tour tab for a city: it fetches that city's theme list and shows it in a RecyclerView
 * with pull-to-refresh. Exactly one of three panels is shown at a time (list, empty or network
 * error), chosen by the show* helpers from the request outcome. City and plan ids come from the
 * arguments built by instantiate. Tapping a theme opens AddRecommendThemeDetailActivity with its
 * title, its id and this plan id.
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
import com.torbelio.android.plan.adapter.add.AddRecommendThemeAdapter;
import com.torbelio.android.plan.bean.CityTheme;
import com.torbelio.android.plan.httptask.httputils.CommonHttpUtil;

import java.util.List;

public class AddRecommendThemeFragment extends QyerFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.rlEmptyStatus)
    View mRlEmptyStatus;
    @BindView(R.id.rlNetStatus)
    View mRlNetStatus;
    @BindView(R.id.ivNetStatus)
    ImageView mIvNetStatus;
    @BindView(R.id.ivEmptyStatus)
    ImageView mIvEmptyStatus;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private String mCityId;
    private String mPlanId;
    private AddRecommendThemeAdapter mAdapter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // refreshData uses mSwipeRefreshLayout, so the content view is set up before it.
        setFragmentContentView(R.layout.fragment_add_recommend);

        refreshData();
        // The empty panel shows until onTaskResult or onTaskFailed switches panels.
        showEmptyView();
    }

    @Override
    protected void initData() {
        // The keys match those written by instantiate; missing values are passed through
        // filterNull.
        mCityId = TextUtil.filterNull(getArguments().getString("city_id"));
        mPlanId = TextUtil.filterNull(getArguments().getString("plan_id"));

        mAdapter = new AddRecommendThemeAdapter(getActivity());
        mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View view) {
                // The position indexes the adapter's current data, which is replaced on each
                // successful load.
                CityTheme data = mAdapter.getData().get(position);
                onUmengEvent("themetou_themetourdetail");
                AddRecommendThemeDetailActivity.startActivity(getActivity(), data.getTitle(), data.getId(), mPlanId);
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

    private void executeData() {
        // Request id 0 fetches the city's themes and parses them as a list of CityTheme.
        executeHttpTask(0, CommonHttpUtil.getCityThemeList(mCityId), new QyerJsonListener<List<CityTheme>>(CityTheme.class) {

            @Override
            public void onTaskResult(List<CityTheme> beanList) {
                // The adapter is updated even for an empty result, so a refresh that returns
                // nothing clears the old rows. The empty panel is then shown instead of the list.
                mAdapter.setData(beanList);
                mAdapter.notifyDataSetChanged();
                if (CollectionUtil.isEmpty(beanList)) {
                    showEmptyView();
                } else {
                    showRecyclerView();
                }
                dismissLoading();
            }

            @Override
            public void onTaskFailed(int errType, String errMsg) {
                // On failure the adapter keeps its previous rows but hides them behind the network
                // error panel.
                showToast(R.string.error_failed_try);
                showFaildView();
                dismissLoading();
            }

            // Both outcomes stop the spinner, so it cannot stay on after either result.
            private void dismissLoading() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void refreshData() {
        // setRefreshing is posted so that it runs after the layout pass and the spinner actually
        // appears on first load.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });
        // Setting refreshing from code does not fire the refresh listener, so the load is started
        // here directly.
        onRefresh();
    }

    /**
     * Each show* helper makes one panel visible and hides the other two.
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
     * The bundle keys match initData. Note the (cityId, planId) order, unlike the day-tour
     * factory.
     */
    public static AddRecommendThemeFragment instantiate(FragmentActivity activity, String cityId, String planId) {

        Bundle bundle = new Bundle();
        bundle.putString("city_id", cityId);
        bundle.putString("plan_id", planId);

        AddRecommendThemeFragment fragment = (AddRecommendThemeFragment) Fragment.instantiate(activity,
                AddRecommendThemeFragment.class.getName(), bundle);
        return fragment;
    }

}
