/*
 * Null-safe checks and measures on CharSequence, with null treated as empty throughout;
 * isEmptyTrim and isNotBlank judge the trimmed content, and the two calculatePlaces methods count
 * length in different units.
 */
package com.rentalor.util;

/**
 * Null-safe text checks.
 */
public class TextUtil {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    /** Empty after trimming blanks. */
    public static boolean isEmptyTrim(CharSequence text) {
        // String.trim strips every character up to U+0020, so tabs and newlines count as blank,
        // while a full-width space does not.
        return text == null || text.toString().trim().length() == 0;
    }

    public static boolean isNotBlank(CharSequence text) {
        return !isEmptyTrim(text);
    }

    /** null becomes "". */
    public static String filterNull(String text) {
        return text == null ? "" : text;
    }

    public static String nullToEmpty(String text) {
        return filterNull(text);
    }

    public static boolean isEquals(CharSequence a, CharSequence b) {
        // The same reference, including both null, is equal; otherwise the contents are compared
        // as strings, so a String and a StringBuilder holding the same text match.
        if (a == b) {
            return true;
        }
        return a != null && b != null && a.toString().equals(b.toString());
    }

    /** Length where every character counts 1. */
    public static int calculatePlaces(CharSequence text) {
        return text == null ? 0 : text.length();
    }

    /** Length where a Chinese (non-ASCII) character counts 2 and others 1. */
    public static int calculatePlacesZh(CharSequence text) {
        if (text == null) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < text.length(); i++) {
            // e.g. "ab中" gives 1 + 1 + 2 = 4; each half of a surrogate pair is above 0x7F, so an
            // emoji counts 4.
            count += text.charAt(i) > 0x7f ? 2 : 1;
        }
        return count;
    }
}
