/*
 * Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.Overlay (the SDK is not served): one thing
 * added to a stand-in BaiduMap, kept in the map's overlay list until removed.
 */
package com.baidu.mapapi.map;

import android.os.Bundle;

public abstract class Overlay {

    BaiduMap map;
    Bundle extraInfo;
    int zIndex;

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
    }

    public int getZIndex() {
        return zIndex;
    }

    /** Takes this overlay off its map. */
    public void remove() {
        if (map != null) {
            map.removeOverlay(this);
        }
    }
}
