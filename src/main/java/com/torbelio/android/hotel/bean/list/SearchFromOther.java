package com.torbelio.android.hotel.bean.list;

import com.torbelio.android.hotel.bean.ISearchAllType;

/**
 * Header row above the results of a city keyword: the city name and its hotel count.
 */
public class SearchFromOther implements ISearchAllType {

    private String title;
    private int itemType;
    private int hotelTotalNum;

    public SearchFromOther(String title, int itemType) {
        this.title = title;
        this.itemType = itemType;
    }

    public String getTitle() {
        return title;
    }

    public int getHotelTotalNum() {
        return hotelTotalNum;
    }

    public void setHotelTotalNum(int hotelTotalNum) {
        this.hotelTotalNum = hotelTotalNum;
    }

    @Override
    public int getItemIType() {
        return itemType;
    }
}
