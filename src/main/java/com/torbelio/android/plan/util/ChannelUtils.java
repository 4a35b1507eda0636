/*
 * Reads the channel string from the application's manifest meta-data. It falls back to the default
 * when the context is null, there is no meta-data or key, the value is empty, or the package
 * lookup throws.
 */
package com.torbelio.android.plan.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The distribution channel, from the manifest's UMENG_CHANNEL meta-data; "official" when unset.
 */
public class ChannelUtils {

    private static final String KEY_CHANNEL = "UMENG_CHANNEL";
    private static final String DEFAULT_CHANNEL = "official";

    public static String getChannel(Context context) {
        if (context == null) {
            return DEFAULT_CHANNEL;
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                // get returns the raw value, so a channel written as a number in the manifest
                // comes back as its toString text.
                Object value = info.metaData.get(KEY_CHANNEL);
                if (value != null && value.toString().length() > 0) {
                    return value.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return DEFAULT_CHANNEL;
    }
}
