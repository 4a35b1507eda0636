/*
 * Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.MarkerOptions (the SDK is not served): the
 * settings of a stand-in Marker.
 */
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions extends OverlayOptions {

    private LatLng position;
    private BitmapDescriptor icon;
    private int yOffset;
    private boolean clickable = true;
    private int zIndex;
    private Bundle extraInfo;
    private TitleOptions titleOptions;

    public MarkerOptions position(LatLng position) {
        if (position == null) {
            throw new IllegalArgumentException("marker's position can not be null");
        }
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        if (icon == null) {
            throw new IllegalArgumentException("marker's icon can not be null");
        }
        this.icon = icon;
        return this;
    }

    public MarkerOptions yOffset(int yOffset) {
        this.yOffset = yOffset;
        return this;
    }

    public MarkerOptions clickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    public MarkerOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public MarkerOptions extraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    public MarkerOptions titleOptions(TitleOptions titleOptions) {
        this.titleOptions = titleOptions;
        return this;
    }

    @Override
    Overlay createOverlay() {
        // Only the position is checked here; the SDK also throws an IllegalStateException when no
        // icon was set, while this stub builds a marker with a null icon.
        if (position == null) {
            throw new IllegalStateException("when you add marker, you must set the position");
        }
        Marker marker = new Marker();
        marker.position = position;
        marker.icon = icon;
        marker.yOffset = yOffset;
        marker.clickable = clickable;
        marker.zIndex = zIndex;
        marker.extraInfo = extraInfo;
        marker.titleOptions = titleOptions;
        return marker;
    }
}
