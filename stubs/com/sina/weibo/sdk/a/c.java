/*
 * Stand-in for the older Weibo SDK's auth listener (WeiboAuthListener) under the obfuscated name
 * the decompiled SinaWeiboSsoActivity calls (com.sina.weibo.sdk.a.c).
 */
package com.sina.weibo.sdk.a;

import android.os.Bundle;

import com.sina.weibo.sdk.exception.WeiboException;

public interface c {

    void onComplete(Bundle values);

    void onWeiboException(WeiboException e);

    void onCancel();
}
