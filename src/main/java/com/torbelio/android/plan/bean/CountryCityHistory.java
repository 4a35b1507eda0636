package com.torbelio.android.plan.bean;

import java.io.Serializable;

/**
 * A searched country or city kept in the search history. Type 274 is a country, 275 a city.
 */
public class CountryCityHistory implements Serializable {

    private static final long serialVersionUID = 1L;

    private int type;
    private Country country;
    private City city;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Country getCountry() {
        return country;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    public City getCity() {
        return city;
    }

    public void setCity(City city) {
        this.city = city;
    }
}
