package com.rentalor.util;

/**
 * Null-safe string helpers.
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    public static String filterNull(String text) {
        return text == null ? "" : text;
    }

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    /** Trimmed text; null stays null. */
    public static String trim(String text) {
        return text == null ? null : text.trim();
    }

    /** Trimmed text, null becoming "". */
    public static String normalize(String text) {
        return text == null ? "" : text.trim();
    }

    /** The text as an int, 0 when it is not one. */
    public static int toInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
