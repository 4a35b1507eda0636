package com.rentalor.util;

/**
 * Another name some callers use for LogMgr (same members).
 */
public class LogUtils extends LogMgr {
}
