/*
 * Starts a Weibo sign-in from any context and turns the result into an SNSBean for the caller's
 * listener. The static entry point puts the listener in a class field and starts this screen. When
 * the screen is created, it takes the listener out of that field, starts the SDK authorization and
 * passes activity results on to the SDK handler. Each of the three SDK outcomes tells the
 * listener, if there is one, and then finishes the screen. onDestroy clears the static reference
 * only while it still points at this instance.
 */
package com.torbelio.android.plan.sso.weibo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.torbelio.android.plan.sso.SNSBean;
import com.torbelio.android.plan.sso.SSOListener;

/**
 * Weibo sign-in through the Weibo SDK's SsoHandler, which needs an Activity: this transparent
 * screen hosts it, so any context can start a sign-in. The token becomes an SNSBean of type
 * "weibo". The running screen is mWeiBossoManager until it finishes (after it has reported).
 */
public class WeiBossoManager extends Activity {

    /**
     * Set in onCreate. onDestroy clears it only when it still names this instance, so a newer
     * screen created before an older one is destroyed keeps its entry.
     */
    public static WeiBossoManager mWeiBossoManager;

    /**
     * Hands the listener from authorize to onCreate and holds one listener at a time. A second
     * authorize before the screen is created replaces the first listener.
     */
    private static SSOListener sListener;

    private SsoHandler mSsoHandler;

    public static void startSinaSSO(Context context, String appKey, String redirectUrl, String scope,
                                    SSOListener listener) {
        authorize(context, appKey, redirectUrl, scope, listener);
    }

    public static void authorize(Context context, String appKey, String redirectUrl, String scope,
                                 final SSOListener listener) {
        new AuthInfo(context, appKey, redirectUrl, scope);
        // The listener is not put in the Intent. It waits in the static field until onCreate reads
        // it.
        sListener = listener;
        Intent intent = new Intent(context, WeiBossoManager.class);
        // Starting an Activity from a non-Activity context, such as an Application or Service,
        // needs FLAG_ACTIVITY_NEW_TASK, or Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWeiBossoManager = this;
        // The listener is copied to a local and the static field is cleared, so this screen keeps
        // its own listener and the field no longer holds it. The callbacks below read the local.
        final SSOListener listener = sListener;
        sListener = null;
        mSsoHandler = new SsoHandler(this);
        mSsoHandler.authorize(new WbAuthListener() {
            @Override
            public void onSuccess(Oauth2AccessToken token) {
                SNSBean bean = new SNSBean();
                bean.setSnsType("weibo");
                bean.setSnsTokean(token.getToken());
                bean.setSnsUserId(token.getUid());
                // The name is filled with the uid as well, so it is never empty when the uid is
                // set.
                bean.setSnsName(token.getUid());
                bean.setRefreshToken(token.getRefreshToken());
                if (listener != null) {
                    listener.onSSOSuccess(bean);
                }
                finish();
            }

            @Override
            public void cancel() {
                if (listener != null) {
                    listener.onSSOFailed(null);
                }
                finish();
            }

            @Override
            public void onFailure(WbConnectErrorMessage errorMessage) {
                if (listener != null) {
                    listener.onSSOFailed(errorMessage == null ? null : errorMessage.getErrorMessage());
                }
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The SDK's authorization result comes back here as an activity result. Forwarding it lets
        // SsoHandler call the listener set in onCreate.
        mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        if (mWeiBossoManager == this) {
            mWeiBossoManager = null;
        }
        super.onDestroy();
    }
}
