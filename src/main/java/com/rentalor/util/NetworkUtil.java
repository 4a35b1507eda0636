/*
 * Reports network state by delegating to DeviceUtil.isNetworkEnable; the four negative-named
 * methods each return its inverse, so any of them can replace another.
 */
package com.rentalor.util;

/**
 * Network state (see DeviceUtil).
 */
public class NetworkUtil {

    public static boolean isNetworkAvailable() {
        return DeviceUtil.isNetworkEnable();
    }

    public static boolean isNetworkUnavailable() {
        return !DeviceUtil.isNetworkEnable();
    }

    public static boolean isNetworkDisabled() {
        return !DeviceUtil.isNetworkEnable();
    }

    public static boolean isNetworkDisable() {
        return !DeviceUtil.isNetworkEnable();
    }

    public static boolean isNetworkBroken() {
        return !DeviceUtil.isNetworkEnable();
    }
}
