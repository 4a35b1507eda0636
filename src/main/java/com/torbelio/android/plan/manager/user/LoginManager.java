package com.torbelio.android.plan.manager.user;

import android.content.Context;

import com.torbelio.android.plan.sso.SNSBean;

/**
 * Logs in with an account and password or with a third-party account (through UserAccounter,
 * which saves the user) and reports to a LoginCallback. The Weibo and WeChat sign-ins hand their
 * account to loginBySns through WeiboLoginListener and WeixinLoginListener.
 */
public class LoginManager {

    public final Context context;
    final UserAccounter mAccounter;

    public LoginManager(Context context) {
        this.context = context;
        mAccounter = new UserAccounter(context);
    }

    /**
     * @param type 1 e-mail, 2 phone ("areacode-number")
     */
    public void login(String userName, String pwd, int type, LoginCallback callback) {
        mAccounter.loginQyer(userName, pwd, type, new CallbackAccountListener(callback));
    }

    /**
     * Logs in with a third-party account; a name clash (20325) hands the bean back so the user can
     * pick another name.
     */
    public void loginBySns(SNSBean bean, LoginCallback callback) {
        mAccounter.doOauthLogin(bean, new CallbackAccountListener(callback));
    }

    /**
     * Login outcome. The screens name the three events differently, so each event is delivered
     * under every name they use: start (onStart, onLoginPre, onLoginStart), success (onSuccess,
     * onLoginSuccess, onLoginRetry, onCancel) and failure (onFailure, onLoginFailed, onResult,
     * onLoginResult). A screen overrides one name per event.
     */
    public abstract static class LoginCallback {

        public void onStart() {
        }

        public void onLoginPre() {
        }

        public void onLoginStart() {
        }

        public void onSuccess() {
        }

        public void onLoginSuccess() {
        }

        public void onLoginRetry() {
        }

        public void onCancel() {
        }

        public void onFailure(String errorMsg, int errorCode, SNSBean snsBean) {
        }

        public void onLoginFailed(String errorMsg, int errorCode, SNSBean snsBean) {
        }

        public void onResult(String errorMsg, int errorCode, SNSBean snsBean) {
        }

        public void onLoginResult(String errorMsg, int errorCode, SNSBean snsBean) {
        }

        final void dispatchStart() {
            onStart();
            onLoginPre();
            onLoginStart();
        }

        final void dispatchSuccess() {
            onSuccess();
            onLoginSuccess();
            onLoginRetry();
            onCancel();
        }

        final void dispatchFailure(String errorMsg, int errorCode, SNSBean snsBean) {
            onFailure(errorMsg, errorCode, snsBean);
            onLoginFailed(errorMsg, errorCode, snsBean);
            onResult(errorMsg, errorCode, snsBean);
            onLoginResult(errorMsg, errorCode, snsBean);
        }
    }

    static final class CallbackAccountListener implements UserAccounter.AccountListener {

        private final LoginCallback mCallback;

        CallbackAccountListener(LoginCallback callback) {
            mCallback = callback;
        }

        @Override
        public void onAccountTaskPre() {
            if (mCallback != null) {
                mCallback.dispatchStart();
            }
        }

        @Override
        public void onAccountTaskSuccess() {
            if (mCallback != null) {
                mCallback.dispatchSuccess();
            }
        }

        @Override
        public void onAccountTaskFailed(String msg, int code, SNSBean bean) {
            if (mCallback != null) {
                mCallback.dispatchFailure(msg, code, bean);
            }
        }
    }
}
