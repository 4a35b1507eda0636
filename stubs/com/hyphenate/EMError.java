/*
 * Stand-in for the Hyphenate (Easemob) IM SDK's com.hyphenate.EMError: the error codes the
 * stand-in client reports (same numbers as the SDK's).
 */
package com.hyphenate;

public final class EMError {
    public static final int EM_NO_ERROR = 0;
    public static final int INVALID_USER_NAME = 101;
    public static final int USER_NOT_LOGIN = 201;
    public static final int USER_ALREADY_LOGIN = 200;
    public static final int USER_LOGIN_ANOTHER_DEVICE = 206;
    public static final int USER_REMOVED = 207;

    private EMError() {
    }
}
