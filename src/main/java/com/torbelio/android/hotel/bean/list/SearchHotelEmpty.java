package com.torbelio.android.hotel.bean.list;

import com.torbelio.android.hotel.bean.ISearchAllType;

/**
 * Row shown when the filters leave few hotels: a reset-filters button and the title of the
 * recommendations below it.
 */
public class SearchHotelEmpty implements ISearchAllType {

    private String title;

    public SearchHotelEmpty(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getItemIType() {
        return 29;
    }
}
