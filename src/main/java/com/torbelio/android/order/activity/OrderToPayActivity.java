/*
 * Runs the payment of one order on a screen built in code. The order id comes from the "order_id"
 * extra, and one tappable row per pay way calls pay, which hands the order and way to
 * OrderService's pay handler with this activity as the QYPayListener. mPaying is set before the
 * handler runs and cleared in onPayResult. onPayResult also posts an OrderPayCloseEvent and then
 * routes the result to OrderService's pay-result callback, or simply finishes when no callback is
 * registered.
 */
package com.torbelio.android.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.joy.ui.activity.BaseUiActivity;
import com.torbelio.android.order.OrderService;
import com.torbelio.android.order.event.OrderPayCloseEvent;
import com.torbelio.payment.QYPayHandler;
import com.torbelio.payment.QYPayListener;
import com.torbelio.payment.event.QYPayEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Pays an order: the buyer picks a pay way and the payment (OrderService.getPayHandler) runs; a
 * paid order goes to the app's success path, anything else to its cancel path. Either way the
 * order form closes.
 */
public class OrderToPayActivity extends BaseUiActivity implements QYPayListener {

    private String mOrderId;
    private boolean mPaying;

    public static void startActivity(Activity activity, String orderId) {
        Intent intent = new Intent(activity, OrderToPayActivity.class);
        intent.putExtra("order_id", orderId);
        activity.startActivity(intent);
    }

    /**
     * Whether the order is a hotel order (the pay callback opens the hotel order detail then).
     */
    protected boolean isHotelOrder() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(48, 48, 48, 48);
        setContentView(root);
    }

    @Override
    protected void initData() {
        super.initData();
        mOrderId = getIntent().getStringExtra("order_id");
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        setTitle("支付订单");
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        LinearLayout root = (LinearLayout) getContentView();
        TextView tvOrder = new TextView(this);
        tvOrder.setText("订单号：" + mOrderId);
        root.addView(tvOrder);
        root.addView(payButton("支付宝支付", QYPayHandler.PAY_WAY_ALIPAY));
        root.addView(payButton("微信支付", QYPayHandler.PAY_WAY_WXPAY));
    }

    /**
     * Builds one clickable row; the payWay captured here is the constant passed to the pay
     * handler, so each row stays bound to its own way.
     */
    private View payButton(String text, final String payWay) {
        TextView button = new TextView(this);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, 36, 0, 36);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay(payWay);
            }
        });
        return button;
    }

    private void pay(String payWay) {
        // Blocks a second tap while a payment is running; taps stay ignored until onPayResult
        // clears the flag.
        if (mPaying) {
            return;
        }
        mPaying = true;
        // payStart is told only whether this is a hotel order; its other arguments are passed as
        // null.
        if (OrderService.getPayResultCallback() != null) {
            OrderService.getPayResultCallback().payStart(this, null, isHotelOrder(), null);
        }
        OrderService.getPayHandler().pay(this, mOrderId, payWay, this);
    }

    @Override
    public void onPayResult(QYPayEvent event) {
        mPaying = false;
        // The close event is posted before any branch, so it goes out for success, failure and the
        // no-callback case alike.
        EventBus.getDefault().post(new OrderPayCloseEvent());
        if (OrderService.getPayResultCallback() == null) {
            // Only this no-callback branch finishes the activity here; in the other branches it
            // stays open and is handed to the callback.
            finish();
            return;
        }
        // A null event or any result other than RESULT_SUCCESS is routed to payCancel.
        if (event != null && event.getResult() == QYPayEvent.RESULT_SUCCESS) {
            OrderService.getPayResultCallback().paySuccess(this, mOrderId, isHotelOrder(), event);
        } else {
            OrderService.getPayResultCallback().payCancel(this, mOrderId, isHotelOrder());
        }
    }
}
