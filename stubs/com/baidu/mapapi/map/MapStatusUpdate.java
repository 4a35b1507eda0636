/*
 * Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.MapStatusUpdate (the SDK is not served): a
 * pending change of centre or of visible bounds, applied by the stand-in BaiduMap.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {

    private final LatLng center;
    private final LatLngBounds bounds;
    private final int left, top, right, bottom;

    MapStatusUpdate(LatLng center, LatLngBounds bounds, int left, int top, int right, int bottom) {
        this.center = center;
        this.bounds = bounds;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /** The status after this update, for a view of the given size. */
    MapStatus apply(MapStatus current, int width, int height) {
        if (center != null) {
            return new MapStatus(center, current.zoom, width, height);
        }
        if (bounds == null || bounds.northeast == null || bounds.southwest == null) {
            return current;
        }
        // Fit the bounds into the view less the padding.
        int w = Math.max(1, width - left - right);
        int h = Math.max(1, height - top - bottom);
        double west = MapStatus.x(bounds.southwest.longitude);
        double east = MapStatus.x(bounds.northeast.longitude);
        double north = MapStatus.y(bounds.northeast.latitude);
        double south = MapStatus.y(bounds.southwest.latitude);
        double dx = (east - west) * 256.0;
        double dy = (south - north) * 256.0;
        float zoom = current.zoom;
        if (dx > 0 || dy > 0) {
            double zx = dx > 0 ? Math.log(w / dx) / Math.log(2) : Double.MAX_VALUE;
            double zy = dy > 0 ? Math.log(h / dy) / Math.log(2) : Double.MAX_VALUE;
            zoom = (float) Math.min(zx, zy);
        }
        zoom = Math.max(MapStatus.MIN_ZOOM, Math.min(MapStatus.MAX_ZOOM, zoom));
        // The centre of the padded area sits on the centre of the bounds.
        double scale = MapStatus.scale(zoom);
        double cx = (west + east) / 2 + (right - left) / 2.0 / scale;
        double cy = (north + south) / 2 + (bottom - top) / 2.0 / scale;
        return new MapStatus(new LatLng(MapStatus.lat(cy), MapStatus.lng(cx)), zoom, width, height);
    }
}
