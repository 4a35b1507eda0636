/*
 * Builds the common parameters that the request builders here attach: app and device tracking
 * values, the user id, and optionally a location. The HttpTaskParams family picks GET, POST or
 * upload through getBaseParams(int,String,boolean), then adds defaults and the saved Address. The
 * Map family uses a HashMap that drops empty entries, adds defaults with oauth_token, copies ra_
 * query parameters from a URL, and takes its location from DeviceCons globals.
 */
package com.torbelio.android.plan.httptask.httputils;

import android.net.Uri;
import android.text.TextUtils;

import com.rentalor.http.params.HttpTaskParams;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.torbelio.android.plan.Consts;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.bean.Address;
import com.torbelio.android.plan.httptask.HttpApi;
import com.torbelio.android.plan.util.DeviceCons;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class BaseHttpUtil implements HttpApi {

    /**
     * The six wrappers below differ only in the type code and the useLoc flag they pass to
     * getBaseParams.
     */
    public static HttpTaskParams getBaseGetParams(String url) {
        return getBaseParams(1, url, true);
    }

    public static HttpTaskParams getBaseGetParamsNoLoc(String url) {
        return getBaseParams(1, url, false);
    }

    public static HttpTaskParams getBasePostParams(String url) {
        return getBaseParams(2, url, true);
    }

    public static HttpTaskParams getBasePostParamsNoLoc(String url) {
        return getBaseParams(2, url, false);
    }

    public static HttpTaskParams getBaseUploadParams(String url) {
        return getBaseParams(3, url, true);
    }

    public static HttpTaskParams getBaseUploadParamsNoLoc(String url) {
        return getBaseParams(3, url, false);
    }

    // type: 1 = GET, 2 = POST, 3 = upload; anything else is treated as GET
    public static HttpTaskParams getBaseParams(int type, String url, boolean useLoc) {
        HttpTaskParams params = null;
        switch (type) {
            case 1:
            default:
                params = HttpTaskParams.newGet(url);
                break;
            case 2:
                params = HttpTaskParams.newPost(url);
                break;
            case 3:
                params = HttpTaskParams.newUpload(url);
                break;
        }

        addDefaultParams(params);
        if (useLoc) {
            addLocParams(params);
        }
        return params;
    }

    /**
     * Unlike the Map overload, this adds a timestamp, the locale and a User-Agent header, but no
     * oauth_token; callers that need the token add it themselves, as DiscoverHttpUtil does.
     */
    protected static void addDefaultParams(HttpTaskParams params) {
        params.addParam("client_id", "YOUR_CLIENT_ID");
        params.addParam("client_secret", "YOUR_CLIENT_SECRET");
        params.addParam("v", "1");
        params.addParam("track_deviceid", DeviceCons.DEVICE_IMEI);
        params.addParam("track_app_version", "3.5.8");
        params.addParam("track_app_channel", APP_CHANNEL_NAME);
        params.addParam("track_device_info", android.os.Build.DEVICE);
        params.addParam("track_os", "Android" + android.os.Build.VERSION.RELEASE);
        params.addParam("track_user_id", QyerApplication.getUserManager().getUserId());
        params.addParam("app_installtime", APP_INSTALL_TIME);
        // Millis are divided by 1000 to send whole seconds; for example, 12345678 ms becomes
        // "12345".
        params.addParam("timestamp", System.currentTimeMillis() / 1000 + "");
        params.addParam("locale", QyerApplication.getCommonPrefs().getlocaleInfo());
        params.addHeader("User-Agent", "TripPlanner Android Client");
        if (LogMgr.isDebug()) {
            params.addParam("nora", "1");
        }
    }

    /**
     * Location comes from the saved Address; when none is stored, lat and lon are left out rather
     * than sent as zero.
     */
    protected static void addLocParams(HttpTaskParams params) {
        Address address = QyerApplication.getCommonPrefs().getAddress();
        if (address != null)// 判断非空
        {
            params.addParam("lat", address.getLat() + "");
            params.addParam("lon", address.getLng() + "");
        }
    }

    public static Map<String, String> getBaseParams() {
        return getBaseParams(null, true);
    }

    public static Map<String, String> getBaseParams(String url) {
        return getBaseParams(url, true);
    }

    public static Map<String, String> getBaseParamsNoLoc() {
        return getBaseParams(null, false);
    }

    /**
     * Assembly order is defaults, then ra_ parameters from url, then location; a later put with
     * the same key replaces the earlier value.
     */
    public static Map<String, String> getBaseParams(String url, boolean useLoc) {
        Map<String, String> baseMap = new HashMap<String, String>() {
            // Overriding put makes the map ignore any key or value that fails TextUtil.isNotEmpty,
            // so that entry is simply absent instead of sent blank; a skipped put returns null.
            @Override
            public String put(String key, String value) {
                if (TextUtil.isNotEmpty(key) && TextUtil.isNotEmpty(value)) {
                    return super.put(key, value);
                } else {
                    return null;
                }
            }
        };

        // This resolves to the Map overload of addDefaultParams, because baseMap is typed as Map.
        addDefaultParams(baseMap);
        if (TextUtil.isNotEmpty(url)) {
            addPushParams(baseMap, url);
        }
        if (useLoc) {
            addLocParams(baseMap);
        }
        return baseMap;
    }

    public static Map<String, String> getBaseHeader() {
        Map<String, String> headerMap = new HashMap<String, String>();
        headerMap.put("User-Agent", Consts.HTTP_USER_AGENT);
        return headerMap;
    }

    /**
     * Returns the same map for chaining. On a plain HashMap, unlike the filtering map, empty
     * values would be stored as given.
     */
    public static Map<String, String> addDefaultParams(Map<String, String> baseMap) {
        baseMap.put("client_id", "YOUR_CLIENT_ID");
        baseMap.put("client_secret", "YOUR_CLIENT_SECRET");
        baseMap.put("v", "1");
        baseMap.put("track_deviceid", DeviceCons.DEVICE_IMEI);
        baseMap.put("track_app_version", "3.5.8");
        baseMap.put("track_app_channel", APP_CHANNEL_NAME);
        baseMap.put("track_device_info", android.os.Build.DEVICE);
        baseMap.put("track_os", "Android" + android.os.Build.VERSION.RELEASE);
        baseMap.put("app_installtime", APP_INSTALL_TIME);
        baseMap.put("track_user_id", QyerApplication.getUserManager().getUserId());
        baseMap.put("oauth_token", QyerApplication.getUserManager().getUserToken());
        return baseMap;
    }

    /**
     * Builds a filtering map like getBaseParams, but without oauth_token and with lat and lon from
     * DeviceCons. The coordinates are turned into strings first, so they pass the filter even at
     * zero.
     */
    public static Map<String, String> getDefaultParams() {
        Map<String, String> baseMap = new HashMap<String, String>() {
            @Override
            public String put(String key, String value) {
                if (!TextUtils.isEmpty(key) && !TextUtil.isEmpty(value)) {
                    return super.put(key, value);
                } else {
                    return null;
                }
            }
        };

        baseMap.put("client_id", "YOUR_CLIENT_ID");
        baseMap.put("client_secret", "YOUR_CLIENT_SECRET");
        baseMap.put("v", "1");
        baseMap.put("track_deviceid", DeviceCons.DEVICE_IMEI);
        baseMap.put("track_app_version", "3.5.8");
        baseMap.put("track_app_channel", APP_CHANNEL_NAME);
        baseMap.put("track_device_info", android.os.Build.DEVICE);
        baseMap.put("track_os", "Android" + android.os.Build.VERSION.RELEASE);
        baseMap.put("app_installtime", APP_INSTALL_TIME);
        baseMap.put("track_user_id", QyerApplication.getUserManager().getUserId());
        baseMap.put("lat", DeviceCons.global_Latitude + "");
        baseMap.put("lon", DeviceCons.global_Longitude + "");
        return baseMap;
    }

    /**
     * Copies only query parameters whose names start with ra_; for a url ending in
     * ?ra_src=push&id=3, only ra_src=push is added. Any exception, such as one thrown for a
     * non-hierarchical URI, is swallowed and logged in debug builds, and entries added before it
     * stay in place.
     */
    public static void addPushParams(Map<String, String> baseMap, String url) {
        try {
            Uri uri = Uri.parse(url);
            Set<String> parameterNames = uri.getQueryParameterNames();
            if (CollectionUtil.isEmpty(parameterNames)) {
                return;
            }
            for (String key : parameterNames) {
                if (key != null && key.startsWith("ra_")) {
                    baseMap.put(key, TextUtil.filterNull(uri.getQueryParameter(key)));
                }
            }
        } catch (Exception e) {
            if (LogMgr.isDebug()) {
                LogMgr.e(BaseHttpUtil.class.getName(), "addPushParams Map error!!! msg = " + e.getMessage());
            }
        }
    }

    /**
     * Unlike the HttpTaskParams overload, this reads the DeviceCons globals instead of the saved
     * Address and adds both keys unconditionally.
     */
    protected static void addLocParams(Map<String, String> baseMap) {
        baseMap.put("lat", DeviceCons.global_Latitude + "");
        baseMap.put("lon", DeviceCons.global_Longitude + "");
    }
}
