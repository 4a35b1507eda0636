package com.torbelio.android.hotel.bean;

/**
 * Spacer row closing a supplier's rooms in the hotel detail list, so the next sticky supplier
 * header does not cover its last room.
 */
public class HotelDetailFakeStickyBean implements IMainHotelItem {

    @Override
    public int getItemIType() {
        return 43;
    }
}
