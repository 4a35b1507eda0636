/*
 * Holds a country's code and its two names as read-only text. Each starts empty, so data without a
 * value gives "" rather than null.
 */
package com.torbelio.android.order.bean;

import java.io.Serializable;

/**
 * A European country a rail pass deal covers.
 */
public class EuropeCountry implements Serializable {

    private String code = "";
    private String name_cn = "";
    private String name_en = "";

    public String getCode() {
        return code;
    }

    public String getName_cn() {
        return name_cn;
    }

    public String getName_en() {
        return name_en;
    }
}
