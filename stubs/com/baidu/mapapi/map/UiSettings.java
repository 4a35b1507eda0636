/*
 * Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.UiSettings (the SDK is not served): holds
 * the gesture switch of the stand-in map view.
 */
package com.baidu.mapapi.map;

public final class UiSettings {

    private boolean allGesturesEnabled = true;

    UiSettings() {
    }

    public void setAllGesturesEnabled(boolean enabled) {
        allGesturesEnabled = enabled;
    }

    public boolean isAllGesturesEnabled() {
        return allGesturesEnabled;
    }
}
