package com.torbelio.android.auth.util;

import android.app.Activity;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.ResultCode;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.rentalor.util.TextUtil;
import com.torbelio.android.auth.AuthInfoConfig;
import com.torbelio.android.auth.manager.AccountListener;

/**
 * One-tap carrier login through the carrier SDK. When the SDK has no token (no SIM, no secret)
 * the token listener hears the failure and the caller opens its own login screens.
 */
public class LoginAuthUtil {

    private static LoginAuthUtil sInstance;

    private PhoneNumberAuthHelper mAuthHelper;

    public static synchronized LoginAuthUtil getInstance() {
        if (sInstance == null) {
            sInstance = new LoginAuthUtil();
        }
        return sInstance;
    }

    /**
     * Hands the secret from AuthInfoConfig to the SDK and lets it check the device.
     */
    public void initOneKeyAuth(Activity activity) {
        mAuthHelper = PhoneNumberAuthHelper.getInstance(activity, null);
        mAuthHelper.setAuthSDKInfo(AuthInfoConfig.getInstance().ALI_ONE_KEY_AUTH_SECRET);
        mAuthHelper.checkEnvAvailable(PhoneNumberAuthHelper.SERVICE_TYPE_LOGIN);
    }

    /**
     * Asks the SDK for a login token. Without a secret (the switches have not arrived) it fails
     * at once. A token would be exchanged for a login by the account service; this build has
     * none, so a token also ends in onAccountTaskFailed.
     */
    public void getLoginToken(Activity activity, int timeoutMs, final AuthInfoConfig.AuthTokenListener tokenListener,
                              final AccountListener accountListener) {
        if (TextUtil.isEmpty(AuthInfoConfig.getInstance().ALI_ONE_KEY_AUTH_SECRET)) {
            TokenRet ret = new TokenRet();
            ret.setCode(ResultCode.CODE_ERROR_NO_SIM_FAIL);
            ret.setMsg("one-tap login is not set up");
            if (tokenListener != null) {
                tokenListener.onGetTokenFailed(ret);
            }
            return;
        }
        mAuthHelper = PhoneNumberAuthHelper.getInstance(activity, new TokenResultListener() {
            @Override
            public void onTokenSuccess(String result) {
                if (tokenListener != null) {
                    tokenListener.onGetTokenSuccess();
                }
                mAuthHelper.quitLoginPage();
                if (accountListener != null) {
                    accountListener.onAccountTaskFailed("one-tap login is not available", -1, null);
                }
            }

            @Override
            public void onTokenFailed(String result) {
                TokenRet ret = TokenRet.fromJson(result);
                if (ret == null) {
                    ret = new TokenRet();
                    ret.setMsg(result);
                }
                if (tokenListener != null) {
                    tokenListener.onGetTokenFailed(ret);
                }
            }
        });
        mAuthHelper.setAuthSDKInfo(AuthInfoConfig.getInstance().ALI_ONE_KEY_AUTH_SECRET);
        mAuthHelper.getLoginToken(activity, timeoutMs);
    }
}
