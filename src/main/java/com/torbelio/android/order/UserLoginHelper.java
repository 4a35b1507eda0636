package com.torbelio.android.order;

import android.app.Activity;

import com.torbelio.android.order.bean.user.UserJsonBean;

/**
 * The app's account as the deal/order module sees it.
 */
public abstract class UserLoginHelper {

    public abstract boolean isLogin();

    public abstract boolean isBindPhone();

    public abstract String getUserId();

    public abstract String getAccessToken();

    public abstract void startLoginActivityForResult(Activity activity, int requestCode);

    /**
     * A guest's order created an account: the app signs that user in.
     */
    public abstract void callBackQuickLoginSuccess(Activity activity, UserJsonBean userJsonBean);

    public abstract void startBindPhoneDialog(Activity activity);
}
