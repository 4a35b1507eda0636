package com.torbelio.android.plan.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.torbelio.android.plan.sso.SSOListener;

/**
 * The screen WeChat opens with its reply to a sign-in request (WeChat requires this name in the
 * app's wxapi package). The reply goes to the callback set before the request. The WeChat SDK on
 * this machine sends no request, so no reply comes: a start without one reports a failure.
 */
public class WXEntryActivity extends Activity {

    private static SSOListener sAuthCallback;

    public static void setAuthCallback(SSOListener callback) {
        sAuthCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SSOListener callback = sAuthCallback;
        sAuthCallback = null;
        if (callback != null) {
            callback.onSSOFailed(null);
        }
        finish();
    }
}
