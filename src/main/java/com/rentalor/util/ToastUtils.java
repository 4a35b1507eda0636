package com.rentalor.util;

/**
 * Another name some callers use for ToastUtil (same members).
 */
public class ToastUtils extends ToastUtil {
}
