/*
 * Holds the views of one row in the list of addable tools. The row uses layout
 * listview_item_toolbox_add. initConvertView binds the views and attaches the row's click listener
 * once per row view. invalidateConvertView fills the name and description from the adapter's item
 * at the holder's current position. A tap goes through RootClickListener to the adapter with that
 * position.
 */
package com.torbelio.android.plan.activity.main2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rentalor.adapter.ExViewHolderBase;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.ToolItem;

/**
 * 可以添加的工具箱信息
 */
class UnBindViewHolder extends ExViewHolderBase {

    @Bind(R.id.rlRoot)
    View rlRoot;
    @Bind(R.id.ivIcon)
    ImageView ivIcon;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvDes)
    TextView tvDes;
    final ToolBoxUnBindAdapter adapter;

    UnBindViewHolder(ToolBoxUnBindAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getConvertViewRid() {
        return R.layout.listview_item_toolbox_add;
    }

    @Override
    public void initConvertView(View convertView) {
        ButterKnife.bind(this, convertView);
        // The listener reads holder.mPosition at tap time, not when it is attached, so it reports
        // the item the row shows at that moment.
        rlRoot.setOnClickListener(new RootClickListener(this));

    }

    @Override
    public void invalidateConvertView() {

        // The item comes from the adapter's data at this holder's position, the same position a
        // tap reports.
        ToolItem item = adapter.getItem(mPosition);


        tvName.setText(item.getName());
        tvDes.setText(item.getDescription());
    }

    /** A tap on the row: the adapter tells its item click listener which tool it shows. */
    static final class RootClickListener implements View.OnClickListener {

        private final UnBindViewHolder holder;

        RootClickListener(UnBindViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            holder.adapter.callbackOnItemViewClickListener(holder.mPosition, v);
        }
    }
}
