/*
 * Runs an OAuth login for Sina Weibo or Qzone inside an embedded WebView and stores the resulting
 * credentials. initData reads the intent extras, setupLayout picks the title, and setupListeners
 * wires the WebView clients and loads the provider's authorize page. onPageStarted watches for the
 * redirect URL. For Weibo it takes an authorization code and exchanges it by POST for a token; for
 * Qzone it reads the token straight from the URL and then fetches the openid by GET. Each path
 * ends by notifying AuthResultNotifier and closing, or by opening EditActivity to share when
 * onlyOauth is false.
 */
package com.rentalor.zsns.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.rentalor.http.task.HttpTask;
import com.rentalor.http.task.callback.HttpTaskCallback;
import com.rentalor.res.R;
import com.rentalor.zsns.account.QzoneAccount;
import com.rentalor.zsns.account.WeiboAccount;
import com.rentalor.zsns.api.response.QqAuthResponse;
import com.rentalor.zsns.api.response.QqOpenIdResponse;
import com.rentalor.zsns.api.response.WeiboAuthCodeResponse;
import com.rentalor.zsns.api.response.WeiboTokenResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class OauthActivity extends SnsBaseActivity {

	/**
	 * When true, a successful login is reported through AuthResultNotifier and the activity
	 * closes; when false, EditActivity is opened instead. Defaults to true if the extra is absent.
	 */
	boolean onlyOauth;
	/**
	 * Progress dialog shared by both token requests; each request creates it in onStart and
	 * dismisses it in onSuccess or onError.
	 */
	Dialog loadingDialog;
	
	private String appKey;
	private String appSecret;
	/**
	 * Used both as the redirect target given to the provider and as the prefix onPageStarted
	 * matches to catch the callback.
	 */
	private String redirectUrl;
	
	private WebView webView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_sns_oauth);
		
		// A recreated instance with saved state closes immediately instead of resuming the login.
		if (savedInstanceState != null) {
			finish();
		}
	}
	
	@Override
	public final void initData() {
		snsType = getIntent().getIntExtra("snsType", 0);
		appKey = getIntent().getStringExtra("appKey");
		// Missing extras become empty strings so the startsWith checks in onPageStarted never
		// receive null and the formatted URLs never contain the text null.
		if (appKey == null) {
			appKey = "";
		}
		
		appSecret = getIntent().getStringExtra("appSec");
		if (appSecret == null) {
			appSecret = "";
		}
		
		redirectUrl = getIntent().getStringExtra("redirectUrl");
		if (redirectUrl == null) {
			redirectUrl = "";
		}
		
		onlyOauth = getIntent().getBooleanExtra("onlyOauth", true);
	}

	@Override
	public final void setupLayout() {
		if (isWeiboType()) {
			showTitle(R.string.login_sina_weibo);
		} else if (isQzoneType()) {
			showTitle(R.string.login_qzone);
		}
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public final void setupListeners() {
		webView = (WebView) findViewById(R.id.wvSnsOauth);
		webView.getSettings().setJavaScriptEnabled(true);
		
		// Removing all cookies and clearing the cache means the provider's login page starts with
		// no earlier signed-in session.
		CookieSyncManager.createInstance(getApplicationContext());
		CookieManager.getInstance().removeAllCookie();
		
		webView.clearCache(true);

		webView.setWebChromeClient(new WebChromeClient() {
			
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				if (newProgress >= 100) {
					webView.post(new Runnable() {
						
						@Override
						public void run() {
							
						}
						
					});
				}
			}
		});
		
		webView.setWebViewClient(new WebViewClient() {
			
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// Every page load is checked as it starts; once the URL begins with the redirect
				// URL, the load is stopped so the WebView does not go on to request the callback
				// page itself.
				if (isWeiboType()) {
					if (url.startsWith(redirectUrl)) {
						view.stopLoading();
						
						// get access token
						WeiboAuthCodeResponse authCodeResponse = new WeiboAuthCodeResponse();
						// The redirect URL carries the authorization code; if it cannot be parsed,
						// failure code -3 is reported and the activity closes.
						authCodeResponse.parse(url);
						if (authCodeResponse.isValid()) {
							
							String code = authCodeResponse.code;
							// Skips the token exchange if the activity is already closing.
							if (!isFinishing()) {
								_fetchOauthTokenNetworkAccess(appKey, appSecret, redirectUrl, 
										code);
							}
							
						} else {
							AuthResultNotifier.notifyFailure(-3);
							finish();
						}
					}
				} else if (isQzoneType()) {
					if (url.startsWith("http://" + redirectUrl)) {
						view.stopLoading();
						
						QqAuthResponse authResponse = new QqAuthResponse();
						// With response_type=token the access token, uid and expiry arrive in the
						// redirect URL itself, so no code exchange is needed and only the openid
						// still has to be fetched.
						authResponse.parse(url);
						if (authResponse.isValid()) {
							QzoneAccount at = QzoneAccount.getInstance(getApplicationContext());
							// Each value is written with its own commit, which is a synchronous
							// write; for the expiry, an expiresIn of 7200 is stored as the current
							// time plus 7,200,000.
							at.prefs.edit().putString("accessToken", authResponse.accessToken).commit();
							at.prefs.edit().putString("uid", authResponse.uid).commit();
							// expiry is stored as an absolute time in milliseconds
							at.prefs.edit().putLong("expiresTime",
									authResponse.expiresIn * 1000L + System.currentTimeMillis()).commit();
							
							if (!isFinishing()) {
								_fetchOpenIdNetworkAccess(authResponse.accessToken);
							}
							
						} else {
							AuthResultNotifier.notifyFailure(-3);
							finish();
						}
					} 
				}
			}
			
			@Override
			public void onPageFinished(WebView view, String url) {
				
			}
			
		});
		
		// The Weibo URL asks for an authorization code (response_type=code), while the Qzone URL
		// asks for a token directly (response_type=token).
		if (isWeiboType()) {
			String urlString = String.format(
				"https://open.weibo.cn/oauth2/authorize?client_id=%s&response_type=code&redirect_uri=%s&display=mobile", 
				appKey, redirectUrl);
			webView.loadUrl(urlString);
		} else if (isQzoneType()) {
			String urlString = String.format(
				"https://openmobile.qq.com/oauth2.0/m_authorize?response_type=token&scope=add_share,add_one_blog&client_id=%s&redirect_uri=%s&display=mobile", 
				appKey, redirectUrl);
			webView.loadUrl(urlString);
		}
	}
	
	/**
	 * Clears AuthResultNotifier.listener after closing so the listener does not outlive this
	 * login; superFinish closes without this step.
	 */
	@Override
	public void finish() {
		super.finish();
		webView.stopLoading();
		AuthResultNotifier.listener = null;
	}
	
	/**
	 * Exchanges the Weibo authorization code for a token using the authorization_code grant. While
	 * the request runs, a progress dialog is shown, and cancelling it closes the activity.
	 * retryOnError returns false, so a single failed attempt reports failure code -3 and closes.
	 */
	private void _fetchOauthTokenNetworkAccess(String clientId, String clientSec,
			String redirectUrl, String code) {
		HttpTask task = HttpTask.post("https://api.weibo.com/oauth2/access_token");
		task.addParam("client_id", clientId);
		task.addParam("client_secret", clientSec);
		task.addParam("grant_type", "authorization_code");
		task.addParam("redirect_uri", redirectUrl);
		task.addParam("code", code);
		task.listener = new HttpTaskCallback() {
			
			@Override
			public void onSuccess(Object data) {
				WeiboTokenResponse tks = (WeiboTokenResponse) data;
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
				
				// The token, uid and expiry are stored in WeiboAccount before either branch runs,
				// so both the notifier path and the share path see the saved login.
				if (tks.isValid()) {
					WeiboAccount account = WeiboAccount.getInstance(OauthActivity.this);
					account.setAccessToken(tks.token);
					account.setUid(tks.uid);
					account.setExpiresIn(tks.expires);
					
					if (onlyOauth) {
						AuthResultNotifier.notifySuccess();
						finish();
					} else {
						EditActivity.startWeiboShare(OauthActivity.this);
						// superFinish leaves AuthResultNotifier.listener set while EditActivity
						// takes over.
						superFinish();
					}
					
				} else {
					AuthResultNotifier.notifyFailure(-3);
					finish();
				}
			}
			
			@Override
			public void onStart() {
				ProgressDialog d = new ProgressDialog(OauthActivity.this);
				d.setMessage(getResources().getString(R.string.loading_oauth_page));
				// Only outside touches are ignored; the back key still cancels the dialog and so
				// ends the login.
				d.setCanceledOnTouchOutside(false);
				d.setOnCancelListener(new DialogInterface.OnCancelListener() {
					
					@Override
					public void onCancel(DialogInterface dialog) {
						OauthActivity.this.finish();
					}
				});
				
				loadingDialog = d;
				loadingDialog.show();
			}
			
			@Override
			public Object parse(String result) {
				WeiboTokenResponse tks = new WeiboTokenResponse();
				tks.parse(result);
				return tks;
			}
			
			@Override
			public boolean retryOnError() {
				return false;
			}
			
			@Override
			public void onError(int errorType) {
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
				
				AuthResultNotifier.notifyFailure(-3);
				finish();
			}
		};
		task.execute();
	}
	
	/**
	 * Fetches the Qzone openid and appId for the token that onPageStarted already stored, with the
	 * same dialog and failure handling as the Weibo exchange.
	 */
	private void _fetchOpenIdNetworkAccess(String token) {
		HttpTask task = HttpTask.newGet("https://graph.qq.com/oauth2.0/me");
		task.addParam("access_token", token);
		task.listener = new HttpTaskCallback() {
			
			@Override
			public void onSuccess(Object data) {
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
				
				QqOpenIdResponse resp = (QqOpenIdResponse) data;
				if (resp.isValid()) {
					QzoneAccount account = QzoneAccount.getInstance(getApplicationContext());
					account.prefs.edit().putString("appId", resp.appId).commit();
					account.prefs.edit().putString("openid", resp.openid).commit();
					if (onlyOauth) {
						AuthResultNotifier.notifySuccess();
						finish();
					} else {
						EditActivity.startQzoneShare(OauthActivity.this);
						superFinish();
					}
				} else {
					AuthResultNotifier.notifyFailure(-3);
					finish();
				}
			}
			
			@Override
			public void onStart() {
				ProgressDialog d = new ProgressDialog(OauthActivity.this);
				d.setMessage(getResources().getString(R.string.loading_oauth_page));
				d.setCanceledOnTouchOutside(false);
				d.setOnCancelListener(new DialogInterface.OnCancelListener() {
					
					@Override
					public void onCancel(DialogInterface dialog) {
						OauthActivity.this.finish();
					}
				});
				
				loadingDialog = d;
				loadingDialog.show();
			}
			
			@Override
			public Object parse(String result) {
				QqOpenIdResponse tks = new QqOpenIdResponse();
				tks.parse(result);
				return tks;
			}
			
			@Override
			public boolean retryOnError() {
				return false;
			}
			
			@Override
			public void onError(int errorType) {
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
				
				AuthResultNotifier.notifyFailure(-3);
				finish();
			}
		};
		task.execute();
	}
	
	/**
	 * Starts the WebView login with snsType 1 and onlyOauth false, so a successful login continues
	 * to EditActivity instead of returning through the notifier.
	 */
	public static void startAuthorization(Activity activity, String appKey, String appSecret, String redirectUrl) {
		Intent intent = new Intent();
        intent.setClass(activity, OauthActivity.class);
        intent.putExtra("appKey", appKey);
        intent.putExtra("appSec", appSecret);
        intent.putExtra("redirectUrl", redirectUrl);
        intent.putExtra("snsType", 1);
        intent.putExtra("onlyOauth", false);
        activity.startActivity(intent);
	}

	// closes the activity without clearing the result listener
	private void superFinish() {
		super.finish();
	}
}
