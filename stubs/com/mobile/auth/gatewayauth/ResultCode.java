/*
 * Stand-in for the one-tap carrier login SDK's result codes (com.mobile.auth.gatewayauth.ResultCode).
 */
package com.mobile.auth.gatewayauth;

public class ResultCode {

    public static final String CODE_GET_TOKEN_SUCCESS = "600000";
    public static final String CODE_ERROR_NO_SIM_FAIL = "600007";
    public static final String CODE_ERROR_ENV_CHECK_SUCCESS = "600024";
    public static final String CODE_ERROR_USER_CANCEL = "700000";

    private ResultCode() {
    }
}
