/*
 * Hosts a WebView that runs one of two third-party web logins, chosen by the login_type extra,
 * with a progress bar and a white cover view. Each finished page shows the cover and injects
 * script that hands the page text to InJavaScriptLocalObj, which hides the cover for ordinary
 * pages or ends the activity with the login result. finishedPageUrl is written by MyWebViewClient
 * and read by the bridge.
 */
package com.torbelio.android.plan.activity.more.user;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;

import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.PlanBaseActivity;
import com.tencent.smtt.sdk.WebView;

/**
 * 通过webview方式登录，通过js把页面内容回传给客户端。
 */
public class LoginByWebActivity extends PlanBaseActivity {

	public static final String TYPE_KEY = "login_type";
	public static final int TYPE_WEIBO_LOGIN = 0;
	public static final int TYPE_QQ_LOGIN = 1;
	private final int SHOW_VIEW_WHITE = 0;
	private final int HIDE_VIEW_WHITE = 1;

	private int login_tyep;

	/**
	 * Format templates; initData fills the two %s slots, so these hold complete URLs only after
	 * initData has run.
	 */
	private String weiboLoginUrl = "http://login.travel.example/login.php?action=weibo&ismobile=1&client=%s&client_secret=%s";
	private String qqLoginUrl = "http://login.travel.example/login.php?action=qq&ismobile=1&client=%s&client_secret=%s";

	private String loginUrl;

	/**
	 * URL of the last fully loaded page, cleared at each page start; volatile because the bridge
	 * callback reads it, possibly from another thread.
	 */
	volatile String finishedPageUrl;

	ProgressBar mPb;
	WebView mWvContent;
	View mVIewWhite;

	Handler mHandler = new WebLoginHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setAnimationWhat(2, false);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_login);
	}

	@Override
	public void initData() {
		weiboLoginUrl = String.format(weiboLoginUrl, "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET");
		qqLoginUrl = String.format(qqLoginUrl, "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET");
		// A missing extra defaults to TYPE_WEIBO_LOGIN; any other value, known or not, selects the
		// QQ URL.
		login_tyep = getIntent().getIntExtra(TYPE_KEY, TYPE_WEIBO_LOGIN);
		if (login_tyep == TYPE_WEIBO_LOGIN) {
			loginUrl = weiboLoginUrl;
		} else {
			loginUrl = qqLoginUrl;
		}
	}

	@Override
	protected void initTitleView() {
		if (login_tyep == TYPE_WEIBO_LOGIN) {
			setTitle(R.string.txt_login_by_weibo);
		} else {
			setTitle(R.string.txt_login_by_qq);
		}

		setSupportActionBar(getToolbar());
		addTitleLeftBackView();
	}


	@Override
	protected void initContentView() {
		mPb = (ProgressBar) findViewById(R.id.progressBar);

		mWvContent = (WebView) findViewById(R.id.webView1);
		mWvContent.getSettings().setJavaScriptEnabled(true);

		// The name local_obj must match the object MyWebViewClient's injected script calls,
		// window.local_obj.showSource.
		mWvContent.addJavascriptInterface(new InJavaScriptLocalObj(this), "local_obj");
		mWvContent.loadUrl(loginUrl);
		mWvContent.setWebChromeClient(new WebProgressClient(this));
		mWvContent.setWebViewClient(new MyWebViewClient(this));
		mVIewWhite = findViewById(R.id.view);
	}

	/**
	 * True only when url's host equals loginUrl's host, ignoring case; null url, null loginUrl or
	 * a hostless loginUrl give false, so any path on the login host counts.
	 */
	final boolean isLoginPage(String url) {
		if (url == null || loginUrl == null) {
			return false;
		}
		String loginHost = Uri.parse(loginUrl).getHost();
		return loginHost != null && loginHost.equalsIgnoreCase(Uri.parse(url).getHost());
	}

	/**
	 * A plain substring test, not a parse: text containing either "status" or "data" anywhere
	 * counts as a possible login reply.
	 */
	final boolean isNotJson(String html) {
		// 不是登陆成功返回就重新登录
		return html.indexOf("status") == -1 && html.indexOf("data") == -1;
	}

}
