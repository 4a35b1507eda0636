package com.torbelio.android.hotel.bean.channel;

import java.io.Serializable;

/**
 * The city found for a location. Cities of China (country id "11") are domestic.
 */
public class MarketSearchCity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id = "";
    private String name = "";
    private String country_id = "";

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCountry_id() {
        return country_id;
    }

    public boolean isInternal() {
        return "11".equals(country_id);
    }
}
