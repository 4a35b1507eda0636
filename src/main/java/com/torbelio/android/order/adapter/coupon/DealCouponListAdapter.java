/*
 * Shows a deal's shop coupons as a list, one row per ShopCouponInfo. Each new row is inflated from
 * the coupon item layout and gets one click binding on its whole view. Binding a row writes the
 * coupon's amount, condition and validity text into three TextViews looked up once when the holder
 * is made.
 */
package com.torbelio.android.order.adapter.coupon;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.joy.ui.adapter.ExRvAdapter;
import com.joy.ui.adapter.ExRvViewHolder;
import com.torbelio.android.order.bean.coupon.ShopCouponInfo;
import com.torbelio.order.R;

/**
 * The shop coupons of a deal: amount, condition and validity; a tap claims the coupon.
 */
public class DealCouponListAdapter extends ExRvAdapter<DealCouponListAdapter.CouponViewHolder, ShopCouponInfo> {

    @Override
    public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CouponViewHolder holder = new CouponViewHolder(inflateLayout(parent, R.layout.qyorder_item_deal_coupon));
        // The click is bound to the row's root view, so a tap anywhere on the row counts, not only
        // on one of its texts.
        bindOnClickListener(holder, holder.itemView);
        return holder;
    }

    static class CouponViewHolder extends ExRvViewHolder<ShopCouponInfo> {
        private final TextView tvPrice;
        private final TextView tvCondition;
        private final TextView tvTime;

        CouponViewHolder(View itemView) {
            super(itemView);
            // The three views are looked up once here, so each later bind only sets text.
            tvPrice = itemView.findViewById(R.id.tvCouponPrice);
            tvCondition = itemView.findViewById(R.id.tvCouponCondition);
            tvTime = itemView.findViewById(R.id.tvCouponTime);
        }

        @Override
        public void invalidateItemView(int position, ShopCouponInfo info) {
            // With a null item the row keeps whatever texts it already showed.
            if (info == null) {
                return;
            }
            // The amount gets a yuan sign in front, so a price of 20 shows as ¥20.
            tvPrice.setText("¥" + info.getCoupon_price());
            tvCondition.setText(info.getCondition());
            tvTime.setText(info.getEffect_time());
        }
    }
}
