/*
 * Bundles the two parts of the destination data, continents and hot countries, each in its own
 * wrapper object. Both wrappers start as empty instances, so the getters return non-null values
 * until a setter stores null.
 */
package com.torbelio.android.plan.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The destination picker's data: continents with their countries, and the hot countries.
 */
public class CountryCategory implements Serializable {

    private static final long serialVersionUID = 1L;

    private ContinentCategory continentCategory = new ContinentCategory();
    private HotCountryCategory hotCountryCategory = new HotCountryCategory();

    public ContinentCategory getContinentCategory() {
        return continentCategory;
    }

    public void setContinentCategory(ContinentCategory continentCategory) {
        this.continentCategory = continentCategory;
    }

    public HotCountryCategory getHotCountryCategory() {
        return hotCountryCategory;
    }

    public void setHotCountryCategory(HotCountryCategory hotCountryCategory) {
        this.hotCountryCategory = hotCountryCategory;
    }

    /**
     * Static nested wrapper that holds the hot-country list the same way ContinentCategory holds
     * continents. The list starts empty, and its setter keeps the caller's list rather than a
     * copy.
     */
    public static class HotCountryCategory implements Serializable {

        private static final long serialVersionUID = 1L;

        private List<Country> hotCountryList = new ArrayList<>();

        public List<Country> getHotCountryList() {
            return hotCountryList;
        }

        public void setHotCountryList(List<Country> hotCountryList) {
            this.hotCountryList = hotCountryList;
        }
    }
}
