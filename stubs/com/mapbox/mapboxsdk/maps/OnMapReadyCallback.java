/*
 * Stand-in for the Mapbox Maps SDK's com.mapbox.mapboxsdk.maps.OnMapReadyCallback (the served AAR
 * needs native code and unserved transitive artifacts): told when the stand-in MapView's map is ready.
 */
package com.mapbox.mapboxsdk.maps;

public interface OnMapReadyCallback {
    void onMapReady(MapboxMap mapboxMap);
}
