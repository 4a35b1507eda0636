package com.torbelio.android.plan;

import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.torbelio.android.plan.manager.chat.ContactCacheManager;

/**
 * The users of the meet chat as the chat screens show them: each one's name and avatar from the
 * contact cache, where the user logged in to the chat keeps his own too.
 */
public class UserInfoManager {

    /** The context of the screen that asks; the contacts are the app's, so none of it is kept. */
    public UserInfoManager(Context context) {
    }

    /** The contact kept for a chat user name, or null when there is none. */
    public static EaseUser getUser(String username) {
        return ContactCacheManager.getInstance().getContact(username);
    }

    /** The name shown on the messages of the user logged in to the chat. */
    public void setCurrentUserName(String name) {
        currentUser().setNick(name);
    }

    public void setCurrentUserAvatar(String avatar) {
        currentUser().setAvatar(avatar);
    }

    private EaseUser currentUser() {
        String username = EMClient.getInstance().getCurrentUser();
        EaseUser user = getUser(username);
        if (user == null) {
            user = new EaseUser(username);
            ContactCacheManager.getInstance().saveContact(user);
        }
        return user;
    }
}
