package com.torbelio.android.auth;

import com.mobile.auth.gatewayauth.model.TokenRet;

/**
 * Settings of the account module: the one-tap login secret (from the app's function switches)
 * and the app's login/logout listener.
 */
public class AuthInfoConfig {

    private static AuthInfoConfig sInstance;

    /**
     * Secret for the one-tap carrier login SDK; set before LoginAuthUtil.initOneKeyAuth.
     */
    public String ALI_ONE_KEY_AUTH_SECRET = "";

    private AuthListener mAuthListener;

    public static synchronized AuthInfoConfig getInstance() {
        if (sInstance == null) {
            sInstance = new AuthInfoConfig();
        }
        return sInstance;
    }

    /**
     * The app's listener, told when the account module logs the user in or out.
     */
    public void setAuthListener(AuthListener listener) {
        mAuthListener = listener;
    }

    public AuthListener getAuthListener() {
        return mAuthListener;
    }

    public interface AuthListener {
        void onLoginSuccess();

        void onLogoutSuccess();
    }

    public interface AuthTokenListener {
        void onGetTokenSuccess();

        void onGetTokenFailed(TokenRet tokenRet);
    }
}
