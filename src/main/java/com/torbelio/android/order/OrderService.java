package com.torbelio.android.order;

import android.app.Activity;

import com.torbelio.android.order.activity.OrderDealDetailActivity;
import com.torbelio.payment.QYPayHandler;
import com.torbelio.payment.UnpaidPayHandler;

/**
 * Entry of the deal/order module: opens a deal, and holds the app's hooks for the module (pay
 * results, sharing, links, login). The app registers its hooks with init before any deal screen
 * opens.
 */
public class OrderService {

    private static PayResultCallback sPayResultCallback;
    private static UserLoginHelper sUserLoginHelper;
    private static QYPayHandler sPayHandler = new UnpaidPayHandler();

    public static void init(PayResultCallback payResultCallback, UserLoginHelper userLoginHelper) {
        sPayResultCallback = payResultCallback;
        sUserLoginHelper = userLoginHelper;
    }

    public static PayResultCallback getPayResultCallback() {
        return sPayResultCallback;
    }

    public static UserLoginHelper getUserLoginHelper() {
        return sUserLoginHelper;
    }

    /**
     * How orders are paid; by default the stand-in that answers unpaid.
     */
    public static QYPayHandler getPayHandler() {
        return sPayHandler;
    }

    /**
     * Package-private: the app has no way to pay, so only a test (in this package) sets a handler
     * that answers paid.
     */
    static void setPayHandler(QYPayHandler payHandler) {
        sPayHandler = payHandler == null ? new UnpaidPayHandler() : payHandler;
    }

    /**
     * Opens the deal detail of dealId.
     *
     * @param euroCodes codes of the European countries the deal is for, comma separated (may be empty)
     */
    public static void start(Activity activity, String dealId, String euroCodes) {
        if (activity == null || dealId == null || dealId.length() == 0) {
            return;
        }
        OrderDealDetailActivity.startActivity(activity, dealId);
    }
}
