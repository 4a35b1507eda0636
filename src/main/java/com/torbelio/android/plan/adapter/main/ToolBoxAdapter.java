package com.torbelio.android.plan.adapter.main;

import android.view.View;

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

    /** Tells the item click listener of a tap on a cell; the cells' own listeners call it. */
    @Override
    public void callbackOnItemViewClickListener(int position, View view) {
        super.callbackOnItemViewClickListener(position, view);
    }

}
