package com.torbelio.android.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.joy.http.JoyError;
import com.joy.http.JoyErrorAction;
import com.joy.http.JoyHttp;
import com.joy.ui.activity.BaseUiActivity;
import com.rentalor.util.TimeUtil;
import com.torbelio.android.order.bean.OrderInfoNew;
import com.torbelio.android.order.http.OrderApi;

import rx.functions.Action1;

/**
 * An order of a deal: number, state, amount, pay way and time; an unpaid order can be paid.
 */
public class OrderDetailActivity extends BaseUiActivity {

    private String mOrderId;
    private LinearLayout mRoot;

    /**
     * @param from where the order was opened from (kept for the screen, may be empty)
     */
    public static void startActivity(Activity activity, String orderId, String from) {
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("from", from);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRoot = new LinearLayout(this);
        mRoot.setOrientation(LinearLayout.VERTICAL);
        mRoot.setPadding(48, 36, 48, 36);
        setContentView(mRoot);
    }

    @Override
    protected void initData() {
        super.initData();
        mOrderId = getIntent().getStringExtra("order_id");
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        setTitle("订单详情");
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        JoyHttp.getLauncher().launchRefreshOnly(OrderApi.getOrderDetail(mOrderId))
                .compose(this.<OrderInfoNew>bindToLifecycle())
                .subscribe(new Action1<OrderInfoNew>() {
                    @Override
                    public void call(OrderInfoNew order) {
                        invalidate(order);
                    }
                }, new JoyErrorAction() {
                    @Override
                    public void call(JoyError error) {
                        super.call(error);
                        showToast(TextUtils.isEmpty(error.getMessage()) ? "加载失败" : error.getMessage());
                    }
                });
    }

    private void invalidate(OrderInfoNew order) {
        mRoot.removeAllViews();
        if (order == null) {
            return;
        }
        addLine("订单号：" + (TextUtils.isEmpty(order.getOrder_id()) ? mOrderId : order.getOrder_id()));
        addLine("订单状态：" + statusText(order.getStatus()));
        addLine("订单金额：¥" + order.getTotal_price());
        if (!TextUtils.isEmpty(order.getPayment_method_txt())) {
            addLine("支付方式：" + order.getPayment_method_txt());
        }
        if (!TextUtils.isEmpty(order.getSubmit_time())) {
            try {
                addLine("下单时间：" + TimeUtil.getDetailTime(Long.parseLong(order.getSubmit_time()) * 1000L));
            } catch (NumberFormatException e) {
                addLine("下单时间：" + order.getSubmit_time());
            }
        }
        if (order.getStatus() == OrderInfoNew.OrderStatusEnum.ORDER_STATUS_WAIT_PAY) {
            TextView pay = addLine("去支付");
            pay.setGravity(Gravity.CENTER);
            pay.setTextColor(0xFFFF3E6A);
            pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrderToPayActivity.startActivity(OrderDetailActivity.this, mOrderId);
                }
            });
        }
    }

    private TextView addLine(String text) {
        TextView tv = new TextView(this);
        tv.setText(text);
        tv.setPadding(0, 12, 0, 12);
        mRoot.addView(tv);
        return tv;
    }

    static String statusText(int status) {
        switch (status) {
            case OrderInfoNew.OrderStatusEnum.ORDER_STATUS_WAIT_PAY:
                return "待支付";
            case OrderInfoNew.OrderStatusEnum.ORDER_STATUS_PAY_SUCCESS_NOT_CONFIRMED:
                return "已支付，待确认";
            case OrderInfoNew.OrderStatusEnum.ORDER_STATUS_PAY_SUCCESS_CONFIRMED_NOT_START:
                return "预订成功";
            case OrderInfoNew.OrderStatusEnum.ORDER_STATUS_FINISHED:
                return "已完成";
            case OrderInfoNew.OrderStatusEnum.ORDER_STATUS_CANCELED:
                return "已取消";
            default:
                return "处理中";
        }
    }
}
