/*
 * Replacement for the maker's library com.joy.http (not served), written from its callers:
 * builds QyerRequests carrying JoyHttp's default parameters and headers (the caller's own
 * entries win).
 */
package com.joy.http.qyer;

import com.joy.http.JoyHttp;
import com.joy.http.volley.Request;

import java.util.HashMap;
import java.util.Map;

public final class QyerReqFactory {

    private QyerReqFactory() {
    }

    /** A new map holding the default parameters given to JoyHttp.initialize. */
    public static Map<String, String> getDefaultParams() {
        return new HashMap<>(JoyHttp.getDefaultParams());
    }

    private static Map<String, String> getDefaultHeaders() {
        return new HashMap<>(JoyHttp.getDefaultHeaders());
    }

    public static <T> QyerRequest<T> newGet(String url, Class<T> clazz) {
        return create(Request.Method.GET, url, clazz, null, null);
    }

    /** The result type follows the caller: the class, or a list of it when data is an array. */
    public static <T> QyerRequest<T> newGet(String url, Class<?> clazz, Map<String, String> params) {
        return create(Request.Method.GET, url, clazz, params, null);
    }

    public static <T> QyerRequest<T> newGet(String url, Class<?> clazz, Map<String, String> params, Map<String, String> headers) {
        return create(Request.Method.GET, url, clazz, params, headers);
    }

    public static <T> QyerRequest<T> newPost(String url, Class<?> clazz, Map<String, String> params) {
        return create(Request.Method.POST, url, clazz, params, null);
    }

    public static <T> QyerRequest<T> newPost(String url, Class<?> clazz, Map<String, String> params, Map<String, String> headers) {
        return create(Request.Method.POST, url, clazz, params, headers);
    }

    private static <T> QyerRequest<T> create(int method, String url, Class<?> clazz,
                                             Map<String, String> params, Map<String, String> headers) {
        Map<String, String> allParams = getDefaultParams();
        if (params != null) {
            allParams.putAll(params);
        }
        Map<String, String> allHeaders = getDefaultHeaders();
        if (headers != null) {
            allHeaders.putAll(headers);
        }
        return new QyerRequest<>(method, url, clazz, allParams, allHeaders);
    }
}
