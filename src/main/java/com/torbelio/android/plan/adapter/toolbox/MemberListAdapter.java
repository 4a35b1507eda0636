/*
 * Lists expense members with their spending, using ExAdapter. Each row shows a name, the currency
 * from setCurrency followed by the formatted spend, and an avatar. Selected members (isselect 1)
 * appear in dark text with their own avatar. Others are greyed out with a default user icon.
 * Clicks on the row background go back through the adapter's item click callback.
 */
package com.torbelio.android.plan.adapter.toolbox;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.NumberUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.CostMembersEntity;

public class MemberListAdapter extends ExAdapter<CostMembersEntity> {

    private Context mContext;
    /**
     * Read each time a row is redrawn. While it is unset, string concatenation prints it as null.
     */
    private String mCurrency;

    public MemberListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setCurrency(String mCurrency) {
        this.mCurrency = mCurrency;
    }

    @Override
    protected ExViewHolder getViewHolder(int type) {
        return new ViewHolder();
    }


    class ViewHolder extends ExViewHolderBase {

        private View rlBg;
        private SimpleDraweeView ivIcon;
        private TextView tvName;
        private TextView tvSpend;

        @Override
        public int getConvertViewRid() {
            return R.layout.item_toolbox_cost_edit_member;
        }

        @Override
        public void initConvertView(View convertView) {
            rlBg = convertView.findViewById(R.id.rlBg);
            ivIcon = (SimpleDraweeView) convertView.findViewById(R.id.ivIcon);
            tvName = (TextView) convertView.findViewById(R.id.tvName);
            tvSpend = (TextView) convertView.findViewById(R.id.tvSpend);
            // Below API level 21 only, the row background is replaced with a selector drawable.
            // From 21 up, the layout's own background is kept.
            if (Build.VERSION.SDK_INT < 21) {
                rlBg.setBackgroundResource(R.drawable.selector_bg_trans_black20);
            }
            rlBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });
        }

        @Override
        public void invalidateConvertView() {
            CostMembersEntity item = getItem(mPosition);
            // A null item returns early, so the row keeps whatever a reused view last showed.
            if (item == null) {
                return;
            }
            tvName.setText(item.getUsername());
            // The currency and the amount are joined by one space, with the amount formatted by
            // NumberUtil.numberFormat.
            tvSpend.setText(mCurrency + " " + NumberUtil.numberFormat(item.getSpend()));

            // Any value other than 1 counts as unselected.
            if (item.getIsselect() == 1) {
                tvName.setTextColor(mContext.getResources().getColorStateList(R.color.trans_black_87));
                tvSpend.setTextColor(mContext.getResources().getColorStateList(R.color.trans_black_87));
                ivIcon.setImageURI(Uri.parse(item.getUsericon()));
            } else {
                tvName.setTextColor(mContext.getResources().getColorStateList(R.color.trans_black_26));
                tvSpend.setTextColor(mContext.getResources().getColorStateList(R.color.trans_black_26));
                ivIcon.setImageURI(Uri.parse("res://" + ivIcon.getContext().getPackageName() + "/" + R.drawable.ic_user_no_login));
            }
        }
    }
}
