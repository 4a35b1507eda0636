package com.torbelio.android.plan.adapter.main;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.torbelio.android.plan.bean.ToolItem;

/**
 * Tool grid; every cell uses the same holder and layout.
 */
public final class ToolBoxAdapter extends ExAdapter<ToolItem> {

    @Override
    protected final ExViewHolder getViewHolder(int position) {
        return new ToolBoxAdapter$ToolITemViewHolder(this);
    }

}
