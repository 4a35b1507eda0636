/*
 * Each fetch builds one OkHttp call and ties Fresco's cancellation to that call. The call is then
 * run asynchronously. Its outcome is turned into exactly one of Fresco's callbacks: failure,
 * cancellation or a byte stream. A failed call that was cancelled is reported as a cancellation,
 * not an error.
 */
package com.rentalor.http;

import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.producers.BaseNetworkFetcher;
import com.facebook.imagepipeline.producers.BaseProducerContextCallbacks;
import com.facebook.imagepipeline.producers.Consumer;
import com.facebook.imagepipeline.producers.FetchState;
import com.facebook.imagepipeline.producers.ProducerContext;
import com.rentalor.http.task.HttpTask;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Fresco's network fetcher for the app: image URLs go through ServerHost.resolve and are fetched
 * with the app's OkHttp client. Set it with
 * ImagePipelineConfig.newBuilder(context).setNetworkFetcher(new ServerHostNetworkFetcher()).
 */
public class ServerHostNetworkFetcher extends BaseNetworkFetcher<FetchState> {

    @Override
    public FetchState createFetchState(Consumer<EncodedImage> consumer, ProducerContext context) {
        // Plain FetchState; this fetcher keeps no extra per-request state.
        return new FetchState(consumer, context);
    }

    @Override
    public void fetch(FetchState fetchState, final Callback callback) {
        final Call call;
        try {
            // The resolved URL replaces only scheme and host, so Fresco's cache still keys on the
            // original URI.
            Request request = new Request.Builder().url(ServerHost.resolve(fetchState.getUri().toString())).get().build();
            call = HttpTask.getClient().newCall(request);
        } catch (IllegalArgumentException e) {
            callback.onFailure(e);
            return;
        }
        // When Fresco drops the request, the network call is cancelled too, which then ends in
        // onFailure below.
        fetchState.getContext().addCallbacks(new BaseProducerContextCallbacks() {
            @Override
            public void onCancellationRequested() {
                call.cancel();
            }
        });
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A cancelled call also fails with an IOException, so the isCanceled check is what
                // tells Fresco it was a cancellation rather than an error.
                if (call.isCanceled()) {
                    callback.onCancellation();
                } else {
                    callback.onFailure(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                try {
                    if (!response.isSuccessful() || body == null) {
                        // A non-2xx status or a missing body counts as a failure; the body is not
                        // read.
                        callback.onFailure(new IOException("Unexpected HTTP code " + response.code()));
                        return;
                    }
                    long length = body.contentLength();
                    // OkHttp gives -1 for an unknown length, so any negative value becomes -1.
                    callback.onResponse(body.byteStream(), length < 0 ? -1 : (int) length);
                } catch (Exception e) {
                    callback.onFailure(e);
                } finally {
                    // Runs after callback.onResponse has returned, so the stream is only closed
                    // once Fresco's call is done with it.
                    response.close();
                }
            }
        });
    }
}
