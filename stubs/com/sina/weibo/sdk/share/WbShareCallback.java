/*
 * Stand-in for the Weibo SDK 4.x share result callback (com.sina.weibo.sdk.share.WbShareCallback).
 */
package com.sina.weibo.sdk.share;

public interface WbShareCallback {

    void onWbShareSuccess();

    void onWbShareCancel();

    void onWbShareFail();
}
