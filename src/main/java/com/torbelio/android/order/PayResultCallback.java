package com.torbelio.android.order;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.joy.share.ShareItem;
import com.torbelio.android.order.bean.OrderInfoNew;
import com.torbelio.android.order.bean.deal.DealDetail;
import com.torbelio.payment.event.QYPayEvent;

/**
 * The app's side of the deal/order module: pay results, link handling, sharing, consulting and
 * other actions the module leaves to the app.
 */
public abstract class PayResultCallback {

    public abstract void payStart(Activity activity, OrderInfoNew orderInfoNew, boolean isHotelOrder, QYPayEvent qyPayEvent);

    public abstract void paySuccess(Activity activity, String orderId, boolean isHotelOrder, QYPayEvent qyPayEvent);

    public abstract void payCancel(Activity activity, String orderId, boolean isHotelOrder);

    /**
     * @return true when the app opened the url itself
     */
    public abstract boolean onWebViewShouldOverrideUrlLoading(Activity activity, String url);

    public abstract void onHandleCollect(Activity activity, DealDetail dealDetail, View view, OnCollectListener onCollectListener);

    public abstract void onOrderDetailShareAction(Activity activity, ShareItem shareItem, OrderInfoNew orderInfo);

    public abstract void onDealDetailShareAction(Activity activity, ShareItem.DEFAULT defaultShareItem, DealDetail dealDetail);

    public abstract void onConsultClick(Activity activity, Dialog dialog, DealDetail dealDetail, View view);

    public abstract void onActivityResultAction(Activity activity, DealDetail dealDetail);

    public abstract void onOrderDetailBiuAction(Activity activity, OrderInfoNew orderInfoNew);

    public abstract void onDealDetailScreenShotAction(Activity activity, String dealId, String tag);
}
