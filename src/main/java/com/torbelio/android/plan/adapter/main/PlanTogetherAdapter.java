package com.torbelio.android.plan.adapter.main;

import android.view.View;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.torbelio.android.plan.bean.TogeTherUsers;

/**
 * Collaborator list; every row uses the same holder and layout.
 */
public final class PlanTogetherAdapter extends ExAdapter<TogeTherUsers> {

    @Override
    protected final ExViewHolder getViewHolder(int position) {
        return new PlanTogetherAdapter$PlanTogetherHolder(this);
    }

    /** Reports a row click; called by the row's PlanTogetherClickListener. */
    void onRowClick(int position, View view) {
        callbackOnItemViewClickListener(position, view);
    }

    /** Reports a row long click; called by the row's PlanTogetherLongClickListener. */
    void onRowLongClick(int position, View view) {
        callbackOnItemViewLongClickListener(position, view);
    }

}
