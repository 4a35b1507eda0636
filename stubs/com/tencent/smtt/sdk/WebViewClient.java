/*
 * Stand-in for the Tencent X5 (TBS) SDK's com.tencent.smtt.sdk.WebViewClient (the served TBS jar
 * needs its own native core): page callbacks of the stand-in WebView, called from its system view.
 */
package com.tencent.smtt.sdk;

import android.graphics.Bitmap;

public class WebViewClient {

    /** False lets the web view load the url itself. */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    public void onPageFinished(WebView view, String url) {
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }
}
