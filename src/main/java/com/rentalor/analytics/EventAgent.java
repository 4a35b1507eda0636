package com.rentalor.analytics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Counts a named event of the app (the analytics service's event call).
 */
public class EventAgent {

    private EventAgent() {
    }

    public static void onEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }
}
