/*
 * Stand-in for the Umeng push message (com.umeng.message.entity.UMessage): reads the push JSON
 * ({"msg_id", "body": {"title", "text", "custom"}}) as the SDK does.
 */
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class UMessage {

    public String msg_id;
    public String title;
    public String text;
    public String custom;

    public UMessage(JSONObject json) throws JSONException {
        msg_id = json.optString("msg_id");
        JSONObject body = json.getJSONObject("body");
        title = body.optString("title");
        text = body.optString("text");
        custom = body.optString("custom");
    }
}
