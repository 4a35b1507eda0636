package com.torbelio.android.hotel.activity.list;

/**
 * Merged answer of the list screen's filter request: the aliases "filters" and "checkCity".
 */
public class HotelListFetch {

    private HotelFilters filters;
    private CityModel checkCity;

    public HotelFilters getFilters() {
        return filters == null ? new HotelFilters() : filters;
    }

    public CityModel getCity() {
        return checkCity;
    }
}
