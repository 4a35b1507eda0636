/*
 * Instances are built by chaining the add methods and then read by HttpTask when it builds the
 * OkHttp request. The method constant decides between a query string, a form body and a multipart
 * body. The maps are linked, so parameters and headers go out in the order they were first added.
 * A repeated key replaces the value but keeps its first position.
 */
package com.rentalor.http.params;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request: method, URL, form parameters, byte parts (uploads), headers and an optional cache
 * key under which HttpTask keeps the reply text.
 */
public class HttpTaskParams {

    /**
     * Distinct int codes; HttpTask compares them through isGet, isPost and isUpload.
     */
    public static final int METHOD_GET = 1;
    public static final int METHOD_POST = 2;
    public static final int METHOD_UPLOAD = 3;

    private final int mMethod;
    private final String mUrl;
    private final Map<String, String> mParams = new LinkedHashMap<String, String>();
    /**
     * Byte parts force a multipart body even for METHOD_POST.
     */
    private final Map<String, byte[]> mByteParams = new LinkedHashMap<String, byte[]>();
    private final Map<String, String> mHeaders = new LinkedHashMap<String, String>();
    /**
     * Null means HttpTask neither reads nor saves a cached reply.
     */
    private String mCacheKey;

    public HttpTaskParams(int method, String url) {
        mMethod = method;
        mUrl = url;
    }

    public static HttpTaskParams newGet(String url) {
        return new HttpTaskParams(METHOD_GET, url);
    }

    public static HttpTaskParams newPost(String url) {
        return new HttpTaskParams(METHOD_POST, url);
    }

    public static HttpTaskParams newUpload(String url) {
        return new HttpTaskParams(METHOD_UPLOAD, url);
    }

    /**
     * A null value is sent as an empty string.
     */
    public HttpTaskParams addParam(String key, String value) {
        if (key != null) {
            // A null key is dropped silently.
            mParams.put(key, value == null ? "" : value);
        }
        return this;
    }

    public HttpTaskParams addByteParam(String key, byte[] data) {
        // Null key or null data is dropped, so no empty part is sent.
        if (key != null && data != null) {
            mByteParams.put(key, data);
        }
        return this;
    }

    public HttpTaskParams addHeader(String key, String value) {
        // Headers with a null name or value are skipped.
        if (key != null && value != null) {
            mHeaders.put(key, value);
        }
        return this;
    }

    public void setCacheKey(String cacheKey) {
        mCacheKey = cacheKey;
    }

    public String getCacheKey() {
        return mCacheKey;
    }

    public int getMethod() {
        return mMethod;
    }

    public boolean isGet() {
        return mMethod == METHOD_GET;
    }

    public boolean isPost() {
        return mMethod == METHOD_POST;
    }

    public boolean isUpload() {
        return mMethod == METHOD_UPLOAD;
    }

    public String getUrl() {
        return mUrl;
    }

    /**
     * Returns the live map; changes made through it go into the request.
     */
    public Map<String, String> getParams() {
        return mParams;
    }

    public String getParam(String key) {
        return mParams.get(key);
    }

    public Map<String, byte[]> getByteParams() {
        return mByteParams;
    }

    public Map<String, String> getHeaders() {
        return mHeaders;
    }

    @Override
    public String toString() {
        // Byte parts and headers are left out.
        return mUrl + " " + mParams;
    }
}
