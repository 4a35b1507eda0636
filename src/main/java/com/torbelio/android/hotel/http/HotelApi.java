package com.torbelio.android.hotel.http;

/**
 * Endpoints of the hotel module. URL_APP_API_FETCH merges several of the others into one request
 * (see FetchUtil): each is named there by its path.
 */
public interface HotelApi {

    String URL_HOTEL_BASE = "https://open.hotelapi.example";

    /** Merged request: apis=path:alias,... with each alias's params as alias[key]. */
    String URL_APP_API_FETCH = URL_HOTEL_BASE + "/app/api/fetch";
    /** App config slices (banner ads, tab icons, search button style) by key. */
    String URL_GET_CONFIG = URL_HOTEL_BASE + "/app/config/get";
    /** Hotel boards (welfare hot spots) of a city. */
    String URL_GET_HOTEL_BOARD = URL_HOTEL_BASE + "/hotel/board";
    /** Hot hotel cities near a city. */
    String URL_GET_HOT_HOTEL_CONFIG = URL_HOTEL_BASE + "/hotel/hot_city";
    /** Hotel posts of a city or hotel, paged. */
    String URL_GET_HOTEL_POST = URL_HOTEL_BASE + "/qyer/fugc/post/gethotelfeed";
    /** The city at a location (lat, lng). */
    String URL_MARKET_FLIGHT_SEARCH_CITY = URL_HOTEL_BASE + "/market/search_city";
    /** The hotel channel's activity popup (cover, url, version). */
    String URL_MAIN_HOTEL_ACTIVITY = URL_HOTEL_BASE + "/hotel/activity";
    /** Cities and hotels whose names match a keyword (destination search). */
    String URL_GET_HOTEL_AUTO_COMPLETE = URL_HOTEL_BASE + "/qyer/hotel/auto_complete";
    /** Hotel list of a city. */
    String URL_GET_CITY_HOTEL_GUIDE = URL_HOTEL_BASE + "/hotel/city_hotel_guide";
    /** Nice-room hotels heading a city's list. */
    String URL_GET_HOTEL_CITY_SPECIAL_LIST = URL_HOTEL_BASE + "/qyer/hotel/city_special_list";
    /** Filters of a city's hotel list. */
    String URL_GET_HOTEL_FILTERS = URL_HOTEL_BASE + "/qyer/hotel/filters";
    /** Checks a city for the hotel list. */
    String URL_GET_CHECK_CITY = URL_HOTEL_BASE + "/qyer/hotel/check_city";
    /** Booking links of hotels found by keyword. */
    String URL_GET_BOOKING_URL_BY_KEYWORD = URL_HOTEL_BASE + "/qyer/hotel/booking_url_by_keyword";
    /** Search of all kinds (type=hotel for hotels). */
    String URL_GET_SEARCH_ALL = URL_HOTEL_BASE + "/qyer/search/all";
    /** Travellers' reviews of a hotel, paged. */
    String URL_GET_HOTEL_COMMENT = URL_HOTEL_BASE + "/qyer/hotel/comment_list";
    /** A hotel order by id. */
    String URL_DISCOUNT_GET_ORDER_INFO_BYID = URL_HOTEL_BASE + "/qyer/hotel/order/info";
    /** Like or unlike a post. */
    String URL_GET_HOTEL_MULTI_REAL_TIME_PRICE = URL_HOTEL_BASE + "/qyer/hotel/multi_price_list";
    String URL_GET_TAG_DETAIL = URL_HOTEL_BASE + "/qyer/fugc/tag/detail";
    String POST_UGC_ITEM_LIKE = URL_HOTEL_BASE + "/qyer/fugc/post/like";
}
