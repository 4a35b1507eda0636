package com.torbelio.android.hotel.activity.list;

import java.io.Serializable;

/**
 * The city a hotel list shows (from the list's checkCity answer): id, name and whether it is
 * domestic (hotel type 0) or abroad (1).
 */
public class CityModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String city_id = "";
    private String cityname = "";
    private int hotelType = 0;

    public String getCity_id() {
        return city_id;
    }

    public String getCityname() {
        return cityname;
    }

    /**
     * 0 domestic, 1 abroad.
     */
    public int getHotelType() {
        return hotelType;
    }
}
