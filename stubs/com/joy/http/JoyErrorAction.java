/*
 * Replacement for the maker's library com.joy.http (not served), written from its callers:
 * the error callback of a JoyHttp observable; every throwable reaches call(JoyError).
 */
package com.joy.http;

import com.joy.utils.LogMgr;

import rx.functions.Action1;

public class JoyErrorAction implements Action1<Throwable> {

    @Override
    public void call(Throwable throwable) {
        JoyError error = throwable instanceof JoyError ? (JoyError) throwable
                : new JoyError(JoyError.STATUS_NETWORK, throwable == null ? "" : throwable.getMessage(), throwable);
        call(error);
    }

    public void call(JoyError error) {
        if (LogMgr.isDebug()) {
            LogMgr.w("JoyErrorAction", "status: " + error.getStatusCode() + " message: " + error.getMessage());
        }
    }
}
