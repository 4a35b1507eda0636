/*
 * Stand-in for the Mapbox Maps SDK's com.mapbox.mapboxsdk.maps.Style (the served AAR needs native
 * code): a loaded map style, named by its URI. The stand-in draws nothing.
 */
package com.mapbox.mapboxsdk.maps;

public class Style {

    public static final String MAPBOX_STREETS = "mapbox://styles/mapbox/streets-v11";

    public interface OnStyleLoaded {
        void onStyleLoaded(Style style);
    }

    private final String uri;

    Style(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    public boolean isFullyLoaded() {
        return true;
    }
}
