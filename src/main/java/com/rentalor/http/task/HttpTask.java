/*
 * execute and executeCache pick the source, and executeLocal runs onPreExecute, which fixes that
 * choice for the run. doInBackground turns the reply or cached text into an Outcome, and
 * onPostExecute hands it to the listener. mCall is shared with abort so that a call already in
 * flight can be cancelled from another thread.
 */
package com.rentalor.http.task;

import com.rentalor.http.ServerHost;
import com.rentalor.http.cache.HttpTaskCache;
import com.rentalor.http.params.HttpTaskParams;
import com.rentalor.http.task.listener.HttpTaskStringListener;
import com.rentalor.util.LogMgr;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

/**
 * Runs one HttpTaskParams over HTTP on a worker thread (URL through ServerHost.resolve).
 * The listener's onTaskResponseHeader, onTaskResponse and onTaskSaveCache run on the worker;
 * onTaskPre, onTaskSuccess, onTaskFailed and onTaskAbort on the main thread.
 * Failure codes: the HTTP status for a non-2xx reply, ERROR_NETWORK when no reply came,
 * ERROR_NO_CACHE when executeCache finds nothing kept, ERROR_PARSE when onTaskResponse throws.
 */
public class HttpTask extends AsyncHttpTask<Void, Void, HttpTask.Outcome> {

    /**
     * Negative values, so they never collide with an HTTP status passed as a failure code.
     */
    public static final int ERROR_NETWORK = -1;
    public static final int ERROR_NO_CACHE = -2;
    /** The listener could not make a result of the reply text. */
    public static final int ERROR_PARSE = -9;

    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");
    /**
     * One lazily built client, shared with the image fetcher so both use the same connection pool
     * and timeouts.
     */
    private static OkHttpClient sClient;

    private final HttpTaskParams mParams;
    /** The callbacks; set directly or through setListener. */
    public HttpTaskStringListener listener;
    /**
     * Copied from mRequestedFromCache in onPreExecute. A repeated execute during a run changes
     * only mRequestedFromCache, never the mode the worker is reading.
     */
    private boolean mFromCache;
    private boolean mRequestedFromCache;
    /**
     * Written on the worker and read by abort on another thread.
     */
    private volatile Call mCall;

    /**
     * success false with failedCode 0 is returned only on cancellation, and onCancelled then runs
     * instead of onPostExecute.
     */
    static final class Outcome {
        boolean success;
        int failedCode;
        Object result;
    }

    public HttpTask(HttpTaskParams params) {
        mParams = params;
    }

    public static HttpTask newGet(String url) {
        return new HttpTask(HttpTaskParams.newGet(url));
    }

    public static HttpTask post(String url) {
        return new HttpTask(HttpTaskParams.newPost(url));
    }

    /** An upload: its byte parts go in with getParams().addByteParam. */
    public static HttpTask multipart(String url) {
        return new HttpTask(HttpTaskParams.newUpload(url));
    }

    public HttpTask addParam(String key, String value) {
        mParams.addParam(key, value);
        return this;
    }

    public static synchronized OkHttpClient getClient() {
        if (sClient == null) {
            sClient = new OkHttpClient.Builder()
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
        return sClient;
    }

    public HttpTaskParams getParams() {
        return mParams;
    }

    public void setListener(HttpTaskStringListener<?> listener) {
        this.listener = listener;
    }

    public HttpTaskStringListener<?> getListener() {
        return listener;
    }

    /** Sends the request. */
    public HttpTask execute() {
        mRequestedFromCache = false;
        executeLocal();
        return this;
    }

    /** Delivers the text kept under the params' cache key, as if it were the reply. */
    public HttpTask executeCache() {
        mRequestedFromCache = true;
        executeLocal();
        return this;
    }

    public boolean isFromCache() {
        return mFromCache;
    }

    public void abort() {
        Call call = mCall;
        // cancel(true) marks the task first; if the call is not built yet, the worker sees
        // isCancelled right after building it.
        if (cancel(true) && call != null) {
            call.cancel();
        }
    }

    public void cancel() {
        abort();
    }

    @Override
    protected void onPreExecute() {
        // Runs only when a run actually starts.
        mFromCache = mRequestedFromCache;
        if (listener != null) {
            listener.onTaskPre();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected Outcome doInBackground(Void... v) {
        Outcome outcome = new Outcome();
        String text;
        if (mFromCache) {
            // A cache miss fails with ERROR_NO_CACHE and no request is sent.
            text = HttpTaskCache.read(mParams.getCacheKey());
            if (text == null) {
                outcome.failedCode = ERROR_NO_CACHE;
                return outcome;
            }
        } else {
            Response response = null;
            try {
                mCall = getClient().newCall(buildRequest(mParams));
                // Checked after mCall is set, so an abort arriving before this point stops the
                // request before it is sent.
                if (isCancelled()) {
                    return outcome;
                }
                response = mCall.execute();
                // For a non-2xx reply, the status becomes the failure code and the body is never
                // read.
                if (!response.isSuccessful()) {
                    outcome.failedCode = response.code();
                    return outcome;
                }
                if (listener != null) {
                    // Headers reach the listener before the body is read.
                    listener.onTaskResponseHeader(toHeaderList(response.headers()));
                }
                ResponseBody body = response.body();
                text = body == null ? "" : body.string();
            } catch (Exception e) {
                if (LogMgr.isDebug()) {
                    LogMgr.e("HttpTask " + mParams.getUrl() + " : " + e);
                }
                outcome.failedCode = ERROR_NETWORK;
                return outcome;
            } finally {
                if (response != null) {
                    response.close();
                }
            }
        }
        // An abort during the read skips parsing and saving.
        if (isCancelled()) {
            return outcome;
        }
        if (listener != null) {
            try {
                outcome.result = listener.onTaskResponse(text);
            } catch (RuntimeException e) {
                outcome.failedCode = ERROR_PARSE;
                return outcome;
            }
            // Only a live reply with a cache key, and only when the listener approves the parsed
            // result, is saved. The raw text is saved, not the result.
            if (!mFromCache && mParams.getCacheKey() != null && listener.onTaskSaveCache(outcome.result)) {
                HttpTaskCache.save(mParams.getCacheKey(), text);
            }
        }
        // With no listener, a reply still counts as success with a null result.
        outcome.success = true;
        return outcome;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onPostExecute(Outcome outcome) {
        if (listener == null) {
            return;
        }
        if (outcome == null) {
            // The worker step threw (e.g. in onTaskSaveCache).
            listener.onTaskFailed(ERROR_PARSE);
        } else if (outcome.success) {
            listener.onTaskSuccess(outcome.result);
        } else {
            listener.onTaskFailed(outcome.failedCode);
        }
    }

    @Override
    protected void onCancelled() {
        if (listener != null) {
            listener.onTaskAbort();
        }
    }

    /**
     * Headers are applied first. GET parameters go into the query string; other methods send a
     * body to the resolved URL.
     */
    static Request buildRequest(HttpTaskParams params) throws IOException {
        String url = ServerHost.resolve(params.getUrl());
        Request.Builder builder = new Request.Builder();
        for (Map.Entry<String, String> header : params.getHeaders().entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        if (params.isGet()) {
            HttpUrl httpUrl = HttpUrl.parse(url);
            // HttpUrl.parse gives null for a non-http(s) or malformed URL; the IOException turns
            // into ERROR_NETWORK.
            if (httpUrl == null) {
                throw new IOException("bad url: " + url);
            }
            HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
            for (Map.Entry<String, String> param : params.getParams().entrySet()) {
                urlBuilder.addQueryParameter(param.getKey(), param.getValue());
            }
            return builder.url(urlBuilder.build()).get().build();
        }
        RequestBody body;
        // Multipart for uploads and for any request carrying byte parts; otherwise a URL-encoded
        // form.
        if (params.isUpload() || !params.getByteParams().isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> param : params.getParams().entrySet()) {
                multipart.addFormDataPart(param.getKey(), param.getValue());
            }
            for (Map.Entry<String, byte[]> part : params.getByteParams().entrySet()) {
                // The key also serves as the file name, and the bytes are sent as octet-stream.
                multipart.addFormDataPart(part.getKey(), part.getKey(), RequestBody.create(OCTET_STREAM, part.getValue()));
            }
            if (params.getParams().isEmpty() && params.getByteParams().isEmpty()) {
                // OkHttp will not build a multipart body with no parts, so an empty upload gets
                // one blank part.
                multipart.addFormDataPart("", "");
            }
            body = multipart.build();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.getParams().entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            body = form.build();
        }
        return builder.url(url).post(body).build();
    }

    /**
     * One Apache header per OkHttp entry; a repeated name stays as separate entries in reply
     * order.
     */
    private static List<Header> toHeaderList(Headers headers) {
        List<Header> list = new ArrayList<Header>();
        for (int i = 0; i < headers.size(); i++) {
            list.add(new BasicHeader(headers.name(i), headers.value(i)));
        }
        return list;
    }
}
