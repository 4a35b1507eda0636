/*
 * Stand-in for the Tencent X5 (TBS) SDK's com.tencent.smtt.sdk.WebView (the served TBS jar needs
 * its own native core and downloads it from Tencent's servers). Like X5 running without its core,
 * it is a FrameLayout holding a system android.webkit.WebView that does the loading; the X5
 * clients and settings are bridged onto that view. getX5WebViewExtension() is null (no X5 core).
 */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class WebView extends FrameLayout {

    private final android.webkit.WebView systemWebView;
    private final WebSettings settings;

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        systemWebView = new android.webkit.WebView(context);
        addView(systemWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        settings = new WebSettings(systemWebView.getSettings());
    }

    /** Null: the X5 core is not loaded, the system web view is used. */
    public Object getX5WebViewExtension() {
        return null;
    }

    public WebSettings getSettings() {
        return settings;
    }

    public void setWebViewClient(final WebViewClient client) {
        if (client == null) {
            systemWebView.setWebViewClient(null);
            return;
        }
        systemWebView.setWebViewClient(new android.webkit.WebViewClient() {
            @Override
            @SuppressWarnings("deprecation")
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                return client.shouldOverrideUrlLoading(WebView.this, url);
            }

            @Override
            public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
                client.onPageStarted(WebView.this, url, favicon);
            }

            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                client.onPageFinished(WebView.this, url);
            }

            @Override
            @SuppressWarnings("deprecation")
            public void onReceivedError(android.webkit.WebView view, int errorCode, String description,
                    String failingUrl) {
                client.onReceivedError(WebView.this, errorCode, description, failingUrl);
            }
        });
    }

    public void setWebChromeClient(final WebChromeClient client) {
        if (client == null) {
            systemWebView.setWebChromeClient(null);
            return;
        }
        systemWebView.setWebChromeClient(new android.webkit.WebChromeClient() {
            @Override
            public void onProgressChanged(android.webkit.WebView view, int newProgress) {
                client.onProgressChanged(WebView.this, newProgress);
            }

            @Override
            public void onReceivedTitle(android.webkit.WebView view, String title) {
                client.onReceivedTitle(WebView.this, title);
            }
        });
    }

    public void addJavascriptInterface(Object object, String name) {
        systemWebView.addJavascriptInterface(object, name);
    }

    /** Pages load through the host setting (com.rentalor.http.ServerHost), as every request of the app. */
    public void loadUrl(String url) {
        systemWebView.loadUrl(com.rentalor.http.ServerHost.resolve(url));
    }

    public void reload() {
        systemWebView.reload();
    }

    public void stopLoading() {
        systemWebView.stopLoading();
    }

    public String getUrl() {
        return systemWebView.getUrl();
    }

    public boolean canGoBack() {
        return systemWebView.canGoBack();
    }

    public boolean canGoForward() {
        return systemWebView.canGoForward();
    }

    public void goBack() {
        systemWebView.goBack();
    }

    public void goForward() {
        systemWebView.goForward();
    }

    public void goBackOrForward(int steps) {
        systemWebView.goBackOrForward(steps);
    }

    public WebBackForwardList copyBackForwardList() {
        return new WebBackForwardList(systemWebView.copyBackForwardList());
    }

    public void clearCache(boolean includeDiskFiles) {
        systemWebView.clearCache(includeDiskFiles);
    }

    public void onPause() {
        systemWebView.onPause();
    }

    public void onResume() {
        systemWebView.onResume();
    }

    public void destroy() {
        systemWebView.destroy();
    }

    /** Touches land on the system view, so its listener is the one that sees them. */
    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        systemWebView.setOnTouchListener(listener);
    }
}
