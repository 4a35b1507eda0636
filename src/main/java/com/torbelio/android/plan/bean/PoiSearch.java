package com.torbelio.android.plan.bean;

import java.io.Serializable;

/**
 * A place found by a keyword search around the plan's cities: its name, address and position.
 */
public class PoiSearch implements Serializable {

    private static final long serialVersionUID = 1L;

    public String name;
    private String address;
    private double lat;
    private double lng;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
