package com.torbelio.android.plan.manager.chat;

/**
 * Helper of the meet chat's contacts that the chat screens make; they keep the contacts through
 * ContactCacheManager, and call nothing of it.
 */
public class ContactHelper {
}
