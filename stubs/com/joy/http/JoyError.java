/*
 * Replacement for the maker's library com.joy.http (not served), written from its callers:
 * the error a JoyHttp request ends with (server status, HTTP status, parse or network failure,
 * or cancellation).
 */
package com.joy.http;

public class JoyError extends Exception {

    /** A request aborted through the launcher. */
    public static final int STATUS_CANCELED = -1;
    /** No answer: connection or I/O failure. */
    public static final int STATUS_NETWORK = -2;
    /** An answer that could not be parsed. */
    public static final int STATUS_PARSE = -9;

    private final int mStatusCode;
    private boolean mCancelCaused;

    public JoyError(int statusCode, String message) {
        super(message);
        mStatusCode = statusCode;
    }

    public JoyError(int statusCode, String message, Throwable cause) {
        super(message, cause);
        mStatusCode = statusCode;
    }

    public static JoyError canceled() {
        JoyError error = new JoyError(STATUS_CANCELED, "canceled");
        error.mCancelCaused = true;
        return error;
    }

    /** The server's "status" of the envelope, the HTTP status, or one of the STATUS_ values. */
    public int getStatusCode() {
        return mStatusCode;
    }

    public boolean isCancelCaused() {
        return mCancelCaused;
    }
}
