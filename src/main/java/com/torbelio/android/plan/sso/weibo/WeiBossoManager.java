package com.torbelio.android.plan.sso.weibo;

import android.app.Activity;
import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.torbelio.android.plan.sso.SNSBean;
import com.torbelio.android.plan.sso.SSOListener;

/**
 * Weibo sign-in through the Weibo SDK's SsoHandler; the token becomes an SNSBean of type "weibo".
 * The sign-in needs an Activity; the one running is kept in mWeiBossoManager until finish().
 */
public class WeiBossoManager {

    public static WeiBossoManager mWeiBossoManager;

    private SsoHandler mSsoHandler;

    private WeiBossoManager() {
    }

    public static void startSinaSSO(Context context, String appKey, String redirectUrl, String scope,
                                    SSOListener listener) {
        authorize(context, appKey, redirectUrl, scope, listener);
    }

    public static void authorize(Context context, String appKey, String redirectUrl, String scope,
                                 final SSOListener listener) {
        if (!(context instanceof Activity)) {
            if (listener != null) {
                listener.onSSOFailed("Weibo sign-in needs an activity");
            }
            return;
        }
        new AuthInfo(context, appKey, redirectUrl, scope);
        mWeiBossoManager = new WeiBossoManager();
        mWeiBossoManager.mSsoHandler = new SsoHandler((Activity) context);
        mWeiBossoManager.mSsoHandler.authorize(new WbAuthListener() {
            @Override
            public void onSuccess(Oauth2AccessToken token) {
                SNSBean bean = new SNSBean();
                bean.setSnsType("weibo");
                bean.setSnsTokean(token.getToken());
                bean.setSnsUserId(token.getUid());
                bean.setSnsName(token.getUid());
                bean.setRefreshToken(token.getRefreshToken());
                if (listener != null) {
                    listener.onSSOSuccess(bean);
                }
            }

            @Override
            public void cancel() {
                if (listener != null) {
                    listener.onSSOFailed(null);
                }
            }

            @Override
            public void onFailure(WbConnectErrorMessage errorMessage) {
                if (listener != null) {
                    listener.onSSOFailed(errorMessage == null ? null : errorMessage.getErrorMessage());
                }
            }
        });
    }

    /**
     * Ends the running sign-in.
     */
    public void finish() {
        mSsoHandler = null;
        if (mWeiBossoManager == this) {
            mWeiBossoManager = null;
        }
    }
}
