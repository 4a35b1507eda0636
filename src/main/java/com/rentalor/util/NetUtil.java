package com.rentalor.util;

/**
 * Another name some callers use for NetworkUtil (same members).
 */
public class NetUtil extends NetworkUtil {
}
