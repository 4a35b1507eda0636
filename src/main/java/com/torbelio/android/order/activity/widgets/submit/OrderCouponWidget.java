package com.torbelio.android.order.activity.widgets.submit;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbelio.android.order.activity.OrderToSubmitActivity;
import com.torbelio.android.order.event.OrderUseCouponEvent;
import com.torbelio.android.order.view.ExLayoutWidget;
import com.torbelio.order.R;

import org.greenrobot.eventbus.EventBus;

/**
 * The coupon row of the order form: how many coupons can be used, or the discount of the chosen
 * one. A tap goes to the screen (coupon list); the list's answer asks the price again.
 */
public class OrderCouponWidget extends ExLayoutWidget {

    private final int mAvailableCount;
    private final boolean mHasAppCut;
    private TextView mTvCoupon;
    private boolean mUsedCoupon;

    public OrderCouponWidget(Activity activity, int availableCount, boolean hasAppCut) {
        super(activity);
        mAvailableCount = availableCount;
        mHasAppCut = hasAppCut;
        refreshCouponViews("", "");
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        LinearLayout root = SubmitViews.section(activity);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setId(R.id.rlUseCoupon);
        TextView title = SubmitViews.text(activity, 15, 0xFF000000);
        title.setText("优惠券");
        root.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        mTvCoupon = SubmitViews.text(activity, 13, 0xFFFF3E6A);
        root.addView(mTvCoupon);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callbackWidgetViewClickListener(v);
            }
        });
        return root;
    }

    /**
     * @param couponStyle      the kind of the chosen coupon, empty for none
     * @param couponTotalPrice the discount it gives
     */
    public void refreshCouponViews(String couponStyle, String couponTotalPrice) {
        mUsedCoupon = !TextUtils.isEmpty(couponStyle) && !TextUtils.isEmpty(couponTotalPrice);
        if (mUsedCoupon) {
            mTvCoupon.setText(couponTotalPrice.startsWith("-") ? couponTotalPrice : "-" + couponTotalPrice);
        } else if (mAvailableCount > 0) {
            mTvCoupon.setText(mAvailableCount + "张可用");
        } else {
            mTvCoupon.setText(mHasAppCut ? "已享App专享优惠" : "无可用优惠券");
        }
    }

    public boolean hasUsedCoupon() {
        return mUsedCoupon;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == OrderToSubmitActivity.REQ_OPEN_AVAILABLE_COUPON_LIST && resultCode == Activity.RESULT_OK && data != null) {
            String style = data.getStringExtra("coupon_style");
            String coupon = data.getStringExtra("coupon");
            EventBus.getDefault().post(new OrderUseCouponEvent(style == null ? "" : style, coupon == null ? "" : coupon));
        }
    }
}
