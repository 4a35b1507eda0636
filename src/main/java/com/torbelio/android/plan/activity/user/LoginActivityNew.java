/*
 * Entry points for login. Each method tries a one-tap token login through LoginAuthUtil first, and
 * opens the LoginFragmentActivity screen as a fallback only when that login fails. Each overload
 * chooses a startType from 1 to 4, which records how the fallback screen should be opened;
 * startQyerLoginActivity switches on that value. With no network, the flow only shows a toast. The
 * success callbacks do nothing here.
 */
package com.torbelio.android.plan.activity.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ToastUtil;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.torbelio.android.auth.AuthInfoConfig;
import com.torbelio.android.plan.activity.user.LoginFragmentActivity;
import com.torbelio.android.auth.manager.AccountListener;
import com.torbelio.android.auth.sso.SNSBean;
import com.torbelio.android.auth.util.LoginAuthUtil;
import com.torbelio.android.plan.R;

/**
 * 功能描述：
 * 开始登录页面：登录/注册
 */
public class LoginActivityNew
{
    public static final int REQ_CODE_LOGIN = 999;

    public static void startActivityForResultByLogin(Context context)
    {
        // A non-activity context cannot receive a result, so it skips the token flow and opens the
        // login screen directly. FLAG_ACTIVITY_NEW_TASK is required when starting an activity from
        // outside an activity.
        if (context instanceof Activity)
        {
            startLoginAuthAndIfSuccess((Activity) context, 1, -1, "");
        }
        else
        {
            Intent intent = new Intent(context, LoginFragmentActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("key", true);
            context.startActivity(intent);
        }
    }

    public static void startActivityForResultByLogin(Activity activity)
    {
        startLoginAuthAndIfSuccess(activity, 2, -1, "");
    }

    public static void startActivityForResultByLogin(Activity activity, int requestCode)
    {
        // Type 3 is the only path that passes a real request code; the others pass -1, and their
        // branches never read it.
        startLoginAuthAndIfSuccess(activity, 3, requestCode, "");
    }

    public static void startLoginActivityForResultWithAction(Activity context, final String fromUrl)
    {
        startLoginAuthAndIfSuccess(context, 4, -1, fromUrl);
    }

    private static void startLoginAuthAndIfSuccess(final Activity activity, final int startType, final int actRequestCode,
                                                   final String actFromUrl)
    {
        if (DeviceUtil.isNetworkDisable())
        {
            ToastUtil.showToast(R.string.no_network);
            return;
        }

        // Two callbacks are registered. A token failure or an account-task failure can each open
        // the fallback screen.
        LoginAuthUtil.getInstance().getLoginToken(activity, 5000, new AuthInfoConfig.AuthTokenListener()
        {
            @Override
            public void onGetTokenSuccess()
            {
            }

            @Override
            public void onGetTokenFailed(TokenRet tokenRet)
            {
                // A failure with code "700000" ends the flow without opening the fallback screen;
                // any other code opens it.
                if ("700000".equals(tokenRet.getCode()))
                {
                    return;
                }

                startQyerLoginActivity(activity, startType, actRequestCode, actFromUrl);
            }
        }, new AccountListener()
        {
            @Override
            public void onAccountTaskSuccess(Object result)
            {

            }

            @Override
            public void onAccountTaskPre()
            {

            }

            @Override
            public void onAccountTaskFailed(String errMsg, int errCode, SNSBean bean)
            {
                startQyerLoginActivity(activity, startType, actRequestCode, actFromUrl);
            }
        });
    }

    private static void startQyerLoginActivity(Activity activity, int startType, int actRequestCode, String actFromUrl)
    {
        switch (startType)
        {
            // Types 1 and 2 are handled the same way. They open the screen with startActivity, so
            // no result comes back to the caller.
            case 1:
            case 2:
            {
                Intent intent = new Intent(activity, LoginFragmentActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("key", true);
                activity.startActivity(intent);
            }
            break;

            // This is the only branch that delivers a result, using the caller's request code.
            case 3:
            {
                activity.startActivityForResult(new Intent(activity,
                        LoginFragmentActivity.class), actRequestCode);
            }
            break;

            // Passes the caller's fromUrl to the login screen and sets no "key" extra. Any
            // startType outside 1 to 4 opens nothing.
            case 4:
            {
                Intent intent = new Intent(activity, LoginFragmentActivity.class);
                intent.putExtra("fromUrl", actFromUrl);
                activity.startActivity(intent);
            }
            break;
        }
    }
}
