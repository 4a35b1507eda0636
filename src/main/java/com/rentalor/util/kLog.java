package com.rentalor.util;

/**
 * Another name some callers use for LogMgr (same members).
 */
public class kLog extends LogMgr {
}
