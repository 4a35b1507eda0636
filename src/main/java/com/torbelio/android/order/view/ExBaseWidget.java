package com.torbelio.android.order.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * A piece of a screen with its own view: the subclass builds the view in onCreateView (given the
 * constructor's extra arguments), and view clicks are passed to the screen's listener.
 */
public abstract class ExBaseWidget {

    public interface OnWidgetViewClickListener {
        void onWidgetViewClick(View view);
    }

    private final Activity mActivity;
    private final View mContentView;
    private OnWidgetViewClickListener mOnWidgetViewClickListener;

    public ExBaseWidget(Activity activity, Object... args) {
        mActivity = activity;
        mContentView = onCreateView(activity, args);
    }

    protected abstract View onCreateView(Activity activity, Object... args);

    public Activity getActivity() {
        return mActivity;
    }

    public View getContentView() {
        return mContentView;
    }

    public void setOnWidgetViewClickListener(OnWidgetViewClickListener listener) {
        mOnWidgetViewClickListener = listener;
    }

    protected void callbackWidgetViewClickListener(View view) {
        if (mOnWidgetViewClickListener != null) {
            mOnWidgetViewClickListener.onWidgetViewClick(view);
        }
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
