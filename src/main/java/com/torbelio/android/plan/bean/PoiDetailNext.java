package com.torbelio.android.plan.bean;

import com.torbelio.android.plan.R;
import com.torbelio.android.plan.util.ResLoader;

import java.io.Serializable;

/**
 * A POI listed on another POI's detail: a nearby station or place to eat. percent is the share of
 * travellers who went there.
 */
public class PoiDetailNext implements Serializable {

    private static final long serialVersionUID = 1L;

    private String poiid;
    private String name;
    private double lat;
    private double lng;
    private String pic;
    private String percent;

    public String getPoiid() {
        return poiid;
    }

    public String getName() {
        return name;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getPic() {
        return pic;
    }

    /**
     * "85%的人去过", or "" when the share is unknown.
     */
    public String getPercentStr() {
        if (percent == null || percent.isEmpty()) {
            return "";
        }
        return percent + ResLoader.getStringById(R.string.txt_suffix_goto_percent);
    }

    /**
     * The POI as the detail screen opens it.
     */
    public PoiDetail toPoiDetail() {
        PoiDetail poiDetail = new PoiDetail(poiid);
        poiDetail.setCn_name(name);
        poiDetail.setLat(lat);
        poiDetail.setLng(lng);
        poiDetail.setPic(pic);
        poiDetail.setPercent(percent == null ? "" : percent);
        return poiDetail;
    }
}
