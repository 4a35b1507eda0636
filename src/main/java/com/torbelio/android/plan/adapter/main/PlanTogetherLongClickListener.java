package com.torbelio.android.plan.adapter.main;

import android.view.View;

/**
 * Long click on a collaborator row: reports the row's current position to the adapter's item
 * long click listener and consumes the event, so no click follows.
 */
class PlanTogetherLongClickListener implements View.OnLongClickListener {

    private final PlanTogetherAdapter$PlanTogetherHolder holder;

    PlanTogetherLongClickListener(PlanTogetherAdapter$PlanTogetherHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        holder.adapter.onRowLongClick(holder.getPosition(), v);
        return true;
    }
}
