package com.torbelio.android.plan.bean;

import com.torbelio.android.plan.util.DateUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * One city of the route while a plan is being created (sort and optimise screens). Times are in
 * seconds; a city stays from startTime for stay_days nights. Type 20 is the start point, 21 the
 * end point. index is the city's place in the list that was sent for optimising (-1: a new city).
 */
public class CityData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String city_id = "";
    private String name = "";
    private double lat = 0;
    private double lng = 0;
    private int stay_days = 0;
    private long startTime = 0;
    private long endTime = 0;
    private int type = 0;
    private int index = -1;
    private int addIndex = 0;

    /** The city id as a number (an old caller's form of setCity_id). */
    public void setId(int id) {
        this.city_id = String.valueOf(id);
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public int getStay_days() {
        return stay_days;
    }

    public void setStay_days(int stay_days) {
        this.stay_days = stay_days;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setAddIndex(int addIndex) {
        this.addIndex = addIndex;
    }

    /**
     * The end time that the start time and the stay give.
     */
    public long getEndTimeByStrAndStayDas() {
        return startTime + stay_days * DateUtil.ONE_DAY_SECONDS;
    }

    /**
     * Whole days between the start and the end time.
     */
    public long getStayDasByStartTimeAndEndTime() {
        return (endTime - startTime) / DateUtil.ONE_DAY_SECONDS;
    }

    /**
     * Takes over every field of data.
     */
    public void copyCityData(CityData data) {
        if (data == null) {
            return;
        }
        city_id = data.city_id;
        name = data.name;
        lat = data.lat;
        lng = data.lng;
        stay_days = data.stay_days;
        startTime = data.startTime;
        endTime = data.endTime;
        type = data.type;
        index = data.index;
        addIndex = data.addIndex;
    }

    /**
     * The city as one entry of a day in the create-plan request.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("city_id", city_id);
            json.put("name", name);
            json.put("lat", lat);
            json.put("lng", lng);
            json.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * The city as sent to the route optimiser; the answer carries the same fields back.
     */
    public JSONObject toOptJson() {
        JSONObject json = toJson();
        try {
            json.put("index", index);
            json.put("stay_days", stay_days);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
