/*
 * Stand-in for the older Weibo SDK's auth listener (com.sina.weibo.sdk.auth.WeiboAuthListener),
 * which SinaWeiboSsoActivity hands to SsoHandler.authorize.
 */
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

import com.sina.weibo.sdk.exception.WeiboException;

public interface WeiboAuthListener {

    void onComplete(Bundle values);

    void onWeiboException(WeiboException e);

    void onCancel();
}
