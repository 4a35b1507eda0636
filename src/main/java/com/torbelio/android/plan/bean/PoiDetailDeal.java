/*
 * Describes one deal at a POI for display, and turns its picture string into a Uri.
 */
package com.torbelio.android.plan.bean;

import android.net.Uri;

import java.io.Serializable;

/**
 * A deal offered at a POI.
 */
public class PoiDetailDeal implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;
    private int views;
    private String buy_price;
    private String list_price;
    private String pic;

    public String getTitle() {
        return title;
    }

    public int getViews() {
        return views;
    }

    public String getBuy_price() {
        return buy_price;
    }

    public String getList_price() {
        return list_price;
    }

    /**
     * A null pic becomes an empty string before Uri.parse, so the caller gets an empty Uri instead
     * of a failure on null.
     */
    public Uri getPicUri() {
        return Uri.parse(pic == null ? "" : pic);
    }
}
