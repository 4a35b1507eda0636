/*
 * Shows the hot-country list as a three-column grid, fetched once when the content view is built.
 * Tapping a country hands it to the host CreateDestActivity, which shows that country's cities.
 * The refresh spinner is turned on when the request starts and off when it succeeds or fails, and
 * a failure also shows the error message as a toast.
 */
package com.torbelio.android.plan.activity.create;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.rentalor.http.task.listener.QyerJsonListener;
import com.rentalor.http.task.listener.QyerResponse;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.aframe.QyerFragment;
import com.torbelio.android.plan.adapter.create.CountryAdapter;
import com.torbelio.android.plan.bean.Country;
import com.torbelio.android.plan.bean.Dest;
import com.torbelio.android.plan.httptask.httputils.CommonHttpUtil;
import com.torbelio.android.plan.view.DividerGridItemDecoration;

import java.util.List;

public class CountryFragment extends QyerFragment {

    public static CountryFragment newInstance() {
        CountryFragment countryFragment = new CountryFragment();
        Bundle bundle = new Bundle();
        countryFragment.setArguments(bundle);
        return countryFragment;
    }

    @BindView(R.id.recyclerview)
    EasyRecyclerView mRecyclerView;

    CountryAdapter mCountryAdapter;
    /**
     * Holds the hot list from the last successful response; it is only written, never read back in
     * this class.
     */
    private List<Country> mHotCountryList;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setFragmentContentView(R.layout.view_base_swiperefresh_recycler);

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initContentView() {

        mRecyclerView.setRefreshingColorResources(R.color.toolbar_bg);
        // The grid divider is configured for 3 columns to match the span count of the
        // GridLayoutManager below, and the two must change together.
        mRecyclerView.addItemDecoration(new DividerGridItemDecoration(3, 8, true));

        // The adapter is created inline here, so mCountryAdapter is null until this line runs.
        mRecyclerView.setAdapterWithProgress(mCountryAdapter = new CountryAdapter(getActivity()));

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        // The adapter supplies span sizes for a 3-column grid, so its extra views can use a
        // different width than the country cells.
        gridLayoutManager.setSpanSizeLookup(mCountryAdapter.obtainGridSpanSizeLookUp(3));
        mRecyclerView.setLayoutManager(gridLayoutManager);

        mCountryAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                /*展示城市fragment */

                final Country country = mCountryAdapter.getItem(position);
                ((CreateDestActivity) getActivity()).showCityFragment(country);
            }
        });
        // Loaded only here, with no pull-to-refresh or retry path in this fragment.
        doLoadCountryList();
    }

    private void doLoadCountryList() {

        executeHttpTask(291, CommonHttpUtil.getHotCountryList(), new
                QyerJsonListener<Dest>(Dest.class) {
                    @Override
                    public void onTaskPre() {
                        super.onTaskPre();
                        setRefresh(true);
                    }

                    @Override
                    public boolean onTaskSaveCache(final QyerResponse<Dest> response) {
                        return super.onTaskSaveCache(response);
                    }

                    @Override
                    public void onTaskResult(Dest dest) {
                        mHotCountryList = dest.hot;
                        // Items are appended, not replaced, so a second successful load would list
                        // the countries twice.
                        mCountryAdapter.addAll(mHotCountryList);
                        setRefresh(false);
                    }

                    @Override
                    public void onTaskFailed(int errorType, String errorMsg) {
                        setRefresh(false);
                        showToast(errorMsg);
                    }
                });
    }

    private void setRefresh(boolean refresh) {
        if (mRecyclerView == null) {
            return;
        }
        if (refresh) {
            mRecyclerView.setRefreshing(true);
        } else {
            mRecyclerView.setRefreshing(false);
        }
    }
}
