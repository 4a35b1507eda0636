/*
 * Stand-in for the Weibo SDK 4.x share handler (com.sina.weibo.sdk.share.WbShareHandler), which is
 * not served. There is no Weibo client on this machine, so a share is answered as failed through
 * the activity's WbShareCallback, on the main thread. A result intent handed to doResultIntent is
 * read the way the SDK reads it (_weibo_resp_errcode: 0 ok, 1 cancel, 2 fail).
 */
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {

    private static final String KEY_ERR_CODE = "_weibo_resp_errcode";
    private static final int ERR_OK = 0;
    private static final int ERR_CANCEL = 1;

    private final Activity activity;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    public boolean registerApp() {
        return true;
    }

    /** No Weibo client: the share fails. The callback is the activity, when it implements one. */
    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        if (!(activity instanceof WbShareCallback)) {
            return;
        }
        final WbShareCallback callback = (WbShareCallback) activity;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onWbShareFail();
            }
        });
    }

    public void doResultIntent(Intent intent, WbShareCallback callback) {
        if (intent == null || callback == null || intent.getExtras() == null) {
            return;
        }
        int code = intent.getIntExtra(KEY_ERR_CODE, -1);
        if (code == ERR_OK) {
            callback.onWbShareSuccess();
        } else if (code == ERR_CANCEL) {
            callback.onWbShareCancel();
        } else {
            callback.onWbShareFail();
        }
    }
}
