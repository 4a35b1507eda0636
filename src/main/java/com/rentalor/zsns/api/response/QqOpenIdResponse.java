/*
 * Reads appId and openid out of the callback-wrapped JSON; only a non-empty openid counts as
 * valid.
 */
package com.rentalor.zsns.api.response;

import org.json.JSONObject;

/** QQ's oauth2.0/me answer, callback( {"client_id":"...","openid":"..."} ); (or the bare object). */
public class QqOpenIdResponse {

    public String appId = "";
    public String openid = "";

    public void parse(String text) {
        try {
            // Cutting from the first { to the last } drops the callback wrapper; text without
            // braces throws and leaves openid empty.
            JSONObject result = new JSONObject(text.substring(text.indexOf('{'), text.lastIndexOf('}') + 1));
            appId = result.optString("client_id");
            openid = result.optString("openid");
        } catch (Exception e) {
            openid = "";
        }
    }

    public boolean isValid() {
        return openid.length() > 0;
    }
}
