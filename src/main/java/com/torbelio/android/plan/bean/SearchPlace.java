/*
 * Holds the list of cities a keyword search returns, or null while unset.
 */
package com.torbelio.android.plan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Cities found by a keyword.
 */
public class SearchPlace implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<City> city;

    public List<City> getCity() {
        return city;
    }
}
