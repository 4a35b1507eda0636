package com.torbelio.android.hotel.bean;

/**
 * A row of the hotel result list; the type picks the row layout (13 hotel, 27 city header,
 * 28 nice rooms, 29 few-results notice with reset, 30 topic row).
 */
public interface ISearchAllType {
    int getItemIType();
}
