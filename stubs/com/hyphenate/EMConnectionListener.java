/*
 * Stand-in for the Hyphenate (Easemob) IM SDK's com.hyphenate.EMConnectionListener (the IM service
 * is not on this machine): told when the stand-in client logs in (connected).
 */
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int errorCode);
}
