/*
 * Binds one DealConfirm to a list row: an icon for the confirmation type, the confirmation text
 * and a reservation label. Each part is shown or hidden on every bind, so a recycled row never
 * keeps views from earlier data. A null item hides the whole row.
 */
package com.torbelio.android.order.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.joy.ui.adapter.ExLvViewHolder;
import com.joy.utils.TextUtil;
import com.joy.utils.ViewUtil;
import com.torbelio.android.order.bean.deal.DealConfirm;
import com.torbelio.order.R;

public class DealConfirmViewHolder extends ExLvViewHolder<DealConfirm> {

    /**
     * Possible values of DealConfirm.getNeed(): "0" selects the immediate-confirm icon and "1" the
     * twice-confirm icon.
     */
    private final String TYPE_IMMEDIATELY_CONFIRM = "0";
    private final String TYPE_TWICE_CONFIRM       = "1";

    private ImageView mIvConfirm;
    private TextView  mTvConfirm;
    private TextView  mTvReserve;

    public DealConfirmViewHolder(View itemView) {
        super(itemView);

        mIvConfirm = (ImageView) itemView.findViewById(R.id.ivConfirm);
        mTvConfirm = (TextView) itemView.findViewById(R.id.tvConfirm);
        mTvReserve = (TextView) itemView.findViewById(R.id.tvReserveLabel);
    }

    @Override
    public void invalidateItemView(int position, DealConfirm data) {
        if (data == null) {
            ViewUtil.goneView(getItemView());
            return;
        }
        ViewUtil.showView(getItemView());

        // The icon is shown first so the branches only set the image; any other need value,
        // including null, falls through and hides it again.
        ViewUtil.showView(mIvConfirm);
        if (TYPE_IMMEDIATELY_CONFIRM.equals(data.getNeed())) {
            mIvConfirm.setImageResource(R.drawable.qyorder_ic_immediately_confirm);
        } else if (TYPE_TWICE_CONFIRM.equals(data.getNeed())) {
            mIvConfirm.setImageResource(R.drawable.qyorder_ic_twice_confirm);
        } else {
            ViewUtil.goneView(mIvConfirm);
        }

        // Empty content hides the text view rather than leaving a blank line in the row.
        if (TextUtil.isEmpty(data.getContent())) {
            ViewUtil.goneView(mTvConfirm);
        } else {
            mTvConfirm.setText(data.getContent());
            ViewUtil.showView(mTvConfirm);
        }

        // The reservation label follows the same rule, independent of the confirmation text.
        if (TextUtil.isEmpty(data.getReserve_label())) {
            ViewUtil.goneView(mTvReserve);
        } else {
            mTvReserve.setText(data.getReserve_label());
            ViewUtil.showView(mTvReserve);
        }
    }
}
