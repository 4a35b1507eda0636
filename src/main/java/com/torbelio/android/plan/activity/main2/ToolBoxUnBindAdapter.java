package com.torbelio.android.plan.activity.main2;

import android.view.View;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.torbelio.android.plan.bean.ToolItem;

/**
 * 可添加的工具箱列表
 */
final class ToolBoxUnBindAdapter extends ExAdapter<ToolItem> {

    final ToolBoxAddActivity activity;

    ToolBoxUnBindAdapter(ToolBoxAddActivity activity) {
        this.activity = activity;
    }

    /**
     * Every row gets a fresh holder with the same layout; position is not used.
     */
    @Override
    protected final ExViewHolder getViewHolder(int position) {
        return new UnBindViewHolder(this);
    }

    /** Tells the item click listener of a tap on a row; the rows' own listeners call it. */
    @Override
    public void callbackOnItemViewClickListener(int position, View view) {
        super.callbackOnItemViewClickListener(position, view);
    }
}
