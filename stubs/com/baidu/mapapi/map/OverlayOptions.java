/*
 * Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.OverlayOptions (the SDK is not served):
 * the settings a stand-in overlay is made from.
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    abstract Overlay createOverlay();
}
