package com.torbelio.android.plan.activity.map.web;

import android.app.Activity;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * The map page's chrome: the page's title becomes the screen's title, and the page may ask for
 * the position (the screen turns geolocation on).
 */
class MapWebChromeClient extends WebChromeClient {

    private final Activity activity;

    MapWebChromeClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        activity.setTitle(title);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        callback.invoke(origin, true, false);
    }
}
