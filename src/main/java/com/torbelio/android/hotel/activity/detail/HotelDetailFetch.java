package com.torbelio.android.hotel.activity.detail;

import com.torbelio.android.hotel.bean.HotelDetailBasicInfo;
import com.torbelio.android.hotel.bean.HotelDetailSelectionInfo;

/**
 * Merged answer of the hotel detail request: the aliases basic_info and selection.
 */
public class HotelDetailFetch {

    private HotelDetailBasicInfo basic_info;
    private HotelDetailSelectionInfo selection;

    public HotelDetailBasicInfo getBasic_info() {
        return basic_info;
    }

    public HotelDetailSelectionInfo getSelection() {
        return selection;
    }
}
