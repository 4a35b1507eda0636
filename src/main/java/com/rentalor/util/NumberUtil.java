/*
 * Parses text to numbers, returning the caller's default when the text is null or malformed, and
 * formats doubles through a DecimalFormat built per call with US symbols and half-up rounding.
 * getFormatDouble chains the two: it formats, then parses the text back, so the result carries the
 * pattern's rounding.
 */
package com.rentalor.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Number parsing (with a fallback value) and formatting; formats use '.' as decimal mark.
 */
public class NumberUtil {

    /**
     * A new instance per call means no DecimalFormat is shared between threads; US symbols keep
     * the decimal mark '.', so parseDouble can read the output back whatever the default locale
     * is.
     */
    private static DecimalFormat formatOf(String pattern) {
        DecimalFormat format = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
        // HALF_UP replaces DecimalFormat's default HALF_EVEN, so 2.5 with pattern "0" gives "3"
        // rather than "2".
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format;
    }

    public static int parseInt(String text, int defValue) {
        // Catching Exception covers both a null text (trim throws NullPointerException) and
        // malformed text, e.g. " 42 " gives 42 while "4x" or "" gives defValue; the three parsers
        // below follow the same rule.
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return defValue;
        }
    }

    public static long parseLong(String text, long defValue) {
        try {
            return Long.parseLong(text.trim());
        } catch (Exception e) {
            return defValue;
        }
    }

    public static float parseFloat(String text, float defValue) {
        try {
            return Float.parseFloat(text.trim());
        } catch (Exception e) {
            return defValue;
        }
    }

    public static double parseDouble(String text, double defValue) {
        try {
            return Double.parseDouble(text.trim());
        } catch (Exception e) {
            return defValue;
        }
    }

    public static double toDouble(String text, double defValue) {
        return parseDouble(text, defValue);
    }

    /**
     * Only digit characters pass, so "-5", "1.5" and " 5" are all false; Character.isDigit also
     * accepts non-ASCII digits.
     */
    public static boolean isNumber(String text) {
        if (text == null || text.length() == 0) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isDigit(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isDouble(String text) {
        // Trims before parsing, so " 1.5 " counts; Double.parseDouble also accepts forms such as
        // "NaN" and "1e3".
        if (text == null || text.trim().length() == 0) {
            return false;
        }
        try {
            Double.parseDouble(text.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** Exact decimal sum, free of binary rounding (0.1 + 0.2 = 0.3). */
    public static double doubleSum(double a, double b) {
        // Double.toString gives the shortest decimal that prints each double, so 0.1 becomes
        // exactly 0.1 rather than its binary expansion and the BigDecimal sum is 0.3 before the
        // one conversion back.
        return new BigDecimal(Double.toString(a)).add(new BigDecimal(Double.toString(b))).doubleValue();
    }

    public static double add(double a, double b) {
        return doubleSum(a, b);
    }

    /** The value rounded as the pattern shows it, e.g. (1.23456, "0.000") is 1.235. */
    public static double getFormatDouble(double value, String pattern) {
        // The input is the fallback, so a pattern whose output parseDouble cannot read, such as
        // "#,##0.00" giving "1,234.50", returns the value unrounded.
        return parseDouble(formatOf(pattern).format(value), value);
    }

    public static String getFormatText(double value, String pattern) {
        return formatOf(pattern).format(value);
    }

    public static String format(double value, String pattern) {
        return formatOf(pattern).format(value);
    }

    /** Two decimals, e.g. 12.5 is "12.50". */
    public static String format(double value) {
        return formatOf("0.00").format(value);
    }

    public static String formatAmount(double value) {
        return formatOf("0.00").format(value);
    }

    /** Up to two decimals without trailing zeros, e.g. 12.50 is "12.5" and 3.0 is "3". */
    public static String numberFormat(double value) {
        // The "#" places vanish when zero after rounding, e.g. 7.999 rounds to 8.00 and prints
        // "8".
        return formatOf("0.##").format(value);
    }

    /** Rounded to a whole number. */
    public static String formatDecimal(double value) {
        // HALF_UP rounds away from zero, so -2.5 gives "-3".
        return formatOf("0").format(value);
    }

    public static String get2DigitsAfterTheDecimalPoint(double value) {
        return formatOf("0.00").format(value);
    }
}
