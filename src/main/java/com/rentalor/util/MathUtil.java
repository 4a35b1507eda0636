package com.rentalor.util;

/**
 * Another name some callers use for NumberUtil (same members).
 */
public class MathUtil extends NumberUtil {
}
