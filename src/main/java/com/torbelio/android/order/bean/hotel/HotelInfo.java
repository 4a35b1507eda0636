/*
 * Holds a hotel's facts as read-only text fields, each starting as empty text, so an unset value
 * reads as "" rather than null.
 */
package com.torbelio.android.order.bean.hotel;

/**
 * The hotel of a hotel order.
 */
public class HotelInfo {

    private String hotel_id = "";
    private String name = "";
    private String cn_name = "";
    private String en_name = "";
    private String address = "";
    private String phone = "";
    private String pic = "";
    /**
     * Latitude and longitude are text, not numbers: parse them before using them as coordinates,
     * and note that the empty default does not parse.
     */
    private String lat = "";
    private String lon = "";

    public String getHotel_id() {
        return hotel_id;
    }

    public String getName() {
        return name;
    }

    public String getCn_name() {
        return cn_name;
    }

    public String getEn_name() {
        return en_name;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getPic() {
        return pic;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }
}
