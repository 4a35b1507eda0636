package com.torbelio.android.hotel.bean;

/**
 * A row of the hotel channel list; the type picks the row layout (13 hotel, 21 post).
 */
public interface IMainHotelItem {
    int getItemIType();
}
