package com.torbelio.android.hotel;

/**
 * Constants of the hotel module: the from_key values that tell the server where a hotel request
 * comes from, and the router link of the hotel top list.
 */
public interface HotelModuleConsts {
    String HOTEL_FROM_HOTEL_DETAIL_NEADBY = "app_hotel_detail_nearby";
    String HOTEL_FROM_HOTEL_DETAIL_SUPPLIER = "app_hotel_detail_supplier";
    String HOTEL_FROM_NICE_ROOM = "app_hotel_list_niceroom";
    String HOTEL_LIST_GET_ALL = "app_hotel_list_all";
    String SEARCH_HOTELTAB_RESULT_LIST = "app_search_hoteltab_result_list";
    String SEARCH_HOTELTAB_RESULT_LIST_MORE = "app_search_hoteltab_result_list_more";
    String UGC_DETAIL_SEARCH_HOTEL = "app_ugc_detail_search_hotel";
    /**
     * Top list route, filled with the title (or the id of the toplist to show first), city id,
     * country id, tag id and from key; the route reads the first under "id".
     */
    String HOTEL_LIST_FORMAT = "qyer://hotel/toplist?id=%s&cityid=%s&countryid=%s&tagid=%s&fromKey=%s";
}
