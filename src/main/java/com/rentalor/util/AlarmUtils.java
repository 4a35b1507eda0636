package com.rentalor.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.rentalor.context.ExApplication;

import java.util.Calendar;

/**
 * Daily alarms that send a broadcast to this app (the sign-in reminder).
 */
public class AlarmUtils {

    /**
     * Sends the intent's broadcast every day at time ("HH:mm"), first at its next coming; an alarm
     * set before for an equal intent is replaced.
     */
    public static void setAlarm(Intent intent, String time) {
        Context context = ExApplication.getContext();
        String[] hourMinute = time.split(":");
        Calendar next = Calendar.getInstance();
        next.set(Calendar.HOUR_OF_DAY, StringUtils.toInt(hourMinute[0]));
        next.set(Calendar.MINUTE, hourMinute.length > 1 ? StringUtils.toInt(hourMinute[1]) : 0);
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        if (!next.after(Calendar.getInstance())) {
            next.add(Calendar.DAY_OF_YEAR, 1);
        }
        getAlarmManager(context).setRepeating(AlarmManager.RTC_WAKEUP, next.getTimeInMillis(), AlarmManager.INTERVAL_DAY,
                getBroadcast(context, intent));
    }

    public static void cancelAlarm(Intent intent) {
        Context context = ExApplication.getContext();
        getAlarmManager(context).cancel(getBroadcast(context, intent));
    }

    private static AlarmManager getAlarmManager(Context context) {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * The broadcast goes to this app's own receivers: an implicit one reaches no receiver the
     * manifest declares.
     */
    private static PendingIntent getBroadcast(Context context, Intent intent) {
        intent.setPackage(context.getPackageName());
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
