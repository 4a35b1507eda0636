package com.rentalor.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.rentalor.context.ExApplication;

import java.util.Locale;

/**
 * Device facts: screen, network, installed apps, locale.
 */
public class DeviceUtil {

    private static Context context() {
        return ExApplication.getContext();
    }

    private static DisplayMetrics metrics() {
        Context context = context();
        // Before the application is set up, the system metrics are the best answer.
        return context != null ? context.getResources().getDisplayMetrics()
                : android.content.res.Resources.getSystem().getDisplayMetrics();
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    public static int getStatusBarHeight() {
        return getStatusBarHeight(context());
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static boolean isNetworkEnable() {
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkDisable() {
        return !isNetworkEnable();
    }

    public static boolean isNetworkDisabled() {
        return !isNetworkEnable();
    }

    public static boolean isNetworkAvailable() {
        return isNetworkEnable();
    }

    public static boolean isNetworkConnected() {
        return isNetworkEnable();
    }

    public static boolean isWifiNetWork() {
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean hasApp(String packageName) {
        return hasApp(context(), packageName);
    }

    public static boolean hasApp(Context context, String packageName) {
        if (packageName == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Whether the device has a phone radio. */
    public static boolean hasPhone() {
        TelephonyManager tm = (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null && tm.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE;
    }

    public static boolean isPhoneAvailable() {
        return hasPhone();
    }

    /** A phone radio and an app that can dial. */
    public static boolean canMakeCall() {
        if (!hasPhone()) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:10086"));
        return intent.resolveActivity(context().getPackageManager()) != null;
    }

    /** Whether the Weibo client (for its single sign-on) is installed. */
    public static boolean isWeiboSsoAvailable() {
        return hasApp("com.sina.weibo");
    }

    public static boolean isSsoSupported() {
        return isWeiboSsoAvailable();
    }

    /** The system's country code, e.g. "CN". */
    public static String getSystemCountry() {
        return Locale.getDefault().getCountry();
    }

    /** The system locale, e.g. "zh_CN". */
    public static String getLocale() {
        return Locale.getDefault().toString();
    }

    /** A stable id of this device (Settings.Secure.ANDROID_ID). */
    public static String getUniqueId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
