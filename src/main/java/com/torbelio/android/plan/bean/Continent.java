/*
 * Pairs a continent's name with its country list. The setter names differ from the getters
 * (setCname, setCountryList), and setCountryList takes an ArrayList even though the field is
 * declared as a List.
 */
package com.torbelio.android.plan.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A continent with its countries.
 */
public class Continent implements Serializable {

    private static final long serialVersionUID = 1L;

    private String cn_name = "";
    private List<Country> country = new ArrayList<>();

    public String getCn_name() {
        return cn_name;
    }

    public void setCname(String cn_name) {
        this.cn_name = cn_name;
    }

    public List<Country> getCountry() {
        return country;
    }

    /**
     * Stores the caller's list itself; a null argument makes getCountry return null.
     */
    public void setCountryList(ArrayList<Country> country) {
        this.country = country;
    }
}
