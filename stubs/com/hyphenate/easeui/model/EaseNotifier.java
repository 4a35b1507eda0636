/*
 * Stand-in for the EaseUI kit's com.hyphenate.easeui.model.EaseNotifier (the served ease-im-kit
 * 3.9.2 moved it): counts the new messages it is told of; the stand-in posts no system
 * notification.
 */
package com.hyphenate.easeui.model;

import com.hyphenate.chat.EMMessage;

public class EaseNotifier {

    private int newMessageCount;

    public synchronized void onNewMsg(EMMessage message) {
        if (message != null) newMessageCount++;
    }

    public synchronized void reset() {
        newMessageCount = 0;
    }

    public synchronized int getNewMessageCount() {
        return newMessageCount;
    }
}
