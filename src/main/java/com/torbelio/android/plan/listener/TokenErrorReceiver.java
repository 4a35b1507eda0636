/*
 * Receives a login-action broadcast, shows its "msg" extra as a toast and logs the current user
 * out. The public constants give names to error status codes.
 */
package com.torbelio.android.plan.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.rentalor.util.ToastUtil;
import com.torbelio.android.auth.manager.QyerUserManager;

/**
 * Token 过期的时候做 Logout
 *
 */

public class TokenErrorReceiver extends BroadcastReceiver {

    /**
     * 错误状态码
     */
    public static final int ERROR_USER_TOKEN_NOT_FIND = 20003;
    public static final int ERROR_USER_TOKEN_EXPIRED = 20004;
    public static final int ERROR_USER_SCOPE_ERROR = 20005;
    public static final int ERROR_USER_PASSWORD = 20323;
    public static final int ERROR_USER_FORBID = 20324;


    @Override
    public void onReceive(Context context, Intent intent) {
        // Both context and intent are needed for the toast and the logout, so either being null
        // ends the call.
        if (intent == null || context == null) {
            return;
        }

        // Only this action leads to a toast and logout; any other action is ignored.
        if (intent.getAction().equals("com.torbelio.android.lib.httptask.loginaction")) {
            intent.getIntExtra("failedCode", 0);
            String msg = intent.getStringExtra("msg");

            // The message is shown before the logout call runs.
            ToastUtil.showToast(msg);
            QyerUserManager.getInstance(context).logout();
        }

    }
}
