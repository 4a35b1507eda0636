/*
 * Runtime exception that carries a server error code and a message shown to the user. For four
 * login and token codes the constructor swaps in a localized string resource in place of the
 * server's text. getMessage is overridden because the two-argument constructor never passes its
 * message to the superclass.
 */
package com.torbelio.android.plan.httptask.httpretrofit;

import com.torbelio.android.plan.R;
import com.torbelio.android.plan.util.ResLoader;

public class ApiException extends RuntimeException {

    public static final int ERROR_USER_TOKEN_NOT_FIND   = 20003;
    public static final int ERROR_USER_TOKEN_EXPIRED    = 20004;
    public static final int ERROR_USER_SCOPE_ERROR      = 20005;
    public static final int ERROR_USER_PASSWORD         = 20323;
    public static final int ERROR_USER_FORBID           = 20324;
    public static final int ERROR_AUTHORIZE_NAME        = 20325;      //验证身份
    public static final int ERROR_ACCOUNT_SECURITY      = 20326;      //二次验证

    private int errorCode;
    private String message = "";

    /**
     * Code value that stands for success, kept beside the error codes.
     */
    public static final int SUCCESS = 1;

    /**
     * The superclass message stays unset here; only the message field is filled.
     */
    public ApiException(int code, String message) {
        this.message = getApiExceptionMessage(code, message);
        this.errorCode = code;
    }

    /**
     * errorCode keeps its default of 0 for exceptions built this way.
     */
    public ApiException(String message) {
        super(message);
        this.message = message;
    }

    @Override
    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    private String getApiExceptionMessage(int code, String errorMsg) {
        String message = errorMsg;
        // Example: code 20004 yields the txt_token_expiry string, while 20005, 20325, 20326 or any
        // other code keeps the server's message.
        switch (code) {
            case ERROR_USER_TOKEN_NOT_FIND:
            case ERROR_USER_TOKEN_EXPIRED:
            case ERROR_USER_PASSWORD:
            case ERROR_USER_FORBID:
                message = ResLoader.getStringById(R.string.txt_token_expiry);
                break;
            default:
                break;
        }
        return message;
    }


}
