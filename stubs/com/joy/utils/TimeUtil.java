/*
 * Replacement for the maker's library com.joy.utils (not served), written from its callers:
 * date text of a time in milliseconds.
 */
package com.joy.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeUtil {

    private TimeUtil() {
    }

    /** yyyy-MM-dd */
    public static String getSimpleTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(millis));
    }
}
