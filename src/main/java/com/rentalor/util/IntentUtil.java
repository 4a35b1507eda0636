package com.rentalor.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens system screens.
 */
public class IntentUtil {

    /** Opens the dialer with the number filled in; false when nothing can dial. */
    public static boolean toPhoneCall(Activity activity, String phoneNumber) {
        if (activity == null || phoneNumber == null || phoneNumber.trim().length() == 0) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber.trim())));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /** Opens the system settings page of an installed app. */
    public static boolean toAppDetail(Activity activity, String packageName) {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packageName));
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
