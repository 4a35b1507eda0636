/*
 * Holds the string keys of order and payment analytics events and sends them as OrderUmentEvent
 * objects on the default EventBus. Callers pick a key constant and call postUmentEvent with the
 * current Activity, plus an optional info string. Whichever subscriber is registered for
 * OrderUmentEvent does the actual reporting. No state is kept between calls.
 */
package com.torbelio.android.order.event;

import android.app.Activity;

import com.rentalor.util.TextUtil;

import org.greenrobot.eventbus.EventBus;

public class OrderUmengAgent {
    /**
     * Keys are passed verbatim and are case-sensitive, so mixed styles such as "MyOrderPayNow" and
     * "orderlist_buttonclick" must stay exactly as written.
     */
    public static final String LM_CHOOSE_SCREEN_SHOT_CLICK = "lm_choosescreenshotclick";
    public static final String LM_DETAIL_SCREEN_SHOT_CLICK = "lm_detailscreenshotclick";

    public static final String MY_ORDER_PAY_NOW = "MyOrderPayNow";

    //点击订单列表操作按钮
    public static final String ORDER_LIST_ACTION = "orderlist_buttonclick";

    //点击我的订单详情中操作按钮
    public static final String ORDER_DETAIL_ACTION = "orderdetail_buttonclick";

    public static final String ORDER_DETAIL_LM_INSURANCE_CLICK = "orderdetail_lminsuranceclick";

    //我的订单-去支付，支付方式类型点击情况
    public static final String ORDER_PAYMENT_CHOOSE = "waiting_paymentchoose";

    //填单
    public static final String ORDER_INFORMATION_ADD = "orderinformationadd";
    public static final String PREORDER_CLICK_CONFIRM = "preorderclickconfirm";
    public static final String ORDER_CHOSE = "orderchose";

    //提交订单
    //填单失败
    public static final String ORDER_CONFIRM_FAILED = "orderconfirmfailed";
    //填单成功
    public static final String ORDER_CONFIRM  = "order_confirm";
    public static final String ORDER_SUCCESS_TWO  = "ordersuccesstwo";
    public static final String ORDER_SUCCESS  = "ordersuccess";

    //支付成功/失败
    public static final String PAY_STYLE = "paystyle";
    public static final String PAY_SUCCESS = "PaySuccess";
    public static final String ORDER_PAY_FAILED = "orderpayfailed";

    //酒店
    public static final String ORDER_HOTEL_PAY = "pay";//付款
    public static final String ORDER_HOTEL_PAY_SUCCESS = "paySuc";//订单支付成功

    public static final String CHOOSE_PRODUCT_MONTH_CLICK = "chooseproduct_monthclick";
    public static final String DETAIL_PRICE_GUIDE_CLICK = "detail_priceguideclick";
    public static final String DETAIL_COUPON_CLICK = "detail_couponclick";

    public static final String LM_PROPERTY = "lmProperty";
    public static final String LM_PROPERTY_NEXT = "lmProperetyNext";

    public static final String SUBMIT_LOGIN = "SubmitLogin";//提交订单登录
    public static final String SUBMIT_SEND_CODE = "SubmitSendCode";//提交订单页获取验证码
    public static final String SUBMIT_RESEND_CODE = "SubmitResendCode";//提交订单页重新发送验证码
    public static final String SUBMIT_FILL_ADDINFORMATIONCLICK = "fill_addinformationclick";
    public static final String SUBMIT_ADD_DISCOUNT_COUPON = "SubmitAddDiscountCoupon";//优惠券
    public static final String SUBMIT_CONDITIONS = "SubmitConditions";
    public static final String SUBMIT_DISCOUNT_COUPON_INTRODUCTION = "SubmitDiscountCouponIntroduction";//优惠券

    public static final String SUBMIT_SUBMIT = "SubmitSubmit";
    public static final String SUBMIT_SALESCODECLICK = "fill_salescodeclick";
    public static final String SUBMIT_SALESTICKETCLICK = "fill_salesticketclick";

    public static final String SHOP_ORDER_BIU = "shoporder_biu";

    /**
     * Shortcut for events with no extra detail; it forwards null info, so the event's info is
     * never set.
     */
    public static void postUmentEvent(Activity context, String key) {
        postUmentEvent(context, key, null);
    }

    public static void postUmentEvent(Activity context, String key, String info) {
        // A new event object is built on each call, so posts never share fields.
        OrderUmentEvent event = new OrderUmentEvent();
        event.setActivity(context);
        event.setKey(key);
        // Both null and empty info leave the info field unset, so receivers cannot tell the two
        // apart.
        if (TextUtil.isNotEmpty(info)) {
            event.setInfo(info);
        }
        // EventBus delivers the event according to each subscriber's own thread mode; with no
        // subscriber registered, nothing handles the event.
        EventBus.getDefault().post(event);
    }
}
