/*
 * Logs in to Sina Weibo through the Weibo SDK's SsoHandler rather than a WebView and stores the
 * resulting token in WeiboAccount. initData starts authorization on a fresh launch, and
 * onActivityResult passes the returned result back to the handler. The listener then either
 * notifies AuthResultNotifier or opens EditActivity to share.
 */
package com.rentalor.zsns.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.rentalor.zsns.account.WeiboAccount;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;

public class SinaWeiboSsoActivity extends SnsBaseActivity {

	/**
	 * Comma-separated permission list, passed to AuthInfo together with the app key and redirect
	 * URL from the intent.
	 */
	public final String scope = "email,direct_messages_read,direct_messages_write,"
			+ "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
			+ "follow_app_official_microblog," + "invitation_write";
	private SsoHandler ssoHandler;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if (savedInstanceState != null) {
			finish();
		} else {
			initData();
		}
	}

	@Override
	public final void initData() {
		AuthInfo authInfo = new AuthInfo(getApplicationContext(), 
				getIntent().getStringExtra("appKey"), 
				getIntent().getStringExtra("redirectUrl"), 
				scope);
		ssoHandler = new SsoHandler(this, authInfo);
		try {
			// authorize may throw; any exception reports failure code -4 and closes the activity.
			ssoHandler.authorize(new WeiboAuthListener() {
				
				@Override
				public void onWeiboException(WeiboException e) {
					AuthResultNotifier.notifyFailure(-4);
					finish();
					
				}
				
				@Override
				public void onComplete(Bundle bundle) {
					if (!isFinishing()) {
						try {
							// A null bundle or a null parsed token closes without notifying,
							// though finish still clears the listener.
							if (bundle == null) {
								finish();
								return;
							}
							
							Oauth2AccessToken accessToken = Oauth2AccessToken.parseAccessToken(bundle);
							if (accessToken == null) {
								finish();
							} else {
								WeiboAccount account = WeiboAccount.getInstance(getApplicationContext());
								account.setAccessToken(accessToken.getToken());
								account.setUid(accessToken.getUid());
								account.setExpiresIn(accessToken.getExpiresTime());
								// Any previously stored refresh token is replaced with an empty
								// string.
								account.setRefreshToken("");
								
								// Read from the intent at this point, defaulting to true when the
								// extra is absent.
								boolean onlyOauth = getIntent().getBooleanExtra("onlyOauth", true);
								if (onlyOauth) {
									AuthResultNotifier.notifySuccess();
									
									finish();
								} else {
									EditActivity.startWeiboShare(SinaWeiboSsoActivity.this);
									superFinish();
								}
							}
						} catch (Exception e) {
							AuthResultNotifier.notifyFailure(-4);
							finish();
						}
						
					}
				}
				
				@Override
				public void onCancel() {
					finish();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			
			AuthResultNotifier.notifyFailure(-4);
			finish();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		try {
			// The handler receives the result first so its listener callbacks can run; null result
			// data then also closes the activity.
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if (data == null) {
			finish();
		}
	}
	
	/**
	 * This activity sets no content view, and both layout hooks do nothing.
	 */
	@Override
	protected final void setupLayout() {
		// nop
	}
	
	@Override
	protected final void setupListeners() {
		// nop
	}
	
	@Override
	public void finish() {
		super.finish();
		AuthResultNotifier.listener = null;
	}
	
	/**
	 * Starts the SSO login with onlyOauth false, so a successful login continues to EditActivity.
	 */
	public static void startSsoActivity(Activity activity, String appKey, String redirectUrl) {
		Intent intent = new Intent();
		intent.setClass(activity, SinaWeiboSsoActivity.class);
		intent.putExtra("appKey", appKey);
		intent.putExtra("redirectUrl", redirectUrl);
		intent.putExtra("onlyOauth", false);
		activity.startActivity(intent);
	}

	// closes the activity without clearing the result listener
	private void superFinish() {
		super.finish();
	}

}
