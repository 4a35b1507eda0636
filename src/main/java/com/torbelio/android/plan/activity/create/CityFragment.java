/*
 * Lists the cities of one country, one page at a time, for the destination-creation screen. The
 * host activity selects a country by calling doLoadCitysById. That call clears the list and
 * restarts paging when the country changes. The same method is reused for load-more and error
 * retry, which pass the current country id back in. Tapping a row's detail action opens the city
 * detail screen for a result, and any other tap adds the city through the host CreateDestActivity.
 */
package com.torbelio.android.plan.activity.create;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.rentalor.adapter.OnItemViewClickTListener;
import com.rentalor.http.task.listener.QyerJsonListener;
import com.rentalor.util.CollectionUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.aframe.QyerFragment;
import com.torbelio.android.plan.activity.common.CityDetailActivity;
import com.torbelio.android.plan.adapter.create.CityAdapter;
import com.torbelio.android.plan.bean.City;
import com.torbelio.android.plan.httptask.httputils.CommonHttpUtil;
import com.torbelio.android.plan.httptask.response.CityResponse;
import com.torbelio.android.plan.view.DividerListItemDecoration;

public class CityFragment extends QyerFragment {

    public static CityFragment newInstance() {
        CityFragment cityFragment = new CityFragment();
        Bundle bundle = new Bundle();
        cityFragment.setArguments(bundle);
        return cityFragment;
    }

    @BindView(R.id.recyclerview)
    EasyRecyclerView mRecyclerView;


    /**
     * Created in initContentView, so it is null until the view is built; doLoadCitysById checks
     * for null before clearing it.
     */
    public CityAdapter mCicyAdapter;
    /**
     * Next page number to request, starting at 1. It grows only after a page comes back non-empty.
     */
    private int mPage;
    /**
     * Country whose cities are currently listed; doLoadCitysById compares against it to tell a new
     * country from a next-page request.
     */
    private String mCountryId;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setFragmentContentView(R.layout.view_base_swiperefresh_recycler);
    }

    @Override
    protected void initData() {
        mPage = 1;
    }

    @Override
    protected void initContentView() {

        mCicyAdapter = new CityAdapter(getActivity());
        mRecyclerView.setEmptyView(ViewUtil.inflateSpaceViewBydp(10));
        mRecyclerView.setRefreshingColorResources(R.color.toolbar_bg);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapterWithProgress(mCicyAdapter);
        mRecyclerView.addItemDecoration(new DividerListItemDecoration(0, 8, 1));
        mCicyAdapter.setOnItemViewClickTListener(new OnItemViewClickTListener<City>() {
            @Override
            public void onItemViewClick(int viewId, View view, City city) {
                if (city == null) {
                    return;
                }
                // A viewId of -1 marks the detail action and opens city detail with request code
                // 277; any other view id adds the city to the selection.
                if (viewId == -1) {//查看详情
                    CityDetailActivity.startCityDetailForResultFromCreat(getActivity(), city, 277);
                } else {//添加
                    doAddSelectCityList(city);
                }
            }
        });
        mCicyAdapter.setNoMore(R.layout.view_nomore);
        mCicyAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // Called when the load-more footer scrolls into view. Because mCountryId is
                // unchanged, doLoadCitysById skips the reset and fetches page mPage.
                doLoadCitysById(mCountryId);
            }

            @Override
            public void onMoreClick() {

            }
        });
        mCicyAdapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {

            }

            @Override
            public void onErrorClick() {
                // Tapping the error footer retries the same country and page that failed, since a
                // failure leaves mPage unchanged.
                doLoadCitysById(mCountryId);
            }
        });
    }

    public void doAddSelectCityList(City city) {
        // The cast below requires the host to be a CreateDestActivity; the null check guards
        // against a fragment that is already detached.
        if (city == null || getActivity() == null) {
            return;
        }
        ((CreateDestActivity) getActivity()).doAddSelectCitys(city);
    }


    public void doLoadCitysById(final String countryId) {

        // countryId must be non-null because equals is called on it. A different id empties the
        // adapter, resets to page 1 and shows the refresh spinner before the request.
        if (!countryId.equals(mCountryId)) {
            if (mCicyAdapter != null && mCicyAdapter.getCount() > 0) {
                mCicyAdapter.clear();
            }
            mPage = 1;
            mCountryId = countryId;
            setRefresh(true);
        }

        executeHttpTask(2439, CommonHttpUtil.getCityList(mCountryId, mPage),
                new QyerJsonListener<CityResponse>(CityResponse.class) {
                    @Override
                    public void onTaskResult(CityResponse cityResponse) {
                        setRefresh(false);
                        // Worked example: if page 1 returns 20 cities, they are added and mPage
                        // becomes 2, and paging continues. If page 2 then returns 5, mPage becomes
                        // 3 and stopMore ends paging, because any page with fewer than 20 cities
                        // is treated as the last.
                        if (CollectionUtil.isNotEmpty(cityResponse.getCityList())) {
                            mCicyAdapter.addAll(cityResponse.getCityList());
                            mPage++;
                        }
                        if (CollectionUtil.size(cityResponse.getCityList()) < 20) {

                            mCicyAdapter.stopMore();
                        }
                    }

                    @Override
                    public void onTaskFailed(int errorType, String errorMsg) {
                        setRefresh(false);
                        // pauseMore switches the footer to the error view, whose click retries
                        // through onErrorClick.
                        mCicyAdapter.pauseMore();
                    }
                });
    }


    /**
     * Does nothing once the view is gone, so late network callbacks cannot touch a released
     * RecyclerView.
     */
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
