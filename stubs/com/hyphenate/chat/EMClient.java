/*
 * Stand-in for the Hyphenate (Easemob) IM SDK's com.hyphenate.chat.EMClient (the served
 * io.hyphenate 3.9.2 moved these classes, and the IM service is not on this machine). Login and
 * logout succeed locally (any non-empty user name); the chat manager keeps the logged-in user's
 * conversations in memory. Login and logout callbacks and connection listeners are called on the
 * main thread.
 */
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;

import java.util.ArrayList;
import java.util.List;

public class EMClient {

    private static EMClient instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMGroupManager groupManager = new EMGroupManager();
    private final List<EMConnectionListener> connectionListeners = new ArrayList<>();
    private volatile String currentUser;

    private EMClient() {
    }

    public static synchronized EMClient getInstance() {
        if (instance == null) {
            instance = new EMClient();
        }
        return instance;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    /**
     * The password is ignored here and no server is asked, unlike the IM SDK, whose login checks
     * the user name and password with the IM service.
     */
    public void login(final String username, String password, final EMCallBack callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(username)) {
                    if (callback != null) callback.onError(EMError.INVALID_USER_NAME, "invalid user name");
                    return;
                }
                if (currentUser != null && !currentUser.equals(username)) {
                    if (callback != null) callback.onError(EMError.USER_ALREADY_LOGIN, "already logged in as another user");
                    return;
                }
                currentUser = username;
                if (callback != null) callback.onSuccess();
                for (EMConnectionListener listener : listeners()) {
                    listener.onConnected();
                }
            }
        });
    }

    /** Logs out at once; returns EMError.EM_NO_ERROR. */
    public int logout(boolean unbindToken) {
        currentUser = null;
        return EMError.EM_NO_ERROR;
    }

    public void logout(boolean unbindToken, final EMCallBack callback) {
        currentUser = null;
        if (callback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess();
                }
            });
        }
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    /**
     * Here this only repeats the login state, while the IM SDK reports whether its connection to
     * the IM service is up.
     */
    public boolean isConnected() {
        return currentUser != null;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public synchronized void addConnectionListener(EMConnectionListener listener) {
        if (listener != null && !connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public synchronized void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    private synchronized List<EMConnectionListener> listeners() {
        return new ArrayList<>(connectionListeners);
    }
}
