package com.torbelio.android.plan.sso;

/**
 * Outcome of a third-party sign-in.
 */
public interface SSOListener {

    void onSSOSuccess(SNSBean snsBean);

    void onSSOFailed(String msg);
}
