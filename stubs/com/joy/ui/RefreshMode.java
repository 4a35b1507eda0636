/*
 * Replacement for the maker's library com.joy.ui (not served), written from its callers:
 * how a list's refresh shows its progress: the full loading view (FRAME) or the swipe spinner (SWIPE).
 */
package com.joy.ui;

public enum RefreshMode {
    FRAME, SWIPE
}
