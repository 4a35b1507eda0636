package com.torbelio.android.hotel.bean;

/**
 * A hotel found by keyword, with the supplier's booking page for it.
 */
public class HotelInfoByKeyword {

    private String id = "";
    private String name = "";
    private String booking_url = "";

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBooking_url() {
        return booking_url;
    }
}
