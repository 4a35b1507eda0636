/*
 * Holds the hotel detail page's basic facts as the row of view type 0. getCover falls back to the
 * first gallery picture. The toplist entry is attached afterwards through setSelectionInfo.
 */
package com.torbelio.android.hotel.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The first row of the hotel detail: picture, names, description, phone, place and its toplist.
 */
public class HotelDetailBasicInfo implements IMainHotelItem {

    private String id = "";
    private String cn_name = "";
    private String en_name = "";
    private String cover = "";
    private List<String> piclist = new ArrayList<>();
    private String description = "";
    private String phone = "";
    private String address = "";
    private double lat;
    private double lng;
    private String grade = "";
    private int star;
    private String city_id = "";
    /**
     * Unlike the string fields it has no default value, so readers must check it for null.
     */
    private HotelDetailSelectionInfo.SelectionInfo selectionInfo;

    public String getId() {
        return id;
    }

    public String getCn_name() {
        return cn_name;
    }

    public String getEn_name() {
        return en_name;
    }

    public String getCover() {
        // A cover of "" with piclist [a, b] returns a. An empty cover with an empty or null
        // piclist returns the cover itself, which may be "" or null.
        if ((cover == null || cover.length() == 0) && piclist != null && !piclist.isEmpty()) {
            return piclist.get(0);
        }
        return cover;
    }

    public List<String> getPiclist() {
        return piclist;
    }

    public String getDescription() {
        return description;
    }

    public String getPhone() {
        return phone;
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

    public String getGrade() {
        return grade;
    }

    public int getStar() {
        return star;
    }

    public String getCity_id() {
        return city_id;
    }

    public HotelDetailSelectionInfo.SelectionInfo getSelectionInfo() {
        return selectionInfo;
    }

    public void setSelectionInfo(HotelDetailSelectionInfo.SelectionInfo selectionInfo) {
        this.selectionInfo = selectionInfo;
    }

    @Override
    public int getItemIType() {
        return 0;
    }
}
