package com.torbelio.android.plan.adapter.main;

import android.view.View;

/**
 * Click on a collaborator row: reports the row's current position to the adapter's item click
 * listener.
 */
class PlanTogetherClickListener implements View.OnClickListener {

    private final PlanTogetherAdapter$PlanTogetherHolder holder;

    PlanTogetherClickListener(PlanTogetherAdapter$PlanTogetherHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.onRowClick(holder.getPosition(), v);
    }
}
