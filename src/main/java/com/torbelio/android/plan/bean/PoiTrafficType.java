/*
 * Describes travel between two plan stops in two forms: the exposed poi* and start/end coordinate
 * fields read from JSON, and the private distance, time and mode fields filled through setters.
 * getTrafficTypeStr and getTrafficPicResId render the setter-filled form, while getTrafficTypeStr2
 * and getTrafficPicResId2 render the JSON form. Each text getter joins a distance part and a
 * duration part with ";" and falls back to a placeholder resource when both parts are absent.
 */
package com.torbelio.android.plan.bean;

import com.rentalor.util.TextUtil;
import com.google.gson.annotations.Expose;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.util.ResLoader;

import java.io.Serializable;

public class PoiTrafficType implements Serializable {

    private static final long serialVersionUID = 1L;

    @Expose
    public String poitripmode = "";
    @Expose
    public int poiduration = 0;
    @Expose
    public double poidistance = 0;

    @Expose
    public double start_lat = 0;
    @Expose
    public double start_lng = 0;
    @Expose
    public double end_lat = 0;
    @Expose
    public double end_lng = 0;

    private float distance = 0;
    private int time = 0;
    private String traffic_mode = "";
    private String traffic_mode_desc;

    public float getDistance() {
        return distance;
    }

    /**
     * Narrows the double to float, so any precision beyond float is lost.
     */
    public void setDistance(double distance) {
        this.distance = (float) distance;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setTraffic_mode(String traffic_mode) {
        this.traffic_mode = traffic_mode;
    }

    public void setTraffic_mode_desc(String traffic_mode_desc) {
        this.traffic_mode_desc = traffic_mode_desc;
    }

    /**
     * Either start coordinate being exactly 0 counts as unset; isEndZero applies the same rule to
     * the end point.
     */
    public boolean isStartZero() {
        return start_lat == 0 || start_lng == 0;
    }

    public boolean isEndZero() {
        return end_lat == 0 || end_lng == 0;
    }

    /**
     * With distance 1.5, time 20 and description D, this gives the txt_distance_format text for
     * "1.5", then ";D20" and the minutes suffix. With distance 0 and time 20 the text starts with
     * ";", and with both at 0 the txt_no_traffic text is returned.
     */
    public String getTrafficTypeStr() {
        String trafficType = "";
        if (distance != 0) {
            trafficType = ResLoader.getStringById(R.string.txt_distance_format, distance + "");// "距离" + distance + "公里";
        }
        if (time != 0) {
            trafficType += ";" + traffic_mode_desc + time + ResLoader.getStringById(R.string.txt_suffix_minutes);// + "分钟";
        }
        return TextUtil.isEmptyTrim(trafficType) ? ResLoader.getStringById(R.string.txt_no_traffic) : trafficType;// "无交通方式";
    }

    public int getTrafficPicResId() {
        // bus walk drive other plan
        int picResId = -1;
        // A switch on a String throws NullPointerException for null, so traffic_mode relies on its
        // "" default unless the setter is given null.
        switch (traffic_mode) {
            case "bus":
                picResId = R.drawable.ic_otherplan_poitraffic_bus;
                break;
            case "walk":
                picResId = R.drawable.ic_otherplan_poitraffic_walk;
                break;
            case "drive":
            case "other":
                // drive and other use the car icon only when a time is set; without one they use
                // the qita icon.
                if (time != 0) {
                    picResId = R.drawable.ic_otherplan_poitraffic_car;
                } else {
                    picResId = R.drawable.ic_otherplan_poitraffic_qita;
                }
                break;
            case "plan":
                picResId = R.drawable.ic_otherplan_poitraffic_plane;
                break;
            default:
                picResId = R.drawable.ic_otherplan_poitraffic_qita;
                break;
        }
        return picResId;
    }

    /**
     * The distance part needs both endpoints to be non-zero, and poidistance is printed through
     * double concatenation, so 2 appears as "2.0".
     */
    public String getTrafficTypeStr2() {
        String trafficType = "";
        if (!isStartZero() && !isEndZero()) {
            trafficType = ResLoader.getStringById(R.string.txt_distance_pre_hotel_format, poidistance + "");// "离预订钟点房" + poidistance + "公里";
        }
        if (poiduration != 0) {
            trafficType += ";" + getTrafficTypeStrBymode() + poiduration + ResLoader.getStringById(R.string.txt_suffix_minutes);// + "分钟";
        }
        return TextUtil.isEmptyTrim(trafficType) ? ResLoader.getStringById(R.string.txt_no_traffic_to_setting) : trafficType;// "点击设置交通方式";
    }

    /**
     * Modes other than drive, bus and walk, including "other", give the txt_other text.
     */
    private String getTrafficTypeStrBymode() {
        String trafficTypeStr = null;
        switch (poitripmode) {
            case "drive":
                trafficTypeStr = ResLoader.getStringById(R.string.txt_drive);// "驾车";
                break;
            case "bus":
                trafficTypeStr = ResLoader.getStringById(R.string.txt_bus);// "公共交通";
                break;
            case "walk":
                trafficTypeStr = ResLoader.getStringById(R.string.txt_walk);// "步行";
                break;
            case "other":
            default:
                trafficTypeStr = ResLoader.getStringById(R.string.txt_other);// "其他";
                break;
        }
        return trafficTypeStr;
    }

    // bus walk drive other
    public int getTrafficPicResId2() {
        // Starts with the qita icon so an empty mode skips the switch and keeps it; unlike
        // getTrafficPicResId there is no "plan" case and drive never depends on a time.
        int picResId = R.drawable.ic_otherplan_poitraffic_qita;
        if (!TextUtil.isEmpty(poitripmode)) {
            switch (poitripmode) {
                case "bus":
                    picResId = R.drawable.ic_otherplan_poitraffic_bus;
                    break;
                case "walk":
                    picResId = R.drawable.ic_otherplan_poitraffic_walk;
                    break;
                case "drive":
                    picResId = R.drawable.ic_otherplan_poitraffic_car;
                    break;
                case "other":
                default:
                    picResId = R.drawable.ic_otherplan_poitraffic_qita;
                    break;
            }
        }
        return picResId;
    }

}
