/*
 * Shows a list of cost members for picking who paid: each row shows the member's name and icon,
 * plus a payer marker that is visible only when that member is flagged as the payer. The view
 * holder looks up its child views once in initConvertView and redraws them for the current row in
 * invalidateConvertView. Taps on a row's background are passed on with the row position through
 * the base class's item-click callback.
 */
package com.torbelio.android.plan.adapter.toolbox;

import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.ViewUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.CostMembersEntity;

public class CostPayerAdapter extends ExAdapter<CostMembersEntity> {

    @Override
    protected ExViewHolder getViewHolder(int rid) {
        return new ViewHolder();
    }

    class ViewHolder extends ExViewHolderBase {
        private View             rlBg;
        private SimpleDraweeView ivIcon;
        private TextView         tvName;
        private ImageView        ivPayer;

        @Override
        public void initConvertView(View view) {
            rlBg = view.findViewById(R.id.rlBg);
            ivIcon = (SimpleDraweeView) view.findViewById(R.id.ivIcon);
            tvName = (TextView) view.findViewById(R.id.tvName);
            ivPayer = (ImageView) view.findViewById(R.id.ivPayer);

            // Below Lollipop the row background is replaced with a selector drawable; on newer API
            // levels the layout's own background is kept.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                rlBg.setBackgroundResource(R.drawable.selector_bg_trans_black20);
            }
            rlBg.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // mPosition is read when the click happens, so a recycled holder reports the
                    // row it is bound to now, not the row it was first created for.
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });
        }

        @Override
        public void invalidateConvertView() {
            CostMembersEntity costMembersEntity = getItem(mPosition);
            // A null item leaves the row showing whatever it was last bound to.
            if (costMembersEntity == null) {
                return;
            }
            tvName.setText(costMembersEntity.getUsername());
            ivIcon.setImageURI(Uri.parse(costMembersEntity.getUsericon()));
            // Both branches are needed because holders are reused; without the hide call, a marker
            // from an earlier payer row would stay visible.
            if (costMembersEntity.isPayer()) {
                ViewUtil.showView(ivPayer);
            } else {
                ViewUtil.hideView(ivPayer);
            }
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.item_toolbox_cost_edit_payer;
        }
    }
}
