package com.torbelio.android.plan.activity.main;

import android.os.Handler;
import android.os.Message;

import com.torbelio.android.plan.QyerApplication;

/** Clears the app's cache off the main thread; message 1 tells the handler it worked, -1 that it failed. */
class CacheClearThread extends Thread {

    private final MenuDrawerSettingFragment fragment;
    private final Handler handler;

    CacheClearThread(MenuDrawerSettingFragment fragment, Handler handler) {
        this.fragment = fragment;
        this.handler = handler;
    }

    @Override
    public void run() {
        Message message = new Message();
        try {
            QyerApplication.getAppCacheManager().clearAppCache();
            message.what = 1;
        } catch (Exception e) {
            e.printStackTrace();
            message.what = -1;
        }
        handler.sendMessage(message);
    }
}
