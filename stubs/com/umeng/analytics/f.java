/*
 * Stand-in for the Umeng analytics event call under the obfuscated name older decompiled screens
 * call (com.umeng.analytics.f.b(Context, String)); it is MobclickAgent.onEvent, so it forwards there.
 */
package com.umeng.analytics;

import android.content.Context;

public class f {

    private f() {
    }

    public static void b(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }
}
