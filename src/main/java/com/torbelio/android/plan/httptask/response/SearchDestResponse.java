/*
 * Carries the countries and cities that match a keyword search as two lists. Each list starts
 * empty, so a new instance returns empty lists, not null.
 */
package com.torbelio.android.plan.httptask.response;

import com.torbelio.android.plan.bean.City;
import com.torbelio.android.plan.bean.Country;

import java.util.ArrayList;
import java.util.List;

/**
 * Countries and cities that match a search keyword.
 */
public class SearchDestResponse extends QyerResponse {

    private static final long serialVersionUID = 1L;

    private List<Country> country = new ArrayList<>();
    private List<City> city = new ArrayList<>();

    public List<Country> getCountry() {
        return country;
    }

    public List<City> getCity() {
        return city;
    }
}
