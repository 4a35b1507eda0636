/*
 * Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.Marker (the SDK is not served): a point
 * overlay with its icon, title and extra data, kept by the stand-in BaiduMap.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {

    LatLng position;
    BitmapDescriptor icon;
    int yOffset;
    boolean clickable;
    TitleOptions titleOptions;
    private InfoWindow infoWindow;

    Marker() {
    }

    public LatLng getPosition() {
        return position;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    /** Shows the window over this marker, hiding the other windows on the map first. */
    public void showInfoWindow(InfoWindow window) {
        if (map == null) return;
        infoWindow = window;
        map.showInfoWindow(window, true);
    }

    @Override
    public void remove() {
        if (map != null && infoWindow != null) {
            map.hideInfoWindow(infoWindow);
        }
        infoWindow = null;
        super.remove();
    }
}
