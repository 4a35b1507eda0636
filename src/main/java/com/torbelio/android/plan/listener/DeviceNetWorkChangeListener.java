/*
 * Wraps a broadcast receiver for connectivity-change broadcasts and forwards each received intent
 * to one callback. addNetWorkChangeListener creates a receiver, registers it on the stored context
 * and sets the callback. removeNetWorkChangeListener unregisters the most recently created
 * receiver. Each add registers a fresh receiver, so adds and removes are meant to be paired.
 */
package com.torbelio.android.plan.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 网络状态监听
 *
 */

public class DeviceNetWorkChangeListener {
    private String Net_Action = "android.net.conn.CONNECTIVITY_CHANGE";

    private OnNetWorkChangeListener mOnNetWorkChangeListener;
    private NetWorkReceiver mReceiver;
    private Context mContext;

    public DeviceNetWorkChangeListener(Context mContext) {
        this.mContext = mContext;
    }

    public void addNetWorkChangeListener(OnNetWorkChangeListener mOnNetWorkChangeListener) {
        mReceiver = new NetWorkReceiver();

        // 注册广播
        IntentFilter filter = new IntentFilter();
        filter.addAction(Net_Action);
        mContext.registerReceiver(mReceiver, filter);

        // onReceive drops broadcasts while this callback is still null.
        this.mOnNetWorkChangeListener = mOnNetWorkChangeListener;
    }

    public void removeNetWorkChangeListener() {
        // Only the receiver from the latest add is unregistered; the null check covers a remove
        // before any add.
        if (mReceiver!=null) {
            mContext.unregisterReceiver(mReceiver);
        }
    }

    public class NetWorkReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (mOnNetWorkChangeListener != null) {
                mOnNetWorkChangeListener.onNetWorkChanged(intent);
            }
        }

    }

    public interface OnNetWorkChangeListener {
        void onNetWorkChanged(Intent intent);
    }


}
