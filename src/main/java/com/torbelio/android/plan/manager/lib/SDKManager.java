package com.torbelio.android.plan.manager.lib;

import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.push.UmengPushManager;
import com.torbelio.android.plan.util.DeviceCons;
import com.umeng.commonsdk.UMConfigure;

/**
 * Starts the SDKs that may only run once the user has accepted the contract (analytics and
 * push). Called after consent by the splash and the deep-link entry; later calls do nothing.
 */
public class SDKManager {

    private static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";
    private static final String UMENG_PUSH_SECRET = "YOUR_UMENG_PUSH_SECRET";

    private static boolean sInitialized = false;

    public static synchronized void init() {
        if (sInitialized) {
            return;
        }
        sInitialized = true;
        UMConfigure.init(QyerApplication.getContext(), UMENG_APP_KEY, DeviceCons.CHANNEL,
                UMConfigure.DEVICE_TYPE_PHONE, UMENG_PUSH_SECRET);
        // The settings switch turns notifications off.
        if (QyerApplication.getCommonPrefs().isAcceptPush()) {
            UmengPushManager.initPush(QyerApplication.getApplication());
        }
    }
}
