package com.torbelio.android.plan.adapter.main;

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

}
