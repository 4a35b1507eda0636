package com.torbelio.android.plan.bean;

import android.net.Uri;

import com.rentalor.util.TextUtil;

import java.io.Serializable;

/**
 * Splash ad from plan/version/boot, cached in CommonPrefs. An empty Boot means no ad. It also
 * carries the booking and agoda search pages that AirBnbBrowserActivity opens.
 */
public class Boot implements Serializable {

    private static final long serialVersionUID = 1L;

    public String id = "";
    public String pic = "";
    public String url = "";
    /**
     * 1 shows the ad picture; anything else keeps the plain splash.
     */
    public int show = 0;
    /**
     * 1 lets a tap on the ad open its url.
     */
    public int click = 0;
    public String booking_url = "";
    public String agoda_url = "";
    /** Key the static map image URLs carry. */
    public String google_api_static_key = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public Uri getPictureUri() {
        return Uri.parse(pic == null ? "" : pic);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getShow() {
        return show;
    }

    public void setShow(int show) {
        this.show = show;
    }

    public int getClick() {
        return click;
    }

    public void setClick(int click) {
        this.click = click;
    }

    public String getBooking_url() {
        return booking_url;
    }

    public void setBooking_url(String booking_url) {
        this.booking_url = booking_url;
    }

    public String getAgoda_url() {
        return agoda_url;
    }

    public void setAgoda_url(String agoda_url) {
        this.agoda_url = agoda_url;
    }

    public String getBookingUrl() {
        return booking_url;
    }

    public String getAgodaUrl() {
        return agoda_url;
    }

    /**
     * No picture or not switched on: the splash keeps its own text and logo.
     */
    public boolean isNotShowSplash() {
        return show != 1 || TextUtil.isEmptyTrim(pic);
    }

    public boolean isClickEable() {
        return click == 1 && TextUtil.isNotEmpty(url);
    }

    public String getGoogle_api_static_key() {
        return google_api_static_key;
    }
}
