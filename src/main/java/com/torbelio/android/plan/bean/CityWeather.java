package com.torbelio.android.plan.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The weather of a plan's cities: the coming days, the monthly averages and a background picture.
 */
public class CityWeather implements Serializable {

    private static final long serialVersionUID = 1L;

    public List<CityWeatherInfo> recently = new ArrayList<>();
    public List<CityWeatherInfo> average = new ArrayList<>();
    public String cover = "";
}
