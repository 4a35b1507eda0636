package com.rentalor.util;

/**
 * Another name some callers use for CollectionUtil (same members).
 */
public class ListUtil extends CollectionUtil {
}
