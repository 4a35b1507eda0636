package com.torbelio.android.hotel.bean.hotel;

import java.io.Serializable;

/**
 * A hotel's place for the nearby map: id, address, name, photo and coordinates, and optionally
 * the point of interest it is shown against.
 */
public class HotelDetailMapInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String hotelId;
    private String address;
    private String name;
    private String photo;
    private double lat;
    private double lng;
    private NearPoi poi;

    public HotelDetailMapInfo(String hotelId, String address, String name, String photo, double lat, double lng) {
        this.hotelId = hotelId;
        this.address = address;
        this.name = name;
        this.photo = photo;
        this.lat = lat;
        this.lng = lng;
    }

    public String getHotelId() {
        return hotelId;
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    /**
     * Null when the hotel is not shown against a point of interest.
     */
    public NearPoi getPoi() {
        return poi;
    }

    public void setPoi(NearPoi poi) {
        this.poi = poi;
    }

    /**
     * A point of interest near the hotel, with its distance as display text ("1.2km").
     */
    public static class NearPoi implements Serializable {
        private static final long serialVersionUID = 1L;

        private String id;
        private String name;
        private String distance_show;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDistance_show() {
            return distance_show;
        }
    }
}
