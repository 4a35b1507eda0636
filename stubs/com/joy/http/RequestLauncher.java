/*
 * Replacement for the maker's library com.joy.http (not served), written from its callers:
 * runs Requests over OkHttp on the io scheduler and delivers the parsed result on the main
 * thread as an RxJava 1 Observable. Every URL goes through ServerHost.resolve. Requests can
 * be aborted by tag; answers can be kept in a small file cache keyed by the request's cache key.
 */
package com.joy.http;

import android.content.Context;

import com.joy.http.volley.Request;
import com.joy.utils.LogMgr;
import com.rentalor.http.ServerHost;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

public class RequestLauncher {

    /** One running request. */
    private static final class Launch {
        final Object tag;
        volatile Call call;
        volatile boolean aborted;

        Launch(Object tag) {
            this.tag = tag;
        }
    }

    private final List<Launch> mLaunches = new ArrayList<>();

    RequestLauncher() {
    }

    /** Fetches from the server only; the tag, when given, replaces the request's own tag. */
    public <T> Observable<T> launchRefreshOnly(Request<T> request, String... tags) {
        if (tags != null && tags.length > 0 && tags[0] != null) {
            request.setTag(tags[0]);
        }
        return launch(request, false, true);
    }

    /** Emits the cached answer only (an error when there is none). */
    public <T> Observable<T> launchCacheOnly(Request<T> request) {
        return launch(request, true, false);
    }

    /** Emits the cached answer when there is one, then the server's (which is cached). */
    public <T> Observable<T> launchCacheAndRefresh(Request<T> request) {
        return launch(request, true, true);
    }

    public boolean isLaunched(Object tag) {
        synchronized (mLaunches) {
            for (Launch l : mLaunches) {
                if (l.tag != null && l.tag.equals(tag)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Cancels the running requests with this tag; they end with a cancel-caused JoyError. */
    public void abort(Object tag) {
        synchronized (mLaunches) {
            for (Launch l : mLaunches) {
                if (l.tag != null && l.tag.equals(tag)) {
                    cancel(l);
                }
            }
        }
    }

    private static void cancel(Launch l) {
        l.aborted = true;
        Call call = l.call;
        if (call != null) {
            call.cancel();
        }
    }

    private <T> Observable<T> launch(final Request<T> request, final boolean useCache, final boolean useNetwork) {
        final Launch launch = new Launch(request.getTag());
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                boolean emitted = false;
                try {
                    if (useCache) {
                        String cached = readCache(request.getCacheKey());
                        if (cached != null) {
                            T data = null;
                            try {
                                data = request.parseResponse(cached);
                            } catch (JoyError e) {
                                LogMgr.w("RequestLauncher", "bad cache for " + request.getCacheKey());
                            }
                            if (data != null && !subscriber.isUnsubscribed()) {
                                subscriber.onNext(data);
                                emitted = true;
                            }
                        }
                        if (!useNetwork) {
                            if (!emitted) {
                                throw new JoyError(JoyError.STATUS_NETWORK, "no cache");
                            }
                            subscriber.onCompleted();
                            return;
                        }
                    }
                    String body = execute(request, launch, subscriber);
                    T data = request.parseResponse(body);
                    if (useCache) {
                        writeCache(request.getCacheKey(), body);
                    }
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(data);
                        subscriber.onCompleted();
                    }
                } catch (JoyError e) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(e);
                    }
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        synchronized (mLaunches) {
                            mLaunches.add(launch);
                        }
                    }
                })
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        synchronized (mLaunches) {
                            mLaunches.remove(launch);
                        }
                    }
                });
    }

    private String execute(Request<?> request, Launch launch, Subscriber<?> subscriber) throws JoyError {
        if (launch.aborted) {
            throw JoyError.canceled();
        }
        String url = ServerHost.resolve(request.getUrl());
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url);
        for (Map.Entry<String, String> e : request.getHeaders().entrySet()) {
            if (e.getKey() != null && e.getValue() != null) {
                builder.header(e.getKey(), e.getValue());
            }
        }
        if (request.getMethod() == Request.Method.POST) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : request.getParams().entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
            builder.post(form.build());
        }
        final Call call = JoyHttp.getClient().newCall(builder.build());
        launch.call = call;
        subscriber.add(Subscriptions.create(new Action0() {
            @Override
            public void call() {
                call.cancel();
            }
        }));
        if (LogMgr.isDebug()) {
            LogMgr.i("RequestLauncher", (request.getMethod() == Request.Method.POST ? "POST " : "GET ") + url);
        }
        try (Response response = call.execute()) {
            ResponseBody body = response.body();
            String text = body == null ? "" : body.string();
            if (!response.isSuccessful()) {
                throw new JoyError(response.code(), response.message());
            }
            return text;
        } catch (IOException e) {
            if (launch.aborted || call.isCanceled()) {
                throw JoyError.canceled();
            }
            throw new JoyError(JoyError.STATUS_NETWORK, e.getMessage(), e);
        }
    }

    // ---- file cache

    private static File cacheFile(String key) {
        Context context = JoyHttp.getContext();
        if (context == null || key == null) {
            return null;
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            String name = new BigInteger(1, md.digest(key.getBytes("UTF-8"))).toString(16);
            File dir = new File(context.getCacheDir(), "joy_http");
            if (!dir.exists() && !dir.mkdirs()) {
                return null;
            }
            return new File(dir, name);
        } catch (Exception e) {
            return null;
        }
    }

    private static String readCache(String key) {
        File file = cacheFile(key);
        if (file == null || !file.exists()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int off = 0;
            while (off < bytes.length) {
                int n = in.read(bytes, off, bytes.length - off);
                if (n < 0) break;
                off += n;
            }
            return new String(bytes, 0, off, "UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    private static void writeCache(String key, String body) {
        File file = cacheFile(key);
        if (file == null) {
            return;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(body.getBytes("UTF-8"));
        } catch (IOException e) {
            LogMgr.w("RequestLauncher", "cache write failed: " + e.getMessage());
        }
    }
}
