package com.rentalor.plugin;

import android.app.Activity;
import android.view.View;

/**
 * A piece of a screen with its own view and logic. The subclass builds the view in onCreateView
 * (called from the constructor with the constructor's extra arguments); clicks it wants the host
 * to handle go through callbackWidgetViewClickListener to the host's listener. The host forwards
 * onResume / onPause / onDestroy.
 */
public abstract class ExBaseWidget {

    private final Activity mActivity;
    private View mContentView;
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

    protected void callbackWidgetViewClickListener(View v) {
        if (mOnWidgetViewClickListener != null) {
            mOnWidgetViewClickListener.onWidgetViewClick(v);
        }
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public interface OnWidgetViewClickListener {
        void onWidgetViewClick(View v);
    }
}
