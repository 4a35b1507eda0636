/*
 * Pulls the "url" string out of a push payload's JSON. When the key is missing, the exception is
 * swallowed and getUrl returns null.
 */
package com.torbelio.android.plan.push;

import com.joy.utils.LogMgr;

import org.json.JSONException;
import org.json.JSONObject;

public class UPushEntity {
	private String url;

	public UPushEntity(JSONObject jsonObject) {
		try {
			url = jsonObject.getString("url");
		} catch (JSONException e) {
			if(LogMgr.isDebug()){
				e.printStackTrace();
			}
		}
	}

	public String getUrl() {
		return url;
	}
}
