/*
 * Serializable holder of one city name; nothing in the class sets it, so getCityname returns
 * whatever deserialization filled in.
 */
package com.torbelio.android.plan.bean;

import java.io.Serializable;

/**
 * A city near a place.
 */
public class NearbyCity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String cityname;

    public String getCityname() {
        return cityname;
    }
}
