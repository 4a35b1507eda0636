package com.torbelio.android.plan.activity.main;

import android.view.View;

import com.rentalor.adapter.OnItemViewClickListener;

/**
 * A row of the plan library page opens that plan's preview, as the program's PlanOtherListActivity
 * does.
 */
final class PlanAdapterListener implements OnItemViewClickListener {

    private final PlanOtherListFragment fragment;

    PlanAdapterListener(PlanOtherListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemViewClick(int position, View view) {
        PlanPreviewOtherActivity.startActivity(fragment.getActivity(), fragment.listAdapter.getItem(position).toPlan());
    }
}
