/*
 * Shows one toolbox grid cell. initConvertView binds the views, attaches a click listener to
 * rlRoot and, below API 21, gives llRoot a selector background. invalidateConvertView then sets
 * the name and icon resource of the ToolItem at the current position.
 */
package com.torbelio.android.plan.adapter.main;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rentalor.adapter.ExViewHolderBase;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.ToolItem;

class ToolBoxAdapter$ToolITemViewHolder extends ExViewHolderBase {

    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.ivIcon)
    ImageView ivIcon;
    @Bind(R.id.rlRoot)
    View rlRoot;
    @Bind(R.id.llRoot)
    View llRoot;

    final ToolBoxAdapter adapter;

    ToolBoxAdapter$ToolITemViewHolder(ToolBoxAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getConvertViewRid() {
        return R.layout.gridview_item_toolbox;
    }

    @Override
    public void initConvertView(View convertView) {
        ButterKnife.bind(this, convertView);
        rlRoot.setOnClickListener(new ToolItemClickListener(this));
        // Only older platforms get the selector drawable; from API 21 on, llRoot keeps the
        // background the layout gives it.
        if (Build.VERSION.SDK_INT < 21) {
            llRoot.setBackgroundResource(R.drawable.selector_bg_trans_black20);
        }
    }

    @Override
    public void invalidateConvertView() {
        ToolItem tool = adapter.getItem(mPosition);
        tvName.setText(tool.getName());
        ivIcon.setImageResource(tool.getIconRecId());

    }

    /** A tap on the cell: the adapter tells its item click listener which tool it shows. */
    static final class ToolItemClickListener implements View.OnClickListener {

        private final ToolBoxAdapter$ToolITemViewHolder holder;

        ToolItemClickListener(ToolBoxAdapter$ToolITemViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            // mPosition is read at click time, so after the cell is reused the tap reports the
            // item it now shows.
            holder.adapter.callbackOnItemViewClickListener(holder.mPosition, v);
        }
    }

}
