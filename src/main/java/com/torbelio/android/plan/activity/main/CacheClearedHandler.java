/*
 * Built on the main looper, so a worker thread can send its outcome here and the text and toast
 * changes run on the UI thread. what 1 means success, and every other value counts as failure.
 */
package com.torbelio.android.plan.activity.main;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.rentalor.util.ToastUtil;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.manager.cache.AppCacheManager;

/** The cache clearing's outcome: the new size and "cleared", or "clearing failed". */
class CacheClearedHandler extends Handler {

    private final MenuDrawerSettingFragment fragment;

    CacheClearedHandler(MenuDrawerSettingFragment fragment) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 1) {
            // When tvCacheCount is null, only the toast shows.
            if (fragment.tvCacheCount != null) {
                fragment.tvCacheCount.setText(AppCacheManager.getCacheSize());
            }
            ToastUtil.showToast(R.string.success_clear);
        } else {
            ToastUtil.showToast(R.string.error_clear);
        }
    }
}
