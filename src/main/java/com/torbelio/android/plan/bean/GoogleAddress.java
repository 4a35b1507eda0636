package com.torbelio.android.plan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the reverse geocoding request (Google Geocoding API shape): the addresses found for
 * a position, best first.
 */
public class GoogleAddress implements Serializable {

    private static final long serialVersionUID = 1L;

    public List<Result> results;

    public static class Result implements Serializable {

        private static final long serialVersionUID = 1L;

        public String formatted_address;
    }
}
