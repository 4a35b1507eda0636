package com.torbelio.android.plan.httptask.url;

import com.torbelio.android.plan.bean.EventInfo;
import com.torbelio.android.plan.httptask.httputils.MapHttpUtil;

import java.util.List;

/**
 * The older screens' name for the static map pictures MapHttpUtil builds: one place with the
 * marker of its category, or the route through a day's places.
 */
public final class ImageUrlBuilder {

    /** Category of the hotel marker. */
    private static final int CATEGORY_HOTEL = 149;

    private ImageUrlBuilder() {
    }

    /** A zoom-level picture of one place, marked with its category's pin. */
    public static String getMapImageUrl(int zoom, int width, int height, int category, double lat, double lng) {
        return MapHttpUtil.getMapImage4NoStar(zoom, width, height, category, lat, lng);
    }

    /** A zoom-level picture of a hotel's place. */
    public static String getStaticMapUrl(int zoom, int width, int height, double lat, double lng) {
        return MapHttpUtil.getMapImage4NoStar(zoom, width, height, CATEGORY_HOTEL, lat, lng);
    }

    /** The route through the places, each labelled in order. */
    public static String buildImageUrl(int width, int height, List<EventInfo> events) {
        return MapHttpUtil.getMapImageList(width, height, events);
    }
}
