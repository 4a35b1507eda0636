package com.torbelio.android.hotel.bean.selection;

import java.io.Serializable;

/**
 * A hotel toplist ("selection"): either a city's list (city_id set) or a tag's list (tag_id set).
 */
public class HotelSelection implements Serializable {

    private String id = "";
    private String title = "";
    private String cover = "";
    private String city_id = "";
    private String tag_id = "";

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getTag_id() {
        return tag_id;
    }

    public boolean isCityHotelList() {
        return city_id != null && city_id.length() > 0 && !"0".equals(city_id);
    }
}
