package com.torbelio.android.library.calendar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts of the calendar.
 */
public class CalendarLibraryUtils {

    /** yyyy-MM-dd of a time in milliseconds. */
    public static String getSimpleTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }
}
