/*
 * Reads the token exchange answer; only a non-empty token makes it valid, and a missing expires_in
 * reads as 0.
 */
package com.rentalor.zsns.api.response;

import org.json.JSONObject;

/** Weibo's oauth2/access_token answer: access_token, uid, expires_in (seconds). */
public class WeiboTokenResponse {

    public String token = "";
    public String uid = "";
    public long expires;

    public void parse(String json) {
        try {
            JSONObject result = new JSONObject(json);
            token = result.optString("access_token");
            uid = result.optString("uid");
            expires = result.optLong("expires_in");
        } catch (Exception e) {
            // Unreadable JSON clears the token only, so uid and expires keep earlier values.
            token = "";
        }
    }

    public boolean isValid() {
        return token.length() > 0;
    }
}
