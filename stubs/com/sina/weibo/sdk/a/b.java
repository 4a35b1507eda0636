/*
 * Stand-in for the older Weibo SDK's access token (Oauth2AccessToken) under the obfuscated name
 * the decompiled SinaWeiboSsoActivity calls (com.sina.weibo.sdk.a.b): a = uid, b = access token,
 * c = refresh token, d = expiry time in ms. a(Bundle) reads an auth result bundle as the SDK does
 * and gives null when it holds no token.
 */
package com.sina.weibo.sdk.a;

import android.os.Bundle;
import android.text.TextUtils;

public class b {

    public String a = "";
    public String b = "";
    public String c = "";
    public long d;

    public static b a(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        String token = bundle.getString("access_token");
        if (TextUtils.isEmpty(token)) {
            return null;
        }
        b t = new b();
        t.a = bundle.getString("uid", "");
        t.b = token;
        t.c = bundle.getString("refresh_token", "");
        String expiresIn = bundle.getString("expires_in");
        if (!TextUtils.isEmpty(expiresIn)) {
            try {
                t.d = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L;
            } catch (NumberFormatException e) {
                t.d = 0;
            }
        }
        return t;
    }
}
