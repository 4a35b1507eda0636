package com.torbelio.android.plan.bean;

import java.io.Serializable;

/**
 * An area of the city in the add-hotel filter. isSelected is the local check state.
 */
public class AddHotelFilterArea implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String name = "";
    public boolean isSelected;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
