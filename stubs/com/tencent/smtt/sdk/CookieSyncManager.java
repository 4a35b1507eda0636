/*
 * Stand-in for the Tencent X5 (TBS) SDK's com.tencent.smtt.sdk.CookieSyncManager (the served TBS
 * jar needs its own native core): the system cookie store of the stand-in needs no syncing, so
 * this only hands out the one instance.
 */
package com.tencent.smtt.sdk;

import android.content.Context;

public class CookieSyncManager {

    private static CookieSyncManager instance;

    private CookieSyncManager() {
    }

    public static synchronized CookieSyncManager createInstance(Context context) {
        if (instance == null) {
            instance = new CookieSyncManager();
        }
        return instance;
    }
}
