package com.torbelio.android.plan.manager.chat;

import com.hyphenate.easeui.domain.EaseUser;

import java.util.HashMap;
import java.util.Map;

/**
 * The meet chat's contacts (name and avatar by chat user name), kept in memory like the chat
 * client's conversations.
 */
public class ContactCacheManager {

    private static final ContactCacheManager INSTANCE = new ContactCacheManager();

    private final Map<String, EaseUser> contacts = new HashMap<>();

    public static ContactCacheManager getInstance() {
        return INSTANCE;
    }

    private ContactCacheManager() {
    }

    public synchronized void saveContact(EaseUser user) {
        contacts.put(user.getUsername(), user);
    }

    /** Replaces the contact kept under the same user name. */
    public synchronized void updateContact(EaseUser user) {
        contacts.put(user.getUsername(), user);
    }

    /** The contact of a user name, or null when none is kept. */
    public synchronized EaseUser getContact(String username) {
        return contacts.get(username);
    }
}
