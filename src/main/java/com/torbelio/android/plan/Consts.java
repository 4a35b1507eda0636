package com.torbelio.android.plan;

import com.rentalor.util.DeviceUtil;

/**
 * App-wide constants.
 */
public interface Consts {

    String HTTP_USER_AGENT = "TripPlanner Android Client";

    /** Screen size in pixels, read once when Consts is first used. */
    int screenWidth = DeviceUtil.getScreenWidth();
    int screenHeight = DeviceUtil.getScreenHeight();
    /** Height of a full-width cover row (the app's cover ratio, 0.611 of the width). */
    int height = (int) (screenWidth * 0.6111111f);
}
