/*
 * Stand-in for the maker's payment module (com.torbelio.payment), which is not served. There is no
 * billing service on this machine, so every payment answers unpaid: a cancel result, on the main
 * thread, and the order code takes its pay-cancel path.
 */
package com.torbelio.payment;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.torbelio.payment.event.QYPayEvent;

public class UnpaidPayHandler implements QYPayHandler {

    @Override
    public void pay(Activity activity, String orderId, String payWay, final QYPayListener listener) {
        if (listener == null) {
            return;
        }
        final QYPayEvent event = new QYPayEvent(orderId, payWay, QYPayEvent.RESULT_CANCEL,
                "no payment service on this device");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onPayResult(event);
            }
        });
    }
}
