/*
 * Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.MapStatus (the SDK is not served): the
 * centre, zoom level and visible bounds of a map view, worked out on this machine with a plain
 * Web Mercator projection.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.Arrays;

public final class MapStatus {

    static final float MIN_ZOOM = 4f;
    static final float MAX_ZOOM = 21f;
    private static final double TILE = 256.0;

    public final LatLng target;
    public final float zoom;
    /** The geographic rectangle the view shows at this centre and zoom. */
    public final LatLngBounds bound;

    MapStatus(LatLng target, float zoom, int width, int height) {
        this.target = target;
        this.zoom = zoom;
        double scale = scale(zoom);
        double cx = x(target.longitude) * scale;
        double cy = y(target.latitude) * scale;
        LatLng ne = new LatLng(lat((cy - height / 2.0) / scale), lng((cx + width / 2.0) / scale));
        LatLng sw = new LatLng(lat((cy + height / 2.0) / scale), lng((cx - width / 2.0) / scale));
        this.bound = new LatLngBounds.Builder().include(Arrays.asList(ne, sw)).build();
    }

    @Override
    public String toString() {
        return "target: " + target + ", zoom: " + zoom + ", bound: " + bound;
    }

    // Projection helpers: x and y are in [0, 1] for the whole world; scale turns them into pixels.

    static double scale(float zoom) {
        return TILE * Math.pow(2, zoom);
    }

    static double x(double lng) {
        return (lng + 180.0) / 360.0;
    }

    static double y(double lat) {
        double l = Math.max(-85.0, Math.min(85.0, lat));
        double r = Math.toRadians(l);
        return (1 - Math.log(Math.tan(r) + 1 / Math.cos(r)) / Math.PI) / 2;
    }

    static double lng(double x) {
        return x * 360.0 - 180.0;
    }

    static double lat(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }
}
