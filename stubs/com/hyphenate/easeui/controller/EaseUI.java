/*
 * Stand-in for the EaseUI kit's com.hyphenate.easeui.controller.EaseUI (the served ease-im-kit
 * 3.9.2 moved it): keeps the chat activities that are in the foreground and the notifier.
 */
package com.hyphenate.easeui.controller;

import android.app.Activity;

import com.hyphenate.easeui.model.EaseNotifier;

import java.util.ArrayList;
import java.util.List;

public class EaseUI {

    private static EaseUI instance;

    private final List<Activity> activityList = new ArrayList<>();
    private final EaseNotifier notifier = new EaseNotifier();

    private EaseUI() {
    }

    public static synchronized EaseUI getInstance() {
        if (instance == null) {
            instance = new EaseUI();
        }
        return instance;
    }

    public synchronized void pushActivity(Activity activity) {
        if (!activityList.contains(activity)) {
            activityList.add(0, activity);
        }
    }

    public synchronized void popActivity(Activity activity) {
        activityList.remove(activity);
    }

    public synchronized boolean hasForegroundActivies() {
        return !activityList.isEmpty();
    }

    public EaseNotifier getNotifier() {
        return notifier;
    }
}
