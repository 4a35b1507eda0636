/*
 * Lists a place's deals in a recycler view and opens the deals web page on a tap. initData reads
 * the place and optional preloaded deal data and creates the adapter and callback that
 * initContentView relies on; initContentView requests fresh deals and meanwhile shows the
 * preloaded list or a loading state. DealDataCallback replaces the list and page URL when deals
 * arrive, and ends the loading state when none arrive or the request fails.
 */
package com.torbelio.android.plan.activity.common;

import android.os.Bundle;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.rentalor.adapter.OnViewClickListener;
import com.rentalor.http.task.listener.QyerJsonListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;

import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.base.BaseContentFragment;
import com.torbelio.android.plan.adapter.commom.PoiDetailDealRecyclerViewAdapter;
import com.torbelio.android.plan.bean.PlanPoi;
import com.torbelio.android.plan.bean.PoiDetailDealData;
import com.torbelio.android.plan.httptask.request.BootRequest;

public class PoiDetailDealFragment extends BaseContentFragment {

    PoiDetailDealRecyclerViewAdapter adapter;

    private PlanPoi poi;

    private final int dealRequestCode = 1;

    private PoiDetailDealData dealData;
    /**
     * Created once in initData and reused for the fetch.
     */
    private DealDataCallback dealCallback;

    /**
     * Null until preloaded data or a response supplies it; until then taps do nothing.
     */
    String dealUrl;


    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerview;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setFragmentContentView(R.layout.fragment_poi_detail_recycleview);
    }

    @Override
    protected void initData() {
        Bundle arg = getArguments();
        poi = (PlanPoi) arg.getSerializable("ex_poi");
        dealData = (PoiDetailDealData) arg.getSerializable("deal_data");
        adapter = new PoiDetailDealRecyclerViewAdapter();
        dealCallback =  new DealDataCallback(this, PoiDetailDealData.class);
    }

    @Override
    protected void initContentView() {
        mRecyclerview.setLayoutManager(new LinearLayoutManager(mRecyclerview.getContext()));
        mRecyclerview.setAdapter(adapter);
        adapter.listener = new DealClickListener(this);
        //刷新界面
        executeHttpTask(dealRequestCode, BootRequest.getPoiDeals(poi.getPid()), dealCallback);
        adapter.setHeadOnly(true);
        // Preloaded deals show at once; otherwise the loading state stays until the callback ends
        // it or fills the list.
        if (dealData != null && dealData.getList().size() > 0) {
            adapter.setDeals(dealData.getList());
            dealUrl = dealData.getUrl();
        } else {
            adapter.showLoading(true);
        }



    }

    public static PoiDetailDealFragment newInstance(FragmentActivity activity, PlanPoi poi) {
        Bundle bundle = new Bundle();
        // Only the place is put here, not deal_data, so fragments made this way start empty and
        // wait for the request.
        bundle.putSerializable("ex_poi", poi);
        return (PoiDetailDealFragment) Fragment.instantiate(activity, PoiDetailDealFragment.class.getName(), bundle);
    }

    /** The place's deals from the server: listed, with the page of all of them; none shows the empty head. */
    static class DealDataCallback extends QyerJsonListener<PoiDetailDealData> {
        private final PoiDetailDealFragment fragment;

        DealDataCallback(PoiDetailDealFragment fragment, Class<?> clazz) {
            super(clazz);
            this.fragment = fragment;
        }

        @Override
        public void onTaskResult(PoiDetailDealData data) {
            // A null response or an empty list is handled like a failure: the loading state ends
            // with no deals.
            if (data != null && CollectionUtil.isNotEmpty(data.getList())) {
                fragment.adapter.setDeals(data.getList());
                fragment.dealUrl = data.getUrl();
            } else {
                fragment.adapter.showLoading(false);
            }
        }

        @Override
        public void onTaskFailed(int errType, String errMsg) {
            fragment.adapter.showLoading(false);
        }
    }

    /** A deal or the footer's "查看更多折扣": the page of the place's deals. */
    static class DealClickListener implements OnViewClickListener {
        private final PoiDetailDealFragment fragment;

        DealClickListener(PoiDetailDealFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onViewClick(int position, View view) {
            // Position and view are ignored: every tap from the adapter opens the same page.
            if (TextUtil.isNotEmpty(fragment.dealUrl)) {
                DealDetailWebActivity.startActivity(fragment.getActivity(), fragment.dealUrl);
            }
        }
    }
}
