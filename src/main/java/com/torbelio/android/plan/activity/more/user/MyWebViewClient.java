/*
 * Keeps every navigation inside the WebView and drives the page-finished flow: each page start
 * clears finishedPageUrl, and each finish records the URL, sends message 0 to show the white
 * cover, then injects script passing the page's text to local_obj.showSource.
 */
package com.torbelio.android.plan.activity.more.user;

import android.graphics.Bitmap;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

final class MyWebViewClient extends WebViewClient {

	final LoginByWebActivity activity;

	MyWebViewClient(LoginByWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		activity.finishedPageUrl = null;
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// The URL is stored before the script is injected so showSource checks the page that just
		// finished.
		activity.finishedPageUrl = url;
		activity.mHandler.sendEmptyMessage(0);
		view.loadUrl("javascript:window.local_obj.showSource(" + "document.getElementsByTagName('html')[0].innerText);");
	}
}
