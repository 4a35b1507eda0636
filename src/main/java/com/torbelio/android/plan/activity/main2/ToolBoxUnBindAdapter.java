package com.torbelio.android.plan.activity.main2;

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
}
