package com.torbelio.android.plan.bean;

import android.net.Uri;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

/**
 * A POI around a place (plan/poi/around), with what the nearby list shows of it. distance is in
 * metres; cateId is the POI category (32 sight, 78 food, 147 shopping, 148 activity).
 */
public class NearByPoi implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String cn_name;
    private String en_name;
    private double lat;
    private double lng;
    private float grade;
    private String pic;
    private int cateId;
    private String tagName;
    private String price;
    /** Average hours spent there; "0" or empty when unknown. */
    private String duration;
    /** Share of travellers who went there, as text. */
    private String porportion;
    private int beentocounts;
    /** A traveller's useful remark and who wrote it. */
    private String username;
    private String usefulcontent;
    private String introduction;
    private int haslastminute;
    private int distance;
    /** Opening per weekday, Monday first. */
    private List<OpenDay> opentimelist;

    public String getId() {
        return id;
    }

    public String getCn_name() {
        return cn_name;
    }

    public String getEn_name() {
        return en_name;
    }

    /**
     * The Chinese name, or the English one when the Chinese name is blank.
     */
    public String getName() {
        return TextUtil.isEmptyTrim(cn_name) ? en_name : cn_name;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public boolean isZero() {
        return lat == 0 || lng == 0;
    }

    public float getGrade() {
        return grade;
    }

    public String getPic() {
        return pic;
    }

    public Uri getPicUri() {
        return Uri.parse(pic == null ? "" : pic);
    }

    public int getCateId() {
        return cateId;
    }

    public String getTagName() {
        return tagName;
    }

    public String getPrice() {
        return price;
    }

    public String getDuration() {
        return duration;
    }

    public String getPorportion() {
        return porportion;
    }

    public int getBeentocounts() {
        return beentocounts;
    }

    public String getUsername() {
        return username;
    }

    public String getUsefulcontent() {
        return usefulcontent;
    }

    public String getIntroduction() {
        return introduction;
    }

    public int getHaslastminute() {
        return haslastminute;
    }

    /**
     * The distance for display: metres below one kilometre ("800m"), else kilometres with one
     * decimal ("2.5km").
     */
    public String getDistanceDisplay() {
        if (distance < 1000) {
            return distance + "m";
        }
        return String.format(Locale.US, "%.1fkm", distance / 1000f);
    }

    /**
     * Whether the POI is open on the given weekday (0 Monday): the day's is_open, so 0 means
     * closed; -1 when the day is unknown.
     */
    public int isNotOpen(int week) {
        if (week <= -1 || !CollectionUtil.isNotEmpty(opentimelist) || week >= opentimelist.size()) {
            return -1;
        }
        return opentimelist.get(week).getIs_open();
    }

    /**
     * The POI as the detail screen opens it.
     */
    public PoiDetail toPoiDetail() {
        PoiDetail poiDetail = new PoiDetail(id);
        poiDetail.setCn_name(cn_name);
        poiDetail.setEn_name(en_name);
        poiDetail.setLat(lat);
        poiDetail.setLng(lng);
        poiDetail.setGrade(grade);
        poiDetail.setPic(pic);
        poiDetail.setCategory_id(cateId);
        poiDetail.setPrice(price);
        poiDetail.setIntroduction(introduction);
        poiDetail.setBeentocounts(beentocounts);
        poiDetail.setHaslastminute(haslastminute);
        poiDetail.setDistance(distance);
        return poiDetail;
    }
}
