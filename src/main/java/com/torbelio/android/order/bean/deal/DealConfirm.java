package com.torbelio.android.order.bean.deal;

/**
 * The confirmation row of a deal's header: how bookings are confirmed (need) with its text, and
 * the reservation label.
 */
public class DealConfirm {

    private String need = "";
    private String content = "";
    private String reserve_label = "";

    public String getNeed() {
        return need;
    }

    public void setNeed(String need) {
        this.need = need;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReserve_label() {
        return reserve_label;
    }

    public void setReserve_label(String reserve_label) {
        this.reserve_label = reserve_label;
    }
}
