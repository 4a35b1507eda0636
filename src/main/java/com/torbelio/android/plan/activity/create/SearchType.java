/*
 * Kinds of search a search screen is opened for, passed as an intent extra.
 */
package com.torbelio.android.plan.activity.create;

public enum SearchType {
	COUNTRY_CITY_LIST,START_CITY,END_CITY,ADD_CITY,ADD_HOTEL,ADD_POI,LIBRARY,STATION;
}
