package com.torbelio.android.order;

/**
 * Passed along when the app handles a deal's favourite button itself.
 */
public interface OnCollectListener {
}
