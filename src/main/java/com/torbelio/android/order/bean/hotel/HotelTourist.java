package com.torbelio.android.order.bean.hotel;

/**
 * A guest of a hotel order room.
 */
public class HotelTourist {

    private String name = "";

    public String getName() {
        return name;
    }
}
