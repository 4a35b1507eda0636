/*
 * Wraps the default EventBus so callers need not check for null or for the current registration
 * state. Each method does nothing when its argument is null or when the bus is already in the
 * requested state.
 */
package com.torbelio.android.hotel.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * Null-safe, register-once access to the default EventBus.
 */
public class EventBusUtils {

    public static void register(Object subscriber) {
        // EventBus throws when the same subscriber registers twice, and this check prevents that.
        if (subscriber != null && !EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        // Unregistering only when registered makes repeated or unmatched unregister calls
        // harmless.
        if (subscriber != null && EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void post(Object event) {
        if (event != null) {
            EventBus.getDefault().post(event);
        }
    }
}
