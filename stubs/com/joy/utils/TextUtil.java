/*
 * Replacement for the maker's library com.joy.utils (not served), written from its callers:
 * null-safe text checks.
 */
package com.joy.utils;

public final class TextUtil {

    private TextUtil() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    /** Empty or only whitespace. */
    public static boolean isEmptyTrim(String s) {
        return s == null || s.trim().length() == 0;
    }

    /** null becomes "". */
    public static String filterNull(String s) {
        return s == null ? "" : s;
    }

    public static boolean isEquals(CharSequence a, CharSequence b) {
        if (a == b) {
            return true;
        }
        return a != null && b != null && a.toString().equals(b.toString());
    }
}
