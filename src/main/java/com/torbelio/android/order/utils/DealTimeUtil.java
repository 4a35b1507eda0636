package com.torbelio.android.order.utils;

import java.util.Locale;

/**
 * Time texts of the deal screens.
 */
public class DealTimeUtil {

    /**
     * A remaining time in milliseconds as "2天03:04:05", or "03:04:05" under a day.
     */
    public static String getStepDiscountEndTime(long millis) {
        long seconds = Math.max(0L, millis / 1000L);
        long days = seconds / 86400L;
        long hours = seconds % 86400L / 3600L;
        long minutes = seconds % 3600L / 60L;
        long secs = seconds % 60L;
        String hms = String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, secs);
        return days > 0 ? days + "天" + hms : hms;
    }
}
