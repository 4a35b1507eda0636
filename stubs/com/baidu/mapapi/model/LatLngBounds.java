/*
 * Stand-in for the Baidu Map SDK's com.baidu.mapapi.model.LatLngBounds (the SDK is not served):
 * the rectangle that holds a set of points, worked out on this machine.
 */
package com.baidu.mapapi.model;

import java.util.List;

public final class LatLngBounds {

    /** Null when the bounds were built from no points. */
    public final LatLng northeast;
    public final LatLng southwest;

    LatLngBounds(LatLng northeast, LatLng southwest) {
        this.northeast = northeast;
        this.southwest = southwest;
    }

    public LatLng getCenter() {
        if (northeast == null || southwest == null) return null;
        return new LatLng((northeast.latitude + southwest.latitude) / 2,
                (northeast.longitude + southwest.longitude) / 2);
    }

    public boolean contains(LatLng point) {
        if (point == null || northeast == null || southwest == null) return false;
        return point.latitude >= southwest.latitude && point.latitude <= northeast.latitude
                && point.longitude >= southwest.longitude && point.longitude <= northeast.longitude;
    }

    @Override
    public String toString() {
        return "southwest: " + southwest + ", northeast: " + northeast;
    }

    public static final class Builder {
        private boolean empty = true;
        private double north, south, east, west;

        /**
         * This stub's Builder takes only lists, while the SDK's Builder also has include(LatLng)
         * for a single point.
         */
        public Builder include(List<LatLng> points) {
            if (points != null) {
                for (LatLng p : points) {
                    add(p);
                }
            }
            return this;
        }

        private void add(LatLng p) {
            if (p == null) return;
            if (empty) {
                north = south = p.latitude;
                east = west = p.longitude;
                empty = false;
            } else {
                north = Math.max(north, p.latitude);
                south = Math.min(south, p.latitude);
                east = Math.max(east, p.longitude);
                west = Math.min(west, p.longitude);
            }
        }

        public LatLngBounds build() {
            if (empty) return new LatLngBounds(null, null);
            return new LatLngBounds(new LatLng(north, east), new LatLng(south, west));
        }
    }
}
