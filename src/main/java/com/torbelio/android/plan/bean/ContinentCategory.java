/*
 * Wraps the continent list held by CountryCategory. The list starts empty, and setContinentList
 * stores the given list as is, null included.
 */
package com.torbelio.android.plan.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The continents of the destination picker.
 */
public class ContinentCategory implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<Continent> continentList = new ArrayList<>();

    public List<Continent> getContinentList() {
        return continentList;
    }

    public void setContinentList(List<Continent> continentList) {
        this.continentList = continentList;
    }
}
