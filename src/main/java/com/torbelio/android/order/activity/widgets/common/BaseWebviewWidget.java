/*
 * Sets up a WebView for a widget and relays its events. onCreateView is final: it lets the
 * subclass build its view in onCreateContentView, then configures whatever getWebview returns.
 * That setup enables JavaScript and DOM storage and adds two clients, which forward page start,
 * finish, errors, progress, link taps and file picks to the WebViewListener, and full-screen views
 * to two overridable hooks. Every method reaches the view through getWebview, and those that use
 * it do nothing when it returns null. The listener can be set at any time, because the clients
 * read mWebViewListener on each event.
 */
package com.torbelio.android.order.activity.widgets.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.rentalor.http.ServerHost;
import com.torbelio.android.order.view.ExBaseWidget;

/**
 * A widget holding a WebView: the subclass builds the view (and mWebview) in
 * onCreateContentView; this class sets the page up and reports its progress, errors, link taps,
 * file picks and full-screen video to the WebViewListener.
 */
public abstract class BaseWebviewWidget extends ExBaseWidget {

    protected WebView mWebview;
    private WebViewListener mWebViewListener;
    /**
     * The url as passed to loadUrl, before ServerHost.resolve; non-null once any load was started.
     */
    private String mLoadedUrl;
    /**
     * True when an error arrived since the last page start; reported with onWebViewPageFinished.
     */
    private boolean mReceivedError;

    public BaseWebviewWidget(Activity activity, Object... args) {
        super(activity, args);
    }

    @Override
    protected final View onCreateView(Activity activity, Object... args) {
        // The content must be built first so getWebview can return the WebView it contains.
        View view = onCreateContentView(activity, args);
        initWebView(getWebview());
        return view;
    }

    protected abstract View onCreateContentView(Activity activity, Object... args);

    protected abstract WebView getWebview();

    public void setWebViewListener(WebViewListener listener) {
        mWebViewListener = listener;
    }

    public void setOnWebTouchListener(View.OnTouchListener listener) {
        if (getWebview() != null) {
            getWebview().setOnTouchListener(listener);
        }
    }

    public void loadUrl(String url) {
        // Null or empty urls, or a missing WebView, are ignored and leave isUrlLoaded unchanged.
        if (url == null || url.length() == 0 || getWebview() == null) {
            return;
        }
        mLoadedUrl = url;
        getWebview().loadUrl(ServerHost.resolve(url));
    }

    public boolean isUrlLoaded() {
        // Tells whether a load was started, not whether the page loaded without error.
        return mLoadedUrl != null;
    }

    /**
     * Empty hooks for full-screen custom views; subclasses override them to show and hide the view
     * the page supplies.
     */
    protected void onWebShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
    }

    protected void onWebHideCustomView() {
    }

    @Override
    public void onResume() {
        if (getWebview() != null) {
            getWebview().onResume();
        }
    }

    @Override
    public void onPause() {
        if (getWebview() != null) {
            getWebview().onPause();
        }
    }

    @Override
    public void onDestroy() {
        if (getWebview() != null) {
            // Loading is stopped before destroy; after this the WebView must not be used again.
            getWebview().stopLoading();
            getWebview().destroy();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView(WebView webView) {
        if (webView == null) {
            return;
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Without a listener this returns false, so the WebView loads the url itself.
                return mWebViewListener != null && mWebViewListener.onWebViewShouldOverrideUrlLoading(url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Cleared at each page start so the flag passed on finish covers only this load.
                mReceivedError = false;
                if (mWebViewListener != null) {
                    mWebViewListener.onWebViewPageStarted(url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (mWebViewListener != null) {
                    mWebViewListener.onWebViewPageFinished(url, mReceivedError);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                mReceivedError = true;
                if (mWebViewListener != null) {
                    mWebViewListener.onWebViewReceivedError(errorCode, description, failingUrl);
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (mWebViewListener != null) {
                    mWebViewListener.onWebViewProgressChanged(view, newProgress);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning false without a listener lets the WebView cancel the pick; returning
                // true hands filePathCallback to the listener, which must then invoke it.
                if (mWebViewListener == null) {
                    return false;
                }
                mWebViewListener.openFileChooserImplForAndroid5(filePathCallback);
                return true;
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                onWebShowCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                onWebHideCustomView();
            }
        });
    }
}
