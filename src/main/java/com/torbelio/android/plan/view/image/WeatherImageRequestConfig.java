package com.torbelio.android.plan.view.image;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.facebook.imagepipeline.request.BasePostprocessor;

/**
 * The postprocessor of a plan's cover request: hands each decoded cover to its load listener, on
 * the main thread when asked.
 */
public class WeatherImageRequestConfig extends BasePostprocessor {

    public interface LoadListener {
        void onLoaded(Bitmap bitmap);
    }

    private boolean mOnMainThread;
    private LoadListener mLoadListener;

    public void setLoadListener(boolean onMainThread, LoadListener listener) {
        mOnMainThread = onMainThread;
        mLoadListener = listener;
    }

    @Override
    public void process(final Bitmap bitmap) {
        if (mLoadListener == null) {
            return;
        }
        if (mOnMainThread) {
            new Handler(Looper.getMainLooper()).post(() -> mLoadListener.onLoaded(bitmap));
        } else {
            mLoadListener.onLoaded(bitmap);
        }
    }
}
