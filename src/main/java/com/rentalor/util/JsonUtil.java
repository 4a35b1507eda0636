package com.rentalor.util;

/**
 * Another name some callers use for GsonUtils (same members).
 */
public class JsonUtil extends GsonUtils {
}
