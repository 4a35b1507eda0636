package com.torbelio.android.plan.httptask.response;

import com.torbelio.android.plan.bean.CityData;

import java.util.ArrayList;
import java.util.List;

/**
 * The route optimiser's answer: the cities in the order sent and in the suggested order, with
 * the distance saved and the suggested order as text.
 */
public class CreatePlanSortOptResponse extends QyerResponse {

    private static final long serialVersionUID = 1L;

    private List<CityData> before = new ArrayList<>();
    private List<CityData> after = new ArrayList<>();
    private String distance = "";
    private String citys = "";

    public List<CityData> getBefore() {
        return before;
    }

    public List<CityData> getAfter() {
        return after;
    }

    public String getDistance() {
        return distance;
    }

    public String getCitys() {
        return citys;
    }
}
