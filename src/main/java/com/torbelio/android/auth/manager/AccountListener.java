package com.torbelio.android.auth.manager;

import com.torbelio.android.auth.sso.SNSBean;

/**
 * Progress of an account task (login, logout): started, done with its result, or failed with a
 * message and code (and the SNS account when a third-party login failed).
 */
public interface AccountListener {

    void onAccountTaskPre();

    void onAccountTaskSuccess(Object result);

    void onAccountTaskFailed(String msg, int code, SNSBean bean);
}
