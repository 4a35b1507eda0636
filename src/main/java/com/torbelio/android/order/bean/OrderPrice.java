package com.torbelio.android.order.bean;

/**
 * One line of an order's price: its kind (id, e.g. coupon_discount), label and amount (text and
 * number).
 */
public class OrderPrice {

    private String id = "";
    private String txt = "";
    private String price = "";
    private String price_num = "";

    public String getId() {
        return id;
    }

    public String getTxt() {
        return txt;
    }

    public String getPrice() {
        return price;
    }

    public String getPrice_num() {
        return price_num;
    }
}
