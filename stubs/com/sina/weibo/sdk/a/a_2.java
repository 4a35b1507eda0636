/*
 * Stand-in for the older Weibo SDK's auth info under the obfuscated name the decompiled
 * SinaWeiboSsoActivity calls (com.sina.weibo.sdk.a.a_2); it is the same thing as the readable
 * com.sina.weibo.sdk.auth.AuthInfo, so it only extends it.
 */
package com.sina.weibo.sdk.a;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

public class a_2 extends AuthInfo {

    public a_2(Context context, String appKey, String redirectUrl, String scope) {
        super(context, appKey, redirectUrl, scope);
    }
}
