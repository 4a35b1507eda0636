package com.torbelio.android.hotel.bean.hotel;

import com.torbelio.android.hotel.bean.IMainHotelItem;

/**
 * The stay row of the hotel detail list: check-in and check-out (the price rows count the nights
 * from it).
 */
public class HotelDetailSelectDateEntity implements IMainHotelItem {

    private long i_startDateInMillis;
    private long i_endDateInMillis;

    public HotelDetailSelectDateEntity(long startDateInMillis, long endDateInMillis) {
        i_startDateInMillis = startDateInMillis;
        i_endDateInMillis = endDateInMillis;
    }

    public long getI_startDateInMillis() {
        return i_startDateInMillis;
    }

    public long getI_endDateInMillis() {
        return i_endDateInMillis;
    }

    @Override
    public int getItemIType() {
        return 14;
    }
}
