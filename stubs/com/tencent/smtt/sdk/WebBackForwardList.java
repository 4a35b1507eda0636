/*
 * Stand-in for the Tencent X5 (TBS) SDK's com.tencent.smtt.sdk.WebBackForwardList (the served TBS
 * jar needs its own native core): the history of the stand-in WebView, read from its system view.
 */
package com.tencent.smtt.sdk;

public class WebBackForwardList {

    private final android.webkit.WebBackForwardList system;

    WebBackForwardList(android.webkit.WebBackForwardList system) {
        this.system = system;
    }

    public int getCurrentIndex() {
        return system == null ? -1 : system.getCurrentIndex();
    }

    public int getSize() {
        return system == null ? 0 : system.getSize();
    }
}
