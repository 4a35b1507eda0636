/*
 * Stand-in for the Hyphenate (Easemob) IM SDK's com.hyphenate.chat.EMGroupManager (the IM service
 * is not on this machine): the stand-in has no groups, so loading them finds none.
 */
package com.hyphenate.chat;

public class EMGroupManager {

    EMGroupManager() {
    }

    public void loadAllGroups() {
    }
}
