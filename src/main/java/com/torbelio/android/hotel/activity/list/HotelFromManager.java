package com.torbelio.android.hotel.activity.list;

/**
 * The "from" keys sent with hotel list and toplist requests, one per entry point.
 */
public class HotelFromManager {

    public static final String from_MainActivity_FEED = "app_main_feed";
    public static final String from_MainActivity_DEALTAB_SEARCH = "app_main_dealtab_search";
    public static final String from_UgcDetailListActivity_Search = "app_ugc_detail_list_search";
    public static final String from_HotelListFilterAcitivity_SearchList = "app_hotel_list_filter_search_list";
    public static final String from_HotelSelectionActivity_Bottom = "app_hotel_selection_bottom";
    public static final String from_QyerSearchActivity_hotelSelection = "app_search_hotel_selection";
}
