package com.torbelio.android.plan.manager;

import android.content.Context;

import com.torbelio.android.plan.bean.ActivityDetail;
import com.torbelio.android.plan.prefs.CommonPrefs;

/**
 * The running campaign as the plan screens last loaded it (plan/activity/detail, kept in the
 * common preferences by the plan detail screen).
 */
public class ActivityDetailLoader {

    private static ActivityDetailLoader sInstance;

    private final CommonPrefs mPrefs;

    private ActivityDetailLoader(Context context) {
        mPrefs = CommonPrefs.getInstance(context.getApplicationContext());
    }

    public static synchronized ActivityDetailLoader getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ActivityDetailLoader(context);
        }
        return sInstance;
    }

    /** The stored campaign, or null when none is running. */
    public ActivityDetail getActivityDetail() {
        return mPrefs.getActivityDetail();
    }
}
