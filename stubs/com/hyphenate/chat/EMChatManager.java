/*
 * Stand-in for the Hyphenate (Easemob) IM SDK's com.hyphenate.chat.EMChatManager (the IM service is
 * not on this machine): keeps each logged-in user's conversations in memory on this machine.
 * Sending a message adds it to the conversation with its receiver and reports success on a worker
 * thread, as the IM client does; nothing is sent anywhere and no messages arrive from others.
 */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMChatManager {

    private final EMClient client;
    private final Map<String, Map<String, EMConversation>> conversationsByUser = new HashMap<>();
    private final List<EMMessageListener> messageListeners = new ArrayList<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    public synchronized void addMessageListener(EMMessageListener listener) {
        if (listener != null && !messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public synchronized void removeMessageListener(EMMessageListener listener) {
        messageListeners.remove(listener);
    }

    /** The conversations are already in memory; nothing to load. */
    public void loadAllConversations() {
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(conversations());
    }

    /** The conversation with the user, or null when there is none yet. */
    public synchronized EMConversation getConversation(String username) {
        return conversations().get(username);
    }

    public synchronized int getUnreadMsgsCount() {
        int count = 0;
        for (EMConversation conversation : conversations().values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    public void sendMessage(EMMessage message) {
        final EMCallBack callback = message.getMessageStatusCallback();
        if (!client.isLoggedInBefore()) {
            message.setStatus(EMMessage.Status.FAIL);
            if (callback != null) report(new Runnable() {
                @Override
                public void run() {
                    callback.onError(EMError.USER_NOT_LOGIN, "not logged in");
                }
            });
            return;
        }
        synchronized (this) {
            Map<String, EMConversation> map = conversations();
            EMConversation conversation = map.get(message.conversationId());
            if (conversation == null) {
                conversation = new EMConversation(message.conversationId());
                map.put(message.conversationId(), conversation);
            }
            conversation.appendMessage(message);
            message.setStatus(EMMessage.Status.SUCCESS);
        }
        if (callback != null) report(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    /** The IM client reports a send's result on a worker thread of its own. */
    private static void report(Runnable result) {
        new Thread(result).start();
    }

    private Map<String, EMConversation> conversations() {
        String user = client.getCurrentUser();
        if (user == null) return new LinkedHashMap<>();
        Map<String, EMConversation> map = conversationsByUser.get(user);
        if (map == null) {
            map = new LinkedHashMap<>();
            conversationsByUser.put(user, map);
        }
        return map;
    }
}
