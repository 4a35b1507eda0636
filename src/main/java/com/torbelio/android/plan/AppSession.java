package com.torbelio.android.plan;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.controller.EaseUI;

/**
 * The meet screens' chat session: whether the chat client is logged in, logging out of it, the
 * chat kit (the chat screens in front and the notifier of new messages) and the profile of the
 * user logged in to the chat.
 */
public class AppSession {

    private static AppSession instance;

    /** The chat kit: the chat screens in front and the notifier of new messages. */
    public final EaseUI easeUI = EaseUI.getInstance();

    private final UserInfoManager userProfileManager = new UserInfoManager(QyerApplication.getContext());

    private AppSession() {
    }

    public static synchronized AppSession getInstance() {
        if (instance == null) {
            instance = new AppSession();
        }
        return instance;
    }

    /** True once the chat client has logged in, until it logs out. */
    public boolean isLoggedIn() {
        return EMClient.getInstance().isLoggedInBefore();
    }

    /** Logs out of the chat client; the callback, when there is one, hears when it is done. */
    public void logout(EMCallBack callback) {
        EMClient.getInstance().logout(true, callback);
    }

    /** The name and avatar of the user logged in to the chat, and the other users of the chat. */
    public UserInfoManager getUserProfileManager() {
        return userProfileManager;
    }
}
