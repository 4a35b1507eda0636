/*
 * Shows an order's state as a bold heading with a smaller tip below it. The constructor appends
 * both text views to the container, and invalidateContent only changes their text.
 */
package com.torbelio.android.hotel.activity.order;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbelio.android.order.bean.OrderInfoNew;

/**
 * The status block of a hotel order: the state in words and what comes next.
 */
public class HotelOrderStatusWidget {

    private final TextView mTvStatus;
    private final TextView mTvTip;

    /**
     * Each construction adds two more views to the container and nothing here removes them, so
     * build one widget per container.
     */
    public HotelOrderStatusWidget(Activity activity, LinearLayout container) {
        mTvStatus = new TextView(activity);
        mTvStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTvStatus.setTypeface(Typeface.DEFAULT_BOLD);
        mTvStatus.setTextColor(Color.BLACK);
        mTvTip = new TextView(activity);
        mTvTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        container.addView(mTvStatus, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        container.addView(mTvTip, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * A null order leaves the texts from the last call, or blank texts if there was none.
     */
    public void invalidateContent(OrderInfoNew order) {
        if (order == null) {
            return;
        }
        // Five known states get their own heading. Only waiting for payment, paid but unconfirmed,
        // and confirmed carry a tip; the others clear it.
        switch (order.getStatus()) {
            case OrderInfoNew.OrderStatusEnum.ORDER_STATUS_WAIT_PAY:
                mTvStatus.setText("待支付");
                mTvTip.setText("请尽快完成支付，超时订单将自动取消");
                break;
            case OrderInfoNew.OrderStatusEnum.ORDER_STATUS_PAY_SUCCESS_NOT_CONFIRMED:
                mTvStatus.setText("已支付，待确认");
                mTvTip.setText("酒店确认后将通知您");
                break;
            case OrderInfoNew.OrderStatusEnum.ORDER_STATUS_PAY_SUCCESS_CONFIRMED_NOT_START:
                mTvStatus.setText("预订成功");
                mTvTip.setText("请按时入住");
                break;
            case OrderInfoNew.OrderStatusEnum.ORDER_STATUS_FINISHED:
                mTvStatus.setText("已完成");
                mTvTip.setText("");
                break;
            case OrderInfoNew.OrderStatusEnum.ORDER_STATUS_CANCELED:
                mTvStatus.setText("已取消");
                mTvTip.setText("");
                break;
            // Any other status value shows a generic in-progress heading with no tip, so an
            // unlisted status still displays something.
            default:
                mTvStatus.setText("处理中");
                mTvTip.setText("");
                break;
        }
    }
}
