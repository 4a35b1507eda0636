/*
 * Pulls the access token, uid and lifetime out of the fragment of the page's return address;
 * isValid only asks for a token.
 */
package com.rentalor.zsns.api.response;

import android.net.Uri;

/**
 * The address QQ's authorisation page goes back to, the token in its fragment:
 * redirect#access_token=...&expires_in=...(seconds)[&uid=...].
 */
public class QqAuthResponse {

    public String accessToken = "";
    public String uid = "";
    public long expiresIn;

    public void parse(String url) {
        String fragment = Uri.parse(url).getFragment();
        if (fragment == null) {
            return;
        }
        // Prefixing "?" lets the fragment be read as a query, so
        // "r#access_token=ab&expires_in=3600" gives token "ab", uid "" and 3600.
        Uri values = Uri.parse("?" + fragment);
        accessToken = valueOf(values, "access_token");
        uid = valueOf(values, "uid");
        try {
            // A missing or non-numeric expires_in becomes 0.
            expiresIn = Long.parseLong(valueOf(values, "expires_in"));
        } catch (NumberFormatException e) {
            expiresIn = 0;
        }
    }

    private static String valueOf(Uri values, String key) {
        String value = values.getQueryParameter(key);
        return value == null ? "" : value;
    }

    public boolean isValid() {
        return accessToken.length() > 0;
    }
}
