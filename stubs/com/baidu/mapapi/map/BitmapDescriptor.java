/*
 * Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.BitmapDescriptor (the SDK is not served):
 * names the asset image of a marker; the stand-in map draws no marker images.
 */
package com.baidu.mapapi.map;

public final class BitmapDescriptor {

    private final String assetName;

    BitmapDescriptor(String assetName) {
        this.assetName = assetName;
    }

    public String getAssetName() {
        return assetName;
    }

    @Override
    public String toString() {
        return "asset:" + assetName;
    }
}
