/*
 * Stand-in for the old WeChat SDK factory (com.tencent.mm.sdk.openapi.WXAPIFactory); the old SDK
 * is not served. Its API stands for a device without WeChat: not installed, registration and
 * requests refused, so the callers show their "WeChat not installed" tip and no sign-in happens.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return false;
            }

            @Override
            public boolean isWXAppInstalled() {
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }
        };
    }
}
