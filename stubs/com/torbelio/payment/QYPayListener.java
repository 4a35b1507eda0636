/*
 * Stand-in for the maker's payment module (com.torbelio.payment), which is not served: receives
 * the result of one payment.
 */
package com.torbelio.payment;

import com.torbelio.payment.event.QYPayEvent;

public interface QYPayListener {

    void onPayResult(QYPayEvent event);
}
