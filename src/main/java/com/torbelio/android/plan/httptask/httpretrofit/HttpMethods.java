/*
 * Builds and caches the Retrofit clients the api interfaces are created from: one adds the shared
 * parameters and headers to each request, and one does not. Requests pass through application
 * interceptors in the order they were added. That order means the parameters are worked out from
 * the URL as written. The host rewrite then applies to the final request, and in debug builds each
 * call is logged.
 */
package com.torbelio.android.plan.httptask.httpretrofit;

import com.rentalor.http.ServerHost;
import com.rentalor.util.LogMgr;
import com.torbelio.android.plan.httptask.HttpApi;
import com.torbelio.android.plan.httptask.httputils.BaseHttpUtil;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit instance for the api/* interfaces (paths relative to HttpApi.URL_BASE).
 * Every request URL goes through ServerHost.resolve; with withBaseParams the shared request
 * parameters (client, tracking, user token) and headers are added to each request.
 */
public class HttpMethods {

    /**
     * Used for the connect, read and write timeouts alike.
     */
    private static final int TIMEOUT_SECONDS = 20;

    /**
     * Created lazily by initRetrofit and then reused for the life of the process, one per flavour.
     */
    private static Retrofit sRetrofit;
    private static Retrofit sRetrofitNoParams;

    /**
     * Synchronized so two threads asking at once cannot each build a client; each flag value
     * returns the same instance on every call.
     */
    public static synchronized Retrofit initRetrofit(boolean withBaseParams) {
        if (withBaseParams) {
            if (sRetrofit == null) {
                sRetrofit = build(true);
            }
            return sRetrofit;
        }
        if (sRetrofitNoParams == null) {
            sRetrofitNoParams = build(false);
        }
        return sRetrofitNoParams;
    }

    private static Retrofit build(boolean withBaseParams) {
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        // Added before ServerHostInterceptor, so getBaseParams sees the URL before
        // ServerHost.resolve changes it.
        if (withBaseParams) {
            client.addInterceptor(new BaseParamsInterceptor());
        }
        client.addInterceptor(new ServerHostInterceptor());
        // Retrofit needs a base URL ending in "/" for the interfaces' relative paths to resolve
        // under it.
        return new Retrofit.Builder()
                .baseUrl(HttpApi.URL_BASE + "/")
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /** Rewrites each request's URL through ServerHost.resolve. */
    static final class ServerHostInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String url = request.url().toString();
            String resolved = ServerHost.resolve(url);
            // The request is rebuilt only when the resolved URL differs; otherwise the original
            // passes on unchanged.
            if (!url.equals(resolved)) {
                request = request.newBuilder().url(resolved).build();
            }
            // Logs after the rewrite, so the line shows the URL actually sent.
            if (LogMgr.isDebug()) {
                LogMgr.d("HttpMethods", request.method() + " " + request.url());
            }
            return chain.proceed(request);
        }
    }

    /** Adds the shared parameters: to the query of a GET, to the form of a form POST. */
    static final class BaseParamsInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // The parameters are derived from the request's own URL string, before any host
            // rewrite.
            Map<String, String> params = BaseHttpUtil.getBaseParams(request.url().toString());
            Request.Builder builder = request.newBuilder();
            // header() replaces any value of the same name the request already had, so the shared
            // headers win over the caller's.
            for (Map.Entry<String, String> header : BaseHttpUtil.getBaseHeader().entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
            // Only a form body gets the parameters in its fields; any other request, including a
            // multipart or JSON POST, gets them in the query instead.
            if (request.body() instanceof FormBody) {
                FormBody old = (FormBody) request.body();
                FormBody.Builder form = new FormBody.Builder();
                for (int i = 0; i < old.size(); i++) {
                    // Copies the existing pairs still encoded so their values are not encoded a
                    // second time.
                    form.addEncoded(old.encodedName(i), old.encodedValue(i));
                }
                for (Map.Entry<String, String> param : params.entrySet()) {
                    // A field the caller already sent keeps its value: with k=1 in the form and
                    // base params k=2 and m=3, the body becomes k=1&m=3.
                    if (!hasField(old, param.getKey())) {
                        form.add(param.getKey(), param.getValue());
                    }
                }
                // Keeps the request's method and only swaps in the rebuilt body.
                builder.method(request.method(), form.build());
            } else {
                HttpUrl.Builder url = request.url().newBuilder();
                for (Map.Entry<String, String> param : params.entrySet()) {
                    // Same rule as the form: with ?k=1 and base params k=2 and m=3, the URL ends
                    // ?k=1&m=3.
                    if (request.url().queryParameter(param.getKey()) == null) {
                        url.addQueryParameter(param.getKey(), param.getValue());
                    }
                }
                builder.url(url.build());
            }
            return chain.proceed(builder.build());
        }

        /**
         * Compares decoded names exactly, case included, in a linear scan of the form.
         */
        private static boolean hasField(FormBody form, String name) {
            for (int i = 0; i < form.size(); i++) {
                if (form.name(i).equals(name)) {
                    return true;
                }
            }
            return false;
        }
    }
}
