package com.torbelio.android.plan.activity.map;

/**
 * What a map screen shows; passed to the map activities as a Serializable extra.
 */
public enum MapType {
    /** POIs near the plan's place. */
    TYPE_NEARBY,
    /** POIs of a guide. */
    TYPE_GUIDE,
    /** POI list of the add-POI screens. */
    TYPE_LIST_POI,
    /** Hotel list of the add-hotel screens. */
    TYPE_LIST_HOTEL,
    /** A whole plan: its cities and events. */
    TYPE_PLANPREVIEW,
    /** The events of one day. */
    TYPE_ONEDAY,
    /** The stops of a recommended day tour. */
    TYPE_DAYTOUR,
    /** One POI with the POIs near it. */
    TYPE_POI,
    /** One hotel. */
    TYPE_HOTEL,
    /** A list of cities. */
    TYPE_CITYLIST
}
