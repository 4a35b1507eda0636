/*
 * Stand-in for the Tencent X5 (TBS) SDK's com.tencent.smtt.sdk.CookieManager (the served TBS jar
 * needs its own native core): the stand-in WebView runs on the system web view, so its cookies are
 * the system android.webkit.CookieManager's, as with X5 on the system core.
 */
package com.tencent.smtt.sdk;

public class CookieManager {

    private static CookieManager instance;

    private CookieManager() {
    }

    public static synchronized CookieManager getInstance() {
        if (instance == null) {
            instance = new CookieManager();
        }
        return instance;
    }

    public String getCookie(String url) {
        return android.webkit.CookieManager.getInstance().getCookie(url);
    }

    public void removeAllCookie() {
        android.webkit.CookieManager.getInstance().removeAllCookies(null);
    }
}
