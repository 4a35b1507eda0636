package com.rentalor.util;

/**
 * Another name some callers use for StringUtils (same members).
 */
public class StringUtil extends StringUtils {
}
