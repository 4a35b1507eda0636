package com.torbelio.android.hotel.bean;

/**
 * A row of the hotel destination search list; the type picks the row layout.
 */
public interface ISearchHotelItem {
    int getItemIType();
}
