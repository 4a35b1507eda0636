package com.torbelio.android.plan.bean;

import java.io.Serializable;

/**
 * A line of recent news about a hotel (e.g. a recent booking).
 */
public class HotelDetailFreshNews implements Serializable {

    private static final long serialVersionUID = 1L;

    private String text;

    public String getText() {
        return text;
    }
}
