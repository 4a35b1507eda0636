/*
 * String constants only. Each name is its value in upper case, except the last three, which keep
 * the value's own lower-case form.
 */
package com.torbelio.android.hotel;

/**
 * Analytics event ids of the hotel module, sent through QyHotelConfig.getHotelUmeng().
 */
public interface UmengHotelEvent {
    String HOTEL_DETAIL_RATEPLANORDER_CLICK = "hotel_detail_rateplanorder_click";
    String HOTEL_SEARCH_CLICK = "hotel_search_click";
    String HOTELLIST_BANGDAN = "hotellist_bangdan";
    String HOTELLIST_HOTELDETAIL = "hotellist_hoteldetail";
    String HOTEL_LIST_ALL_PRICE = "hotel_list_all_price";
    String SEARCH_RESULT_HOTEL_CLICK = "search_result_hotel_click";
    String SEARCH_RESULT_HOTEL_TOALL_CLICK = "search_result_hotel_toall_click";
    String SEARCH_RESULT_HOTEL_TOPLIST_CLICK = "search_result_hotel_toplist_click";
    String hotellist_date = "hotellist_date";
    String hotellist_map = "hotellist_map";
    String hotellist_search = "hotellist_search";
}
