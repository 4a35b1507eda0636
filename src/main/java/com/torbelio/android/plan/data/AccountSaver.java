package com.torbelio.android.plan.data;

import android.content.Context;

import com.torbelio.android.auth.manager.QyerUserManager;
import com.torbelio.android.plan.bean.User;

/**
 * Stores the user of a finished login or register (token, id, name, avatar ...) in the user
 * prefs, where UserManager reads the logged-in user from.
 */
public class AccountSaver {

    private final Context mContext;

    public AccountSaver(Context context) {
        mContext = context;
    }

    public void saveUser(User user) {
        if (user == null) {
            return;
        }
        QyerUserManager.getInstance(mContext).getUserPrefs().setUserInfo(user);
    }

    public void save(User user) {
        saveUser(user);
    }
}
