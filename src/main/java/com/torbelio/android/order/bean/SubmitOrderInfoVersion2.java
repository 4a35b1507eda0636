/*
 * Collects what an order is submitted with as a mutable bean in which each field has a getter and
 * a setter. A fresh instance holds empty text, "0" for price, stock and app_cut, 0 for compon_id
 * and the coupon count, nation code "86" and an empty UserInfo. Setters store the value as given,
 * null included, so a setter can replace any default with null. The class and its nested UserInfo
 * are Serializable, which Java serialization needs for the nested object too.
 */
package com.torbelio.android.order.bean;

import java.io.Serializable;

/**
 * What an order is submitted with: the deal (cid), the chosen product (pid) with its price,
 * stock and dates, the coupon chosen, the contact, and the extra forms' data (JSON texts).
 */
public class SubmitOrderInfoVersion2 implements Serializable {

    private String cid = "";
    private String pid = "";
    /**
     * Price and stock are kept as text with "0" defaults, so they must be parsed before any
     * arithmetic.
     */
    private String price = "0";
    private String stock = "0";
    private String date_begin = "";
    private String date_end = "";
    private String europe_country_codes = "";
    private String app_cut = "0";
    /**
     * Starts at 0, which is neither 4 nor 5, so a new instance is not marked with a lowest-price
     * kind.
     */
    private int compon_id;
    private String compon_data = "";
    /**
     * coupon and coupon_style are set as a pair, matching the two values an OrderUseCouponEvent
     * carries.
     */
    private String coupon = "";
    private String coupon_style = "";
    /**
     * Starts at 0 until the count is set.
     */
    private int avaliableCouponCount;
    private String nationCode = "86";
    /**
     * Starts as an empty UserInfo, so getUserInfo returns a usable object until setUserInfo(null)
     * is called.
     */
    private UserInfo userInfo = new UserInfo();
    /**
     * These form data texts and info_tmp_id stay empty until set, so an order without those forms
     * sends empty text.
     */
    private String euro_data = "";
    private String info_tmp_id = "";
    private String insurance_data = "";
    private String message = "";

    /**
     * The contact of the order.
     */
    public static class UserInfo implements Serializable {
        private String name = "";
        private String phone = "";
        private String email = "";

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getDate_begin() {
        return date_begin;
    }

    public void setDate_begin(String date_begin) {
        this.date_begin = date_begin;
    }

    public String getDate_end() {
        return date_end;
    }

    public void setDate_end(String date_end) {
        this.date_end = date_end;
    }

    public String getEurope_country_codes() {
        return europe_country_codes;
    }

    public void setEurope_country_codes(String europe_country_codes) {
        this.europe_country_codes = europe_country_codes;
    }

    /**
     * The app-only discount on the product ("0" for none).
     */
    public String getApp_cut() {
        return app_cut;
    }

    public void setApp_cut(String app_cut) {
        this.app_cut = app_cut;
    }

    /**
     * The kind of special price the product was picked with (4 and 5 are lowest-price kinds).
     */
    public int getCompon_id() {
        return compon_id;
    }

    public void setCompon_id(int compon_id) {
        this.compon_id = compon_id;
    }

    public String getCompon_data() {
        return compon_data;
    }

    public void setCompon_data(String compon_data) {
        this.compon_data = compon_data;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public String getCoupon_style() {
        return coupon_style;
    }

    public void setCoupon_style(String coupon_style) {
        this.coupon_style = coupon_style;
    }

    public int getAvaliableCouponCount() {
        return avaliableCouponCount;
    }

    public void setAvaliableCouponCount(int avaliableCouponCount) {
        this.avaliableCouponCount = avaliableCouponCount;
    }

    public String getNationCode() {
        return nationCode;
    }

    public void setNationCode(String nationCode) {
        this.nationCode = nationCode;
    }

    /**
     * Returns the held object itself, so setName, setPhone or setEmail on the result change this
     * order's contact directly.
     */
    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * Replaces the whole contact object; changes made earlier through getUserInfo stay on the old
     * object.
     */
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public String getEuro_data() {
        return euro_data;
    }

    public void setEuro_data(String euro_data) {
        this.euro_data = euro_data;
    }

    public String getInfo_tmp_id() {
        return info_tmp_id;
    }

    public void setInfo_tmp_id(String info_tmp_id) {
        this.info_tmp_id = info_tmp_id;
    }

    public String getInsurance_data() {
        return insurance_data;
    }

    public void setInsurance_data(String insurance_data) {
        this.insurance_data = insurance_data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
