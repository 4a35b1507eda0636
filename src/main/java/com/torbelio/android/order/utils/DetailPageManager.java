/*
 * Keeps one shared, ordered list of open deal detail activities; screens register and unregister
 * themselves, and getPages hands out a copy.
 */
package com.torbelio.android.order.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open deal detail screens, oldest first.
 */
public class DetailPageManager {

    private static final DetailPageManager INSTANCE = new DetailPageManager();

    private final List<Activity> pages = new ArrayList<>();

    public static DetailPageManager getInstance() {
        return INSTANCE;
    }

    public void add(Activity activity) {
        // Null and an activity already listed are ignored, so each activity appears once.
        if (activity != null && !pages.contains(activity)) {
            pages.add(activity);
        }
    }

    public void remove(Activity activity) {
        pages.remove(activity);
    }

    public List<Activity> getPages() {
        return new ArrayList<>(pages);
    }
}
