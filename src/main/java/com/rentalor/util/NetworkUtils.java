package com.rentalor.util;

/**
 * Another name some callers use for NetworkUtil (same members).
 */
public class NetworkUtils extends NetworkUtil {

    public static int getScreenHeight() {
        return DeviceUtil.getScreenHeight();
    }
}
