/*
 * Serializable wrapper around a list of Country entries read through getCountry; the class never
 * assigns the list, so it may be null.
 */
package com.torbelio.android.plan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Countries found by a keyword.
 */
public class Place implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<Country> country;

    public List<Country> getCountry() {
        return country;
    }
}
