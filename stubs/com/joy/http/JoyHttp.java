/*
 * Replacement for the maker's library com.joy.http (not served), written from its callers:
 * holds the HTTP client (OkHttp 3), the default parameters and headers sent with every
 * request, and the launcher that runs requests.
 */
package com.joy.http;

import android.content.Context;

import com.joy.utils.LogMgr;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class JoyHttp {

    private static Context sContext;
    private static Map<String, String> sDefaultParams = Collections.emptyMap();
    private static Map<String, String> sDefaultHeaders = Collections.emptyMap();
    private static int sTimeoutMs = 10 * 1000;
    private static OkHttpClient sClient;
    private static RequestLauncher sLauncher;

    private JoyHttp() {
    }

    /**
     * @param defaultParams sent with every request built by QyerReqFactory
     * @param defaultHeaders sent with every request
     * @param debug turns the library's logging (LogMgr) on or off
     */
    public static synchronized void initialize(Context context, Map<String, String> defaultParams,
                                               Map<String, String> defaultHeaders, boolean debug) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sDefaultParams = defaultParams == null ? new HashMap<String, String>() : defaultParams;
        sDefaultHeaders = defaultHeaders == null ? new HashMap<String, String>() : defaultHeaders;
        LogMgr.DEBUG = debug;
        sClient = buildClient();
        sLauncher = new RequestLauncher();
    }

    public static synchronized void setTimeoutMs(int timeoutMs) {
        sTimeoutMs = timeoutMs;
        if (sClient != null) {
            sClient = buildClient();
        }
    }

    private static OkHttpClient buildClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(sTimeoutMs, TimeUnit.MILLISECONDS)
                .readTimeout(sTimeoutMs, TimeUnit.MILLISECONDS)
                .writeTimeout(sTimeoutMs, TimeUnit.MILLISECONDS)
                .build();
    }

    /** Null until initialize has run. */
    public static RequestLauncher getLauncher() {
        return sLauncher;
    }

    public static Context getContext() {
        return sContext;
    }

    public static Map<String, String> getDefaultParams() {
        return sDefaultParams;
    }

    public static Map<String, String> getDefaultHeaders() {
        return sDefaultHeaders;
    }

    static synchronized OkHttpClient getClient() {
        if (sClient == null) {
            sClient = buildClient();
        }
        return sClient;
    }
}
