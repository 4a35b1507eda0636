package com.torbelio.android.auth.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.rentalor.http.task.HttpTask;
import com.rentalor.http.task.listener.QyerJsonListener;
import com.torbelio.android.auth.AuthInfoConfig;
import com.torbelio.android.plan.bean.User;
import com.torbelio.android.plan.httptask.httputils.MoreHttpUtil;
import com.torbelio.android.plan.prefs.UserPrefs;

/**
 * The account module's view of the signed-in user. The user itself lives in the app's UserPrefs;
 * the bind-phone flag and the third-party logins the server turned off are kept here.
 */
public class QyerUserManager {

    private static final String PREFS_NAME = "qyer_auth";
    private static final String KEY_BIND_PHONE = "key_user_bind_phone";
    private static final String KEY_DENIED_THIRD_PARTY_LOGIN = "key_denied_third_party_login";

    private static QyerUserManager sInstance;

    private final UserPrefs mUserPrefs;
    private final SharedPreferences mPrefs;

    private QyerUserManager(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mUserPrefs = new UserPrefs(app);
        mPrefs = app.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized QyerUserManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new QyerUserManager(context);
        }
        return sInstance;
    }

    public UserPrefs getUserPrefs() {
        return mUserPrefs;
    }

    /**
     * The stored user; its token is empty when nobody is logged in.
     */
    public User getUser() {
        return mUserPrefs.getUser();
    }

    /**
     * Until the profile says otherwise a user counts as bound, so the check does not block.
     */
    public boolean isUserBindPhone() {
        return mPrefs.getBoolean(KEY_BIND_PHONE, true);
    }

    public void setUserBindPhone(boolean bindPhone) {
        mPrefs.edit().putBoolean(KEY_BIND_PHONE, bindPhone).apply();
    }

    /**
     * Comma-separated third-party login types the server has turned off.
     */
    public void saveDeniedThirdPartyLogin(String types) {
        mPrefs.edit().putString(KEY_DENIED_THIRD_PARTY_LOGIN, types == null ? "" : types).apply();
    }

    /**
     * Logs out on the user's request: the session ends at the account server, and only then does
     * the listener hear success; a server that refuses or cannot be reached is a failure, and the
     * user stays logged in.
     */
    public void logoutQyer(final AccountListener listener) {
        HttpTask task = new HttpTask(MoreHttpUtil.getLogout(getUser().getAccessToken()));
        task.setListener(new QyerJsonListener<Object>(Object.class) {
            @Override
            public void onTaskPre() {
                if (listener != null) {
                    listener.onAccountTaskPre();
                }
            }

            @Override
            public void onTaskResult(Object result) {
                mPrefs.edit().remove(KEY_BIND_PHONE).apply();
                if (listener != null) {
                    listener.onAccountTaskSuccess(result);
                }
            }

            @Override
            public void onTaskFailed(int errorType, String errorMsg) {
                if (listener != null) {
                    listener.onAccountTaskFailed(errorMsg, errorType, null);
                }
            }
        });
        task.execute();
    }

    /**
     * Forced logout (the server refused the token): the app's listener clears its state first,
     * then the stored user is removed.
     */
    public void logout() {
        AuthInfoConfig.AuthListener listener = AuthInfoConfig.getInstance().getAuthListener();
        if (listener != null) {
            listener.onLogoutSuccess();
        }
        mUserPrefs.loginOut();
        mPrefs.edit().remove(KEY_BIND_PHONE).apply();
    }
}
