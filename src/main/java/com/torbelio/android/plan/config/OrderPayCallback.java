/*
 * Supplies the app's answers to the order and payment module's PayResultCallback hooks. On payment
 * success or cancel it opens the matching detail or success screen, choosing hotel or general
 * screens by isHotelOrder, and then finishes the payment activity. Links, sharing and consult
 * buttons are routed to app utilities, and the remaining hooks are left empty. Because the
 * constructor registers the instance on the default EventBus, handleUmengEvent also receives every
 * OrderUmentEvent posted there and turns it into analytics calls.
 */
package com.torbelio.android.plan.config;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.rentalor.activity.UmengAgent;
import com.rentalor.util.IntentUtil;
import com.joy.share.ShareItem;
import com.joy.utils.LogMgr;
import com.joy.utils.TextUtil;
import com.torbelio.android.hotel.activity.order.HotelOrderDetailActivity;
import com.torbelio.android.order.OnCollectListener;
import com.torbelio.android.order.PayResultCallback;
import com.torbelio.android.order.activity.OrderDetailActivity;
import com.torbelio.android.order.activity.OrderPaySuccessActivity;
import com.torbelio.android.order.bean.OrderInfoNew;
import com.torbelio.android.order.bean.deal.DealDetail;
import com.torbelio.android.order.event.OrderListRefreshEvent;
import com.torbelio.android.order.event.OrderUmentEvent;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.share.ShareUtils;
import com.torbelio.android.plan.util.UrlUtil;
import com.torbelio.payment.event.QYPayEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderPayCallback extends PayResultCallback {

    public OrderPayCallback() {
        // Registration happens per instance, so each constructed callback subscribes separately
        // and receives its own delivery of each OrderUmentEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    public void payStart(Activity activity, OrderInfoNew orderInfoNew, boolean isHotelOrder, QYPayEvent qyPayEvent) {

    }

    @Override
    public void paySuccess(Activity activity, String orderId, boolean isHotelOrder, QYPayEvent qyPayEvent) {
        if (isHotelOrder) {
            // Only hotel payments post an OrderListRefreshEvent, before the hotel order detail
            // opens; other orders go to the pay-success screen without it.
            EventBus.getDefault().post(new OrderListRefreshEvent());
            HotelOrderDetailActivity.startActivity(activity, orderId);
        } else {
            OrderPaySuccessActivity.startActivity(activity, orderId);
        }
        // Finishing after starting the next screen takes the payment activity off the back stack
        // in both branches.
        activity.finish();
    }

    @Override
    public void payCancel(Activity activity, String orderId, boolean isHotelOrder) {
        if (isHotelOrder) {
            HotelOrderDetailActivity.startActivity(activity, orderId);
        } else {
            OrderDetailActivity.startActivity(activity, orderId, "");
        }
        activity.finish();
    }

    @Override
    public boolean onWebViewShouldOverrideUrlLoading(Activity activity, String url) {
        // The returned flag is whatever UrlUtil reports for the URL, telling the web view whether
        // the app took over this navigation.
        return UrlUtil.startActivityByHttpUrl(activity, url);
    }

    @Override
    public void onHandleCollect(Activity activity, DealDetail dealDetail, View view, OnCollectListener onCollectListener) {
        // 这个回调默认不需要处理，有需要时根据项目需求完善
    }

    @Override
    public void onOrderDetailShareAction(Activity activity, ShareItem shareItem, OrderInfoNew orderInfo) {

    }

    @Override
    public void onDealDetailShareAction(Activity activity, ShareItem.DEFAULT defaultShareItem, DealDetail dealDetail) {
        ShareUtils.share(activity, defaultShareItem, dealDetail);
    }

    @Override
    public void onConsultClick(Activity activity, Dialog dialog, DealDetail dealDetail, View view) {
        // Only the phone and service button ids are handled; a click from any other view in the
        // consult dialog does nothing.
        switch (view.getId()) {
            case R.id.order_consult_phone:
                // Dials the number of the first entry in the deal's phone list.
                IntentUtil.toPhoneCall(activity, dealDetail.getThe_phone_num().get(0).getCall());
                break;
            case R.id.order_consult_service:
                UrlUtil.startActivityByHttpUrl(activity, dealDetail.getSupplier().getShow_service_url());
                break;
        }
    }

    @Override
    public void onActivityResultAction(Activity activity, DealDetail dealDetail) {

    }

    @Override
    public void onOrderDetailBiuAction(Activity activity, OrderInfoNew orderInfoNew) {

    }

    @Override
    public void onDealDetailScreenShotAction(Activity activity, String dealId, String tag) {

    }

    /**
     * 收到消息回调
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void handleUmengEvent(OrderUmentEvent orderUmentEvent) {

        // Runs on the posting thread (ThreadMode.POSTING). It logs the event, then records it
        // under its own key, adding the info value only when that value is non-empty. Three keys
        // also trigger a second event with a different id: for example, key ordersuccess records
        // ordersuccess and then order_success.
        LogMgr.w(orderUmentEvent.getActivity().getClass().getName() + " ----->key : " + orderUmentEvent.getKey() + "------> info :" + orderUmentEvent.getInfo());

        if (TextUtil.isEmpty(orderUmentEvent.getInfo())) {
            UmengAgent.onUmengEvent(orderUmentEvent.getActivity(), orderUmentEvent.getKey());
        } else {
            UmengAgent.onUmengEvent(orderUmentEvent.getActivity(), orderUmentEvent.getKey(), orderUmentEvent.getInfo());
        }

        if ("lmProperty".equals(orderUmentEvent.getKey())) {
            UmengAgent.onUmengEvent(orderUmentEvent.getActivity(), "order_chooseproduct");
        } else if ("orderinformationadd".equals(orderUmentEvent.getKey())) {
            UmengAgent.onUmengEvent(orderUmentEvent.getActivity(), "order_informationadded");
        } else if ("ordersuccess".equals(orderUmentEvent.getKey())) {
            UmengAgent.onUmengEvent(orderUmentEvent.getActivity(), "order_success");
        }
    }
}
