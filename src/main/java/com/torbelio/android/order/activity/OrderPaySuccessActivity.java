/*
 * Shows a simple success screen after payment, built in code. onCreate installs a padded vertical
 * LinearLayout as the content view, and initData reads the order id from the "order_id" extra that
 * startActivity puts in. initContentView then adds a heading and a tappable "view order" line to
 * that root, and tapping the line opens the order detail for the stored id and closes this screen.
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

/**
 * Shown after a deal order was paid; leads to the order.
 */
public class OrderPaySuccessActivity extends BaseUiActivity {

    /**
     * Read from the launching intent in initData; it is null if the activity was started without
     * the extra.
     */
    private String mOrderId;

    public static void startActivity(Activity activity, String orderId) {
        Intent intent = new Intent(activity, OrderPaySuccessActivity.class);
        intent.putExtra("order_id", orderId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(48, 96, 48, 48);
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
        setTitle("支付成功");
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // The cast holds because onCreate set a LinearLayout as the content view.
        LinearLayout root = (LinearLayout) getContentView();
        TextView tip = new TextView(this);
        tip.setText("支付成功");
        tip.setTextSize(20);
        root.addView(tip);
        TextView detail = new TextView(this);
        detail.setText("查看订单");
        detail.setPadding(0, 48, 0, 0);
        detail.setTextColor(0xFF30C078);
        detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderDetailActivity.startActivity(OrderPaySuccessActivity.this, mOrderId, "");
                // Finishing after the launch removes this screen from the back stack, so going
                // back from the order detail does not land on it again.
                finish();
            }
        });
        root.addView(detail);
    }
}
