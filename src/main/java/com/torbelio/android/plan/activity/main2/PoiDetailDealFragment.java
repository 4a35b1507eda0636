/*
 * Shows a POI's deals as a vertical RecyclerView list. createInstance packs the POI into the
 * fragment arguments. initData unpacks the POI and any pre-loaded deal data, then builds the
 * adapter and the HTTP listener. initContentView wires the list, starts the deals request, and
 * fills the adapter from the pre-loaded data or marks it as having none.
 */
package com.torbelio.android.plan.activity.main2;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.base.BaseContentFragment;
import com.torbelio.android.plan.adapter.commom.PoiDetailDealRecyclerViewAdapter;
import com.torbelio.android.plan.bean.PlanPoi;
import com.torbelio.android.plan.bean.PoiDetailDealData;
import com.torbelio.android.plan.httptask.request.PoiHttpRequest;

public class PoiDetailDealFragment extends BaseContentFragment{

    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerview;

    PoiDetailDealRecyclerViewAdapter adapter;
    private PoiDetailDealHttpListener dealTask;
    String url;
    /**
     * Request id passed to executeHttpTask for the deals request.
     */
    private final int taskId = 1;
    private PlanPoi poi;
    private PoiDetailDealData dealData;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setFragmentContentView(R.layout.fragment_poi_detail_recycleview);
    }

    @Override
    protected void initData() {
        // Arguments must be present. createInstance supplies them but stores only "ex_poi", so
        // dealData stays null unless some other caller also adds "deal_data".
        Bundle bundle = getArguments();
        poi = (PlanPoi) bundle.getSerializable("ex_poi");
        dealData = (PoiDetailDealData) bundle.getSerializable("deal_data");
        adapter = new PoiDetailDealRecyclerViewAdapter();
        dealTask = new PoiDetailDealHttpListener(this, PoiDetailDealData.class);
    }

    @Override
    protected void initContentView() {
        // Relies on initData having run first, because adapter, poi and dealTask are all created
        // there.
        mRecyclerview.setLayoutManager(new LinearLayoutManager(mRecyclerview.getContext()));
        mRecyclerview.setAdapter(adapter);
        adapter.itemListener = new PoiDetailDealItemListener(this);
        executeHttpTask(taskId, PoiHttpRequest.getPoiDeals(poi.getPid()),  dealTask);
        adapter.setShowFooter(true);
        // The footer is turned on in both branches, but only a non-null list with at least one
        // entry fills rows; for example, a null dealData leads to setHasData(false).
        if (null != dealData && dealData.getList().size()>0){
            adapter.setData(dealData.getList());
            url =dealData.getUrl();
        }else {
            adapter.setHasData(false);
        }
    }

    public static PoiDetailDealFragment createInstance(FragmentActivity activity, PlanPoi poi){
        Bundle bundle = new Bundle();
        bundle.putSerializable("ex_poi",poi);
        // Fragment.instantiate attaches the bundle as the new fragment's arguments, which initData
        // reads back through getArguments.
        return (PoiDetailDealFragment) Fragment.instantiate(activity,PoiDetailDealFragment.class.getName(),bundle);
    }
}
