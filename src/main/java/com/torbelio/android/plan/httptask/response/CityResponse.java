package com.torbelio.android.plan.httptask.response;

import com.torbelio.android.plan.bean.City;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of cities (recommended cities, the cities of a country).
 */
public class CityResponse extends QyerResponse {

    private static final long serialVersionUID = 1L;

    private List<City> cityList = new ArrayList<>();

    public List<City> getCityList() {
        return cityList;
    }

    public void setCityList(List<City> cityList) {
        this.cityList = cityList;
    }
}
