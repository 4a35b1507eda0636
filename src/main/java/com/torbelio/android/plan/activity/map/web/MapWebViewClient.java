package com.torbelio.android.plan.activity.map.web;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the links of a map page in the screen's own web view.
 */
class MapWebViewClient extends WebViewClient {

    private final Activity activity;

    MapWebViewClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (activity.isFinishing()) {
            return true;
        }
        view.loadUrl(url);
        return true;
    }
}
