package com.torbelio.android.plan.activity.search;

/**
 * What the unified search (SearchAllInActivity and its fragments) searches for; passed between
 * screens as a Serializable extra and kept on search history items.
 */
public enum SearchType {
    COUNTRY_CITY_LIST, START_CITY, END_CITY, ADD_CITY, ADD_CITY_FOR_CREATELAST, ADD_HOTEL, ADD_POI,
    LIBRARY, STATION, ADD_TOGETHER, ASK_QUESTION, GUIDE, PLACE_CITY, TRAFFICE_ADDCITY;
}
