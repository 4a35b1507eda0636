package com.torbelio.android.order.bean.deal;

/**
 * The validity row of a deal's header: the message of its lowest-price offer.
 */
public class DealValidDate {

    private String msg = "";

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg == null ? "" : msg;
    }
}
