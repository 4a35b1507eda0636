package com.torbelio.android.plan.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.CookieManager;

import com.rentalor.util.TextUtil;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the login cookies (the Set-Cookie values of the cookie page) for the web views: each one
 * is put into the WebView cookie store and remembered, so a later synCookies(context) can put
 * them back; logging out removes them.
 */
public class CookieUtils {

    private static final String PREFS_NAME = "qyer_plan_cookie";
    private static final String KEY_URL = "cookie_url";
    private static final String KEY_VALUES = "cookie_values";

    /**
     * Sets one Set-Cookie value for the url in the WebView cookie store and remembers it.
     */
    public static void synCookies(Context context, String url, String cookie) {
        if (context == null || TextUtil.isEmpty(url) || TextUtil.isEmpty(cookie)) {
            return;
        }
        SharedPreferences prefs = getPrefs(context);
        Set<String> values = new HashSet<>(prefs.getStringSet(KEY_VALUES, new HashSet<String>()));
        if (!url.equals(prefs.getString(KEY_URL, ""))) {
            values.clear();
        }
        values.add(cookie);
        prefs.edit().putString(KEY_URL, url).putStringSet(KEY_VALUES, values).apply();
        setCookie(url, cookie);
    }

    /**
     * Puts the remembered cookies back into the WebView cookie store. False when none are
     * remembered (the caller then fetches them again).
     */
    public static boolean synCookies(Context context) {
        if (context == null) {
            return false;
        }
        SharedPreferences prefs = getPrefs(context);
        String url = prefs.getString(KEY_URL, "");
        Set<String> values = prefs.getStringSet(KEY_VALUES, null);
        if (TextUtil.isEmpty(url) || values == null || values.isEmpty()) {
            return false;
        }
        for (String cookie : values) {
            setCookie(url, cookie);
        }
        return true;
    }

    /**
     * Forgets the remembered cookies and clears the WebView cookie store.
     */
    public static void removeLocalCookie(Context context) {
        if (context != null) {
            getPrefs(context).edit().clear().apply();
        }
        try {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookies(null);
            cookieManager.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void setCookie(String url, String cookie) {
        try {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.setCookie(url, cookie);
            cookieManager.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
