package com.torbelio.android.hotel.adapter.provider;

/**
 * Which screen asked for a hotel row: the keyword search results, the city hotel list or the
 * hotel detail page (nearby hotels).
 */
public enum FROM_TYPE {
    HOTEL_SEARCH,
    HOTEL_LIST,
    HOTEL_DETAIL
}
