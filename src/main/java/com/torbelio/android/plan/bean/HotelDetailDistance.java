package com.torbelio.android.plan.bean;

import java.io.Serializable;

/**
 * Distance from a hotel to a landmark, as the hotel detail describes it.
 */
public class HotelDetailDistance implements Serializable {

    private static final long serialVersionUID = 1L;

    private String chinesename;
    private String englishname;
    private String distance;

    public String getChinesename() {
        return chinesename;
    }

    public String getEnglishname() {
        return englishname;
    }

    public String getDistance() {
        return distance;
    }
}
