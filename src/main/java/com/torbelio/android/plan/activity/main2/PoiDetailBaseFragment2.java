/*
 * Shows deals in a vertical list. initData creates the adapter, and initContentView gives the
 * bound recycler view a linear layout manager, attaches the adapter and sets its item listener, so
 * initData must run first.
 */
package com.torbelio.android.plan.activity.main2;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.base.BaseContentFragment;
import com.torbelio.android.plan.adapter.commom.PoiDetailDealRecyclerViewAdapter;

public class PoiDetailBaseFragment2 extends BaseContentFragment {
    PoiDetailDealRecyclerViewAdapter adapter;

    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerview;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setFragmentContentView(R.layout.fragment_poi_detail_recycleview);
    }

    @Override
    protected void initData() {
        getArguments();
        adapter = new PoiDetailDealRecyclerViewAdapter();
    }

    @Override
    protected void initContentView() {
        mRecyclerview.setLayoutManager(new LinearLayoutManager(mRecyclerview.getContext()));
        mRecyclerview.setAdapter(adapter);

        // The listener gets this fragment so item clicks can act through it.
        adapter.listener = new DealItemClickListener(this);
    }
}
