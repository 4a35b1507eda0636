/*
 * Stand-in for the maker's payment module (com.torbelio.payment), which is not served: the way an
 * order is paid. The app's one is UnpaidPayHandler; a test may pass its own implementation.
 */
package com.torbelio.payment;

import android.app.Activity;

public interface QYPayHandler {

    String PAY_WAY_ALIPAY = "alipay";
    String PAY_WAY_WXPAY = "wxpay";

    void pay(Activity activity, String orderId, String payWay, QYPayListener listener);
}
