package com.torbelio.android.order.event;

/**
 * A coupon (or promo code) was chosen for the order; the price is asked again with it.
 */
public class OrderUseCouponEvent {

    private final String coupon_style;
    private final String coupon;

    public OrderUseCouponEvent(String coupon_style, String coupon) {
        this.coupon_style = coupon_style;
        this.coupon = coupon;
    }

    public String getCoupon_style() {
        return coupon_style;
    }

    public String getCoupon() {
        return coupon;
    }
}
