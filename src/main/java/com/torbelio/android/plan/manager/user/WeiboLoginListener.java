package com.torbelio.android.plan.manager.user;

import com.torbelio.android.plan.sso.SNSBean;
import com.torbelio.android.plan.sso.SSOListener;

/**
 * Weibo sign-in result for a login: the account goes on to loginBySns, a failure to the
 * callback.
 */
public final class WeiboLoginListener implements SSOListener {

    private final LoginManager loginManager;
    private final LoginManager.LoginCallback callback;

    public WeiboLoginListener(LoginManager loginManager, LoginManager.LoginCallback callback) {
        this.loginManager = loginManager;
        this.callback = callback;
    }

    @Override
    public void onSSOSuccess(SNSBean snsBean) {
        loginManager.loginBySns(snsBean, callback);
    }

    @Override
    public void onSSOFailed(String msg) {
        if (callback != null) {
            callback.dispatchFailure(msg, -8, null);
        }
    }
}
