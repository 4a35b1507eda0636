package com.torbelio.android.hotel.bean.channel;

/**
 * What a searched keyword turned out to be, e.g. a place of place_type "city".
 */
public class SearchKeyDetailInfo {

    private String id = "";
    private String cn_name = "";
    private String en_name = "";
    private String place_type = "";

    public String getId() {
        return id;
    }

    public String getCn_name() {
        return cn_name;
    }

    public String getEn_name() {
        return en_name;
    }

    public String getPlace_type() {
        return place_type;
    }
}
