/*
 * Stand-in for the maker's payment module (com.torbelio.payment), which is not served; written from
 * its callers. A pay result: the order, the pay way and whether it was paid, cancelled or failed.
 */
package com.torbelio.payment.event;

public class QYPayEvent {

    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_CANCEL = 1;
    public static final int RESULT_FAIL = 2;

    private final String orderId;
    private final String payWay;
    private final int result;
    private final String message;

    public QYPayEvent(String orderId, String payWay, int result, String message) {
        this.orderId = orderId;
        this.payWay = payWay;
        this.result = result;
        this.message = message;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPayWay() {
        return payWay;
    }

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return result == RESULT_SUCCESS;
    }
}
