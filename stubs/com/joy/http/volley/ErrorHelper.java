/*
 * Replacement for the maker's library com.joy.http (not served), written from its callers:
 * the text to show for a request error.
 */
package com.joy.http.volley;

import android.content.Context;
import android.text.TextUtils;

import com.joy.http.JoyError;

public final class ErrorHelper {

    private ErrorHelper() {
    }

    /** The server's message when it sent one, else a short text for the kind of failure. */
    public static String getErrorType(Context context, Throwable error) {
        if (error instanceof JoyError) {
            JoyError e = (JoyError) error;
            if (e.isCancelCaused()) {
                return "请求已取消";
            }
            if (e.getStatusCode() == JoyError.STATUS_NETWORK) {
                return "网络连接失败，请检查网络";
            }
            if (e.getStatusCode() == JoyError.STATUS_PARSE) {
                return "数据解析失败";
            }
            if (!TextUtils.isEmpty(e.getMessage())) {
                return e.getMessage();
            }
        }
        return "请求失败，请稍后重试";
    }
}
