/*
 * Hooks the map web page into its screen: each title the page reports becomes the activity's
 * title. A page's request for the position opens a dialog, and the user's choice goes back to the
 * page.
 */
package com.torbelio.android.plan.activity.map.web;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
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
        // The dialog's title is the asking origin; any way of closing it answers the callback
        // once.
        new AlertDialog.Builder(activity)
                .setTitle(origin)
                .setMessage("该网页请求使用你的位置")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Grants the position to this origin; the last argument false means the
                        // choice is not kept, so the page asks again later.
                        callback.invoke(origin, true, false);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, false, false);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Dismissing by back or outside tap counts as a refusal, so the page still
                        // gets an answer.
                        callback.invoke(origin, false, false);
                    }
                })
                .show();
    }
}
