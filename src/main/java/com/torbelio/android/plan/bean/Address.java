/*
 * Serializable holder of a lat/lon pair, a formatted address, and the Chinese and English names
 * plus ids of a start and an end city. Every field starts at 0 or an empty string, so the getters
 * return null only if null is passed in. The constructors fill either the position or the Cn names
 * with their ids; the En names and the address are set only through setters. getLatLngStr and the
 * isEmpty checks read these fields for callers.
 */
package com.torbelio.android.plan.bean;

import com.rentalor.util.TextUtil;

import java.io.Serializable;

/**
 * The user's last known position and the start/end city picked from it (saved in CommonPrefs),
 * or a place picked on the map (CustomLatLngActivity's "address" extra).
 */
public class Address implements Serializable {

    private static final long serialVersionUID = 1L;

    private double lat = 0;
    private double lon = 0;
    private String formatted_address = "";

    private String startCityCn_Name = "";
    private String startCityEn_Name = "";
    private String startCityId = "";
    private String endCityCn_Name = "";
    private String endCityEn_Name = "";
    private String endCityId = "";

    public Address() {
    }

    public Address(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }

    public Address(String startCityCn_Name, String startCityId, String endCityCn_Name, String endCityId) {
        this.startCityCn_Name = startCityCn_Name;
        this.startCityId = startCityId;
        this.endCityCn_Name = endCityCn_Name;
        this.endCityId = endCityId;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    /**
     * Named getLng but returns the lon field; its setter is setLon.
     */
    public double getLng() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    /**
     * 0,0 stands for no position.
     */
    public boolean isEmptyLonLat() {
        // This is an exact double comparison: a real point at 0,0 also counts as empty, while a
        // value such as 0.0001 does not.
        return lat == 0 && lon == 0;
    }

    public String getLatLngStr() {
        // Uses plain double formatting: lat 31.23 and lon 121.47 give "31.23,121.47", and an empty
        // position gives "0.0,0.0".
        return lat + "," + lon;
    }

    public String getFormatted_address() {
        return formatted_address;
    }

    public void setFormatted_address(String formatted_address) {
        this.formatted_address = formatted_address;
    }

    /**
     * The name and the id are set together; the English name has its own setter.
     */
    public void setStartCityCn_Name(String cnName, String cityId) {
        this.startCityCn_Name = cnName;
        this.startCityId = cityId;
    }

    public void setStartCityEn_Name(String enName) {
        this.startCityEn_Name = enName;
    }

    public void setEndCityCn_Name(String cnName, String cityId) {
        this.endCityCn_Name = cnName;
        this.endCityId = cityId;
    }

    public void setEndCityEn_Name(String enName) {
        this.endCityEn_Name = enName;
    }

    public String getStartCityName() {
        return startCityCn_Name;
    }

    public String getStartCityEnName() {
        return startCityEn_Name;
    }

    public String getStartCityId() {
        return startCityId;
    }

    public String getEndCityName() {
        return endCityCn_Name;
    }

    public String getEndCityEnName() {
        return endCityEn_Name;
    }

    public String getEndCityId() {
        return endCityId;
    }

    public boolean isEmptyStartCity() {
        // Either part missing counts as empty: id "52" with an empty name still returns true.
        return TextUtil.isEmpty(startCityId) || TextUtil.isEmpty(startCityCn_Name);
    }

    public boolean isEmptyEndCity() {
        return TextUtil.isEmpty(endCityId) || TextUtil.isEmpty(endCityCn_Name);
    }

    @Override
    public String toString() {
        // The English names are left out of this text.
        return "Address{lat=" + lat + ", lon=" + lon + ", formatted_address=" + formatted_address
                + ", start=" + startCityCn_Name + "(" + startCityId + ")"
                + ", end=" + endCityCn_Name + "(" + endCityId + ")}";
    }
}
