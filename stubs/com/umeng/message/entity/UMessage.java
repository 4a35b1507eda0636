/*
 * Stand-in for the Umeng push message (com.umeng.message.entity.UMessage): reads the push JSON
 * ({"msg_id", "body": {"title", "text", "after_open", "custom"}}) as the SDK does, and keeps it
 * whole for the notification tap.
 */
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class UMessage {

    public String msg_id;
    public String title;
    public String text;
    public String after_open;
    public String custom;

    private final JSONObject raw;

    public UMessage(JSONObject json) throws JSONException {
        raw = json;
        msg_id = json.optString("msg_id");
        JSONObject body = json.getJSONObject("body");
        title = body.optString("title");
        text = body.optString("text");
        after_open = body.optString("after_open");
        custom = body.optString("custom");
    }

    public JSONObject getRaw() {
        return raw;
    }
}
