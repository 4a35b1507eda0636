/*
 * Receives the text of each finished page from the WebView's JavaScript bridge and decides whether
 * the web login is over. Text from the login host containing "status" or "data" is parsed as a
 * user response, and its status and info are returned to the caller before the activity finishes;
 * other pages, and any exception, send message 1 to hide the white cover.
 */
package com.torbelio.android.plan.activity.more.user;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.rentalor.util.LogUtil;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.parser.ResponseParser;
import com.torbelio.android.plan.bean.User;
import com.torbelio.android.plan.httptask.response.UserResponse;
import com.torbelio.android.plan.manager.login.LoginManager;

public final class InJavaScriptLocalObj {

	final LoginByWebActivity activity;

	public InJavaScriptLocalObj(LoginByWebActivity activity) {
		this.activity = activity;
	}

	@JavascriptInterface
	public final void showSource(String html) {
		LogUtil.log("showSource    html length=" + (html == null ? 0 : html.length()));
		try {
			// A null html makes isNotJson throw, which the catch below also turns into message 1.
			if (!activity.isLoginPage(activity.finishedPageUrl) || activity.isNotJson(html)) {//不是登陆成功返回就重新登录
				activity.mHandler.sendEmptyMessage(1);
			} else {// 契约合法返回。
				UserResponse response = ResponseParser.parseUserResponse(html);
				int status = response.getStatus();

				// Only status 1 saves the user, but every parsed status still ends with RESULT_OK,
				// so callers must read webLoginResp_status.
				if (status == 1) {// 登陆成功
					LoginManager loginManager = QyerApplication.getLoginManager();
					User user = response.getUser();
					loginManager.userHolder.userStore.saveUser(user);
				} else {
					response.setInfo(response.getInfo());
				}

				Intent intent = new Intent();
				intent.putExtra("webLoginResp_status", status);
				intent.putExtra("webLoginResp_info", response.getInfo());

				activity.setResult(Activity.RESULT_OK, intent);
				activity.finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
			activity.mHandler.sendEmptyMessage(1);
		}
	}
}
