/*
 * Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.BitmapDescriptorFactory (the SDK is not
 * served): makes stand-in BitmapDescriptor values that name their asset.
 */
package com.baidu.mapapi.map;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromAssetWithDpi(String assetName) {
        return new BitmapDescriptor(assetName);
    }
}
