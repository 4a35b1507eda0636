package com.torbelio.android.plan.activity.create;

import android.view.View;

import com.rentalor.adapter.OnItemViewClickListener;
import com.torbelio.android.plan.activity.main.PlanPreviewOtherActivity;

/** A plan found in the plan library search opens in the preview of other people's plans. */
class LibraryItemClickListener implements OnItemViewClickListener {

    private final CreateSearchLibraryFragment fragment;

    LibraryItemClickListener(CreateSearchLibraryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemViewClick(int position, View view) {
        PlanPreviewOtherActivity.startActivity(fragment.getActivity(), fragment.adapter.getData().get(position).toPlan());
    }
}
