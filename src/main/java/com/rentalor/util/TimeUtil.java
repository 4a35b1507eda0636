package com.rentalor.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date and time text. "Unix time" is in seconds; the other long arguments are milliseconds
 * unless a name says otherwise.
 */
public class TimeUtil {

    public static final String PATTERN_DAY = "yyyy-MM-dd";

    private static String format(String pattern, long millis, TimeZone zone) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        if (zone != null) {
            format.setTimeZone(zone);
        }
        return format.format(new Date(millis));
    }

    /** Now in seconds since the epoch. */
    public static long getUnixTime() {
        return System.currentTimeMillis() / 1000;
    }

    /** yyyy-MM-dd of a time in milliseconds. */
    public static String getSimpleTime(long millis) {
        return format(PATTERN_DAY, millis, null);
    }

    /** yyyy-MM-dd of a time in milliseconds. */
    public static String getSimpleTypeText(long millis) {
        return format(PATTERN_DAY, millis, null);
    }

    /** Today as yyyy-MM-dd. */
    public static String getCurrentSimeTime() {
        return getSimpleTime(System.currentTimeMillis());
    }

    /** yyyy-MM-dd HH:mm of a time in milliseconds. */
    public static String getDetailTime(long millis) {
        return format("yyyy-MM-dd HH:mm", millis, null);
    }

    /** The pattern applied to a Unix time (seconds). */
    public static String getFormatDateByCustomMarkAndUnixTime(String pattern, long unixTime) {
        return format(pattern, unixTime * 1000, null);
    }

    /** The pattern applied to a Unix time (seconds) in China time (GMT+8). */
    public static String getFormatDateByCustomMarkAndUnixTime4GMT8(String pattern, long unixTime) {
        return format(pattern, unixTime * 1000, TimeZone.getTimeZone("GMT+8"));
    }

    /** The pattern applied to a Unix time (seconds). */
    public static String formatTime(String pattern, long unixTime) {
        return format(pattern, unixTime * 1000, null);
    }

    /** The pattern applied to a Unix time (seconds). */
    public static String formatDate(String pattern, long unixTime) {
        return format(pattern, unixTime * 1000, null);
    }

    /** The pattern applied to a Unix time (seconds). */
    public static String format(String pattern, long unixTime) {
        return format(pattern, unixTime * 1000, null);
    }

    /** Parses a number of seconds given as text; 0 when it is not one. */
    public static long convertStringToLong(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** Whether two Unix times (seconds) fall on the same local day. */
    public static boolean isSameDay(long unixTime1, long unixTime2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(unixTime1 * 1000);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(unixTime2 * 1000);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }
}
