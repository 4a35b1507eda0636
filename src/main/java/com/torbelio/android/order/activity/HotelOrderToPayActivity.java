package com.torbelio.android.order.activity;

import android.app.Activity;
import android.content.Intent;

/**
 * Pays a hotel order.
 */
public class HotelOrderToPayActivity extends OrderToPayActivity {

    public static void startActivity(Activity activity, String orderId) {
        Intent intent = new Intent(activity, HotelOrderToPayActivity.class);
        intent.putExtra("order_id", orderId);
        activity.startActivity(intent);
    }

    @Override
    protected boolean isHotelOrder() {
        return true;
    }
}
