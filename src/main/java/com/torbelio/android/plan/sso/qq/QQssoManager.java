/*
 * Runs a QQ login through the Tencent SDK and turns its outcome into exactly one SSOListener call.
 * A JSON reply becomes a "qq" SNSBean, with the openid used as both id and name; an error, a
 * cancel or any other reply goes to onSSOFailed. getInstance makes a new manager on each call.
 */
package com.torbelio.android.plan.sso.qq;

import android.app.Activity;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.torbelio.android.plan.sso.SNSBean;
import com.torbelio.android.plan.sso.SSOListener;

import org.json.JSONObject;

/**
 * QQ sign-in through the Tencent SDK; the reply's openid and access_token become an SNSBean of
 * type "qq".
 */
public class QQssoManager {

    private final Activity mActivity;

    private QQssoManager(Activity activity) {
        mActivity = activity;
    }

    public static QQssoManager getInstance(Activity activity) {
        return new QQssoManager(activity);
    }

    public void InitQqSSO(String appId, final SSOListener listener) {
        // The instance is created on each login from the application context, while login itself
        // needs the activity.
        Tencent tencent = Tencent.createInstance(appId, mActivity.getApplicationContext());
        tencent.login(mActivity, "all", new IUiListener() {
            @Override
            public void onComplete(Object response) {
                // A reply of any other kind counts as a failure with no message.
                if (!(response instanceof JSONObject)) {
                    listener.onSSOFailed(null);
                    return;
                }
                JSONObject json = (JSONObject) response;
                SNSBean bean = new SNSBean();
                bean.setSnsType("qq");
                // optString gives "" for a missing key, so the token and id are empty, not null.
                bean.setSnsTokean(json.optString("access_token"));
                bean.setSnsUserId(json.optString("openid"));
                bean.setSnsName(json.optString("openid"));
                listener.onSSOSuccess(bean);
            }

            @Override
            public void onError(UiError e) {
                listener.onSSOFailed(e == null ? null : e.errorMessage);
            }

            @Override
            public void onCancel() {
                listener.onSSOFailed(null);
            }
        });
    }
}
