/*
 * Adapts the order module's UserLoginHelper to the app's own account handling. Status queries
 * (login, bound phone, user id, token) are answered from QyerApplication.getUserManager(), and
 * login and phone-binding requests open the app's screens. A quick login reported by the order
 * module is converted into a User, stored in the user manager, and followed by a cookie sync and a
 * LOGIN_IN event on the default EventBus.
 */
package com.torbelio.android.plan.config;

import android.app.Activity;

import com.torbelio.android.auth.activity.BindPhoneDialogActivity;
import com.torbelio.android.plan.activity.user.LoginFragmentActivity;
import com.torbelio.android.order.UserLoginHelper;
import com.torbelio.android.order.bean.user.UserJsonBean;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.bean.User;
import com.torbelio.android.plan.event.ObjEvent;
import com.torbelio.android.plan.util.CookieUtils;

import org.greenrobot.eventbus.EventBus;

public class OrderLoginHelper extends UserLoginHelper {

    @Override
    public boolean isLogin() {
        return QyerApplication.getUserManager().isLogin();
    }

    @Override
    public boolean isBindPhone() {
        return QyerApplication.getUserManager().isUserBindPhone();
    }

    @Override
    public String getUserId() {
        return QyerApplication.getUserManager().getUserId();
    }

    @Override
    public String getAccessToken() {
        return QyerApplication.getUserManager().getUserToken();
    }

    @Override
    public void startLoginActivityForResult(Activity activity, int requestCode) {
        LoginFragmentActivity.startForResult(activity, requestCode);
    }

    @Override
    public void callBackQuickLoginSuccess(Activity activity, UserJsonBean userJsonBean) {
        User user = newUserInstance(userJsonBean);
        // The user is stored before the event is posted, so any subscriber reacting to LOGIN_IN
        // already finds the new user in the user manager.
        QyerApplication.getUserManager().setUser(user);

        CookieUtils.synCookies(activity);
        EventBus.getDefault().post(new ObjEvent(ObjEvent.LOGIN_IN));
    }

    @Override
    public void startBindPhoneDialog(Activity activity) {
        BindPhoneDialogActivity.startActivity(activity);
    }

    /**
     * Copies eight fields from the JSON bean into a fresh User; any other User fields keep their
     * defaults.
     */
    private User newUserInstance(UserJsonBean userJsonBean) {
        User user = new User();
        user.setAccessToken(userJsonBean.getAccess_token());
        user.setUid(userJsonBean.getUser_id());
        user.setUserName(userJsonBean.getUsername());
        user.setGender(userJsonBean.getGender());
        user.setAvatar(userJsonBean.getAvatar());
        user.setTitle(userJsonBean.getTitle());
        user.setCover(userJsonBean.getCover());
        user.setMap(userJsonBean.getMap());
        return user;
    }

}
