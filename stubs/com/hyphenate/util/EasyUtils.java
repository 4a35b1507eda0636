/*
 * Stand-in for the Hyphenate (Easemob) IM SDK's com.hyphenate.util.EasyUtils: whether the given
 * activity is the only one in its task, from the system ActivityManager.
 */
package com.hyphenate.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public final class EasyUtils {

    private EasyUtils() {
    }

    @SuppressWarnings("deprecation")
    public static boolean isSingleActivity(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) return false;
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty()) {
            // No task list to read: judge by the activity itself.
            return context instanceof Activity && ((Activity) context).isTaskRoot();
        }
        ActivityManager.RunningTaskInfo top = tasks.get(0);
        return top.numActivities == 1 && top.topActivity != null
                && top.topActivity.getClassName().equals(context.getClass().getName());
    }
}
