package com.torbelio.android.plan.activity.map.web;

import com.baidu.mapapi.model.LatLng;
import com.rentalor.util.TextUtil;
import com.torbelio.android.plan.bean.PoiDetail;

import java.io.Serializable;

/**
 * One point drawn on a map screen: a city, POI, hotel or event, with what its marker and info
 * window show. Travels between the map activities as a Serializable extra.
 */
public class MapWebBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id = "";
    private String cn_name = "";
    private String en_name = "";
    private double lat;
    private double lng;
    /**
     * POI category: 1 city, 32 sight, 77 traffic, 78 food, 147 shopping, 148 activity, 149 hotel.
     * The marker icon is assets/category/&lt;category&gt;.png.
     */
    private int category;
    /** Coordinate system the point was given in. */
    private String csys = "";
    private String pic = "";
    /** Price text shown on a hotel's price marker. */
    private String price = "";
    /** Second line of the info window (grade, star, distance...). */
    private String strObj = "";
    /** Index of the point in its list; markers are numbered position + 1. */
    private int position;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCn_name() {
        return cn_name;
    }

    public void setCn_name(String cn_name) {
        this.cn_name = cn_name;
    }

    public String getEn_name() {
        return en_name;
    }

    public void setEn_name(String en_name) {
        this.en_name = en_name;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public LatLng getLatLng() {
        return new LatLng(lat, lng);
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getCsys() {
        return csys;
    }

    public void setCsys(String csys) {
        this.csys = csys;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStrObj() {
        return strObj;
    }

    public void setStrObj(String strObj) {
        this.strObj = strObj;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * The Chinese name, or the English one when the Chinese name is blank.
     */
    public String getName() {
        if (TextUtil.isEmptyTrim(cn_name)) {
            return en_name == null ? "" : en_name;
        }
        return cn_name;
    }

    /**
     * A PoiDetail carrying this point's id, names, place, category, coordinate system and picture,
     * for opening the POI detail screen.
     */
    public PoiDetail toPoiDetail() {
        PoiDetail poiDetail = new PoiDetail(id);
        poiDetail.setCn_name(cn_name);
        poiDetail.setEn_name(en_name);
        poiDetail.setLat(lat);
        poiDetail.setLng(lng);
        poiDetail.setCategory_id(category);
        poiDetail.setCsys(csys);
        poiDetail.setPic(pic);
        return poiDetail;
    }
}
