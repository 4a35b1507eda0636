/*
 * Handles a tap on a push notification delivered through this activity: the push JSON arrives in
 * the intent's "body" extra. onMessage parses the body into a UMessage, reads the "url" from its
 * custom payload and opens MainActivity for that url. Parse failures are swallowed, with a stack
 * trace printed only in debug builds.
 */
package com.torbelio.android.plan.push;

import android.content.Intent;
import android.os.Bundle;

import com.joy.utils.LogMgr;
import com.torbelio.android.plan.activity.main.MainActivity;
import com.umeng.message.UmengNotifyClickActivity;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

public class AccessOffLinePushActivity extends UmengNotifyClickActivity {
	private static String TAG = AccessOffLinePushActivity.class.getSimpleName();

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		LogMgr.w(TAG, "MipushTestActivity_onCreate");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Finishing in onResume means this activity never stays on screen. Its only job is to
		// relay the click.
		finish();
	}

	@Override
	public void onMessage(Intent intent) {
		super.onMessage(intent);
		String body = intent.getStringExtra("body");
		try {
			// There are two parses: the body becomes a UMessage, then its custom string becomes a
			// UPushEntity. Any failure skips startActivity.
			UMessage msg = new UMessage(new JSONObject(body));
			UPushEntity uPushEntity = new UPushEntity(new JSONObject(msg.custom));
			startActivity(MainActivity.getIntentForPush(this, uPushEntity.getUrl()));
		} catch (Exception e) {
			if(LogMgr.isDebug()){
				e.printStackTrace();
			}
		}
		LogMgr.i(TAG,body);
	}
}
