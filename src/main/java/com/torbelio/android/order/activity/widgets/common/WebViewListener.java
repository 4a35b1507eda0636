package com.torbelio.android.order.activity.widgets.common;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebView;

/**
 * What a web widget's page does: loading steps, errors, link taps and file picks.
 */
public interface WebViewListener {

    void onWebViewPageStarted(String pageUrl, Bitmap favicon);

    void onWebViewProgressChanged(WebView view, int newProgress);

    void onWebViewPageFinished(String pageUrl, boolean receivedError);

    void onWebViewReceivedError(int errorCode, String description, String failingUrl);

    /**
     * @return true when the tap was handled and the page must not load the url
     */
    boolean onWebViewShouldOverrideUrlLoading(String url);

    void openFileChooserImpl(ValueCallback<Uri> uploadMsg, String acceptType);

    void openFileChooserImplForAndroid5(ValueCallback<Uri[]> filePathCallback);
}
