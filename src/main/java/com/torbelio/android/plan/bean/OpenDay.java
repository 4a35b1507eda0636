package com.torbelio.android.plan.bean;

import java.io.Serializable;

/**
 * Whether a POI is open on one weekday; the list starts on Monday. is_open: 0 closed.
 */
public class OpenDay implements Serializable {

    private static final long serialVersionUID = 1L;

    private int is_open;

    public int getIs_open() {
        return is_open;
    }
}
