/*
 * Stand-in for the Tencent X5 (TBS) SDK's com.tencent.smtt.sdk.WebChromeClient (the served TBS jar
 * needs its own native core): progress and title callbacks of the stand-in WebView.
 */
package com.tencent.smtt.sdk;

public class WebChromeClient {

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }
}
