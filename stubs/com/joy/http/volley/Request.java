/*
 * Replacement for the maker's library com.joy.http (not served), written from its callers:
 * one HTTP request (method, URL, parameters, headers, tag, cache key) and how its answer
 * body is turned into the result type. JoyHttp's launcher runs it.
 */
package com.joy.http.volley;

import android.net.Uri;

import com.joy.http.JoyError;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class Request<T> {

    public interface Method {
        int GET = 0;
        int POST = 1;
    }

    private final int mMethod;
    private final String mUrl;
    private final Map<String, String> mParams = new LinkedHashMap<>();
    private final Map<String, String> mHeaders = new LinkedHashMap<>();
    private Object mTag;
    private String mCacheKey;

    public Request(int method, String url, Map<String, String> params, Map<String, String> headers) {
        mMethod = method;
        mUrl = url;
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    mParams.put(e.getKey(), e.getValue());
                }
            }
        }
        if (headers != null) {
            mHeaders.putAll(headers);
        }
    }

    public int getMethod() {
        return mMethod;
    }

    /** For GET the URL with the parameters as its query; for POST the URL as given. */
    public String getUrl() {
        if (mMethod != Method.GET || mParams.isEmpty()) {
            return mUrl;
        }
        Uri.Builder builder = Uri.parse(mUrl).buildUpon();
        for (Map.Entry<String, String> e : mParams.entrySet()) {
            builder.appendQueryParameter(e.getKey(), e.getValue());
        }
        return builder.build().toString();
    }

    public Map<String, String> getParams() {
        return mParams;
    }

    public Map<String, String> getHeaders() {
        return mHeaders;
    }

    public void setTag(Object tag) {
        mTag = tag;
    }

    /** The tag the launcher aborts by; the URL as given when none was set. */
    public Object getTag() {
        return mTag != null ? mTag : mUrl;
    }

    public void setCacheKey(String cacheKey) {
        mCacheKey = cacheKey;
    }

    /** Key of the cached answer; the full URL (with POST parameters) when none was set. */
    public String getCacheKey() {
        if (mCacheKey != null) {
            return mCacheKey;
        }
        if (mMethod == Method.GET) {
            return getUrl();
        }
        return mUrl + "#" + mParams.toString();
    }

    /** Turns the answer body into the result. */
    public abstract T parseResponse(String body) throws JoyError;
}
