package com.rentalor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.rentalor.http.ServerHost;

/**
 * A WebView that reports its scroll position to an OnScrollListener.
 */
public class ExWebView extends WebView {

    public interface OnScrollListener {
        /** The new (x, y) scroll position and the previous one. */
        void onScroll(int deltaX, int deltaY, int oldX, int oldY);
    }

    private OnScrollListener mOnScrollListener;

    public ExWebView(Context context) {
        super(context);
    }

    public ExWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    /** Pages load through the host setting, like every URL the app opens. */
    @Override
    public void loadUrl(String url) {
        super.loadUrl(ServerHost.resolve(url));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(l, t, oldl, oldt);
        }
    }
}
