/*
 * Combines a push message's id, title and description with the "uri" field read from its extend
 * JSON into one PushNewExtend.
 */
package com.torbelio.android.plan.jsonutil;

import com.torbelio.android.plan.bean.PushNewExtend;

import org.json.JSONObject;

public class PushJsonUtil extends BaseJsonUtil {

    public static PushNewExtend prasePushExtend(String extend, String messageId, String title, String description) {
        PushNewExtend newExtend = new PushNewExtend();
        try {
            // The plain fields are set before parsing, so a bad or uri-less extend string still
            // returns an object with them filled and no uri.
            newExtend.setMessageId(messageId);
            newExtend.setTitle(title);
            newExtend.setDescription(description);
            JSONObject json = new JSONObject(extend);
            newExtend.setUriStr(json.getString("uri"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newExtend;
    }
}
