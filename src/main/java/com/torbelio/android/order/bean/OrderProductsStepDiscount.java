package com.torbelio.android.order.bean;

import java.io.Serializable;

/**
 * A time-limited step discount of a product option: its text, end (seconds) and state
 * (1 running, 3 ended).
 */
public class OrderProductsStepDiscount implements Serializable {

    public static final int STATUS_RUNNING = 1;
    public static final int STATUS_ENDED = 3;

    private String txt = "";
    private long end_time;
    private int status;

    public String getTxt() {
        return txt;
    }

    public long getEnd_time() {
        return end_time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
