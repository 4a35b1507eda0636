/*
 * Stand-in for the Umeng common SDK set-up (com.umeng.commonsdk.UMConfigure): nothing to set up,
 * since the analytics and push stand-ins send nothing.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private UMConfigure() {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
