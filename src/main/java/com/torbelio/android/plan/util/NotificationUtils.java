package com.torbelio.android.plan.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import com.rentalor.util.TextUtil;
import com.torbelio.android.plan.activity.add.TrafficEditActivity;
import com.torbelio.android.plan.activity.common.WebBrowserActivity;
import com.torbelio.android.plan.activity.launcher.DeepLinksActivity;
import com.torbelio.android.plan.activity.main.PlanDetailActivity;
import com.torbelio.android.plan.activity.main.WeatherDetailActivity;
import com.torbelio.android.plan.push.PushType;

public class NotificationUtils {

    public static boolean isOpenTypeByApp(String openUri) {
        return TextUtil.isNotEmpty(openUri) && openUri.startsWith("planner://");
    }

    /**
     * Non-app URIs give "". An app URI with no id parameter gives null, because getQueryParameter
     * returns null for a missing key.
     */
    public static String getPushId(String openUri) {
        return isOpenTypeByApp(openUri) ? Uri.parse(openUri).getQueryParameter("id") : "";
    }

    public static PushType getPushType(String openUri) {
        PushType pushType;
        if (isOpenTypeByApp(openUri)) {
            String host = Uri.parse(openUri).getHost();
            if (host.equals("traffic")) {
                pushType = PushType.PUSH_TYPE_TRAFFIC;
            } else if (host.equals("poi")) {
                pushType = PushType.PUSH_TYPE_POI;
            } else if (host.equals("hotel")) {
                pushType = PushType.PUSH_TYPE_HOTEL;
            } else if (host.equals("weather")) {
                pushType = PushType.PUSH_TYPE_WEATHER;
            } else if (host.equals("trafficlate")) {
                pushType = PushType.PUSH_TYPE_TRAFFIC_DELAY;
            } else if (host.equals("partner")) {
                pushType = PushType.PUSH_TYPE_PARTNER;
            } else {
                pushType = PushType.PUSH_TYPE_PLANDETAIL;
            }

        } else {
            pushType = PushType.PUSH_TYPE_WEBVIEW;
        }
        return pushType;
    }

    public static void startActivityByUri(final Activity activity, final String openUri) {
        if (TextUtils.isEmpty(openUri)) {
            return;
        }

        // The default branch is what handles PUSH_TYPE_PLANDETAIL, which passes the whole URI to
        // DeepLinksActivity. Hotel and POI pushes open nothing.
        PushType pushType = getPushType(openUri);
        switch (pushType) {
            case PUSH_TYPE_TRAFFIC:
                delayStartTrafficDetailActivity(activity, getPushId(openUri), false);
                break;
            case PUSH_TYPE_TRAFFIC_DELAY:
                delayStartTrafficDetailActivity(activity, getPushId(openUri), true);
                break;
            case PUSH_TYPE_HOTEL:
            case PUSH_TYPE_POI:
                break;
            case PUSH_TYPE_PARTNER:
                // Partner pushes open the plan detail screen, with the id taken as a plan id.
                delayStartPlanTogetherActivity(activity, getPushId(openUri));
                break;
            case PUSH_TYPE_WEATHER:
                delayStartWeatherDetailActivity(activity, getPushId(openUri));
                break;
            case PUSH_TYPE_WEBVIEW:
                // The full URI, not an id, is what is passed to the web screen.
                delayStartWebViewActivity(activity, openUri);
                break;
            default:
                DeepLinksActivity.startActivity(activity, Uri.parse(openUri));
                break;
        }
    }
    private static void delayStartWeatherDetailActivity(final Activity activity, final String planDayId) {
        // runOnUiThread runs at once on the UI thread and otherwise posts. The isFinishing check
        // stops a launch from an activity that is closing by the time the task runs.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!activity.isFinishing()) {
                    WeatherDetailActivity.startWeatherDetailActivity4Push(activity, planDayId);
                }
            }
        });

    }

    /**
     * trafficDelay is true only for the "trafficlate" host.
     */
    private static void delayStartTrafficDetailActivity(final Activity activity, final String trafficId, final boolean trafficDelay) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!activity.isFinishing()) {
                    TrafficEditActivity.startActivity4Push(activity, trafficId, trafficDelay);
                }
            }
        });
    }

    private static void delayStartWebViewActivity(final Activity activity, final String openUri) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!activity.isFinishing()) {
                    WebBrowserActivity.startWebBrowserActivity(activity, openUri);
                }
            }
        });
    }

    private static void delayStartPlanTogetherActivity(final Activity activity, String planId) {
        activity.runOnUiThread(() -> {
            if (!activity.isFinishing()) {
                PlanDetailActivity.startActivity(activity, planId);
            }
        });
    }

    public static void startAPPNotifySetting(Activity activity) {
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            // From Android O the documented package extra is used; older systems read the
            // "app_package" and "app_uid" extras instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, activity.getApplicationInfo().uid);
            } else {
                intent.putExtra("app_package", activity.getPackageName());
                intent.putExtra("app_uid", activity.getApplicationInfo().uid);
            }
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {    //为了防止有些手机上属性变了，惊醒异常处理
            // Falls back to the app's details page, addressed as package:<name>. This second
            // launch is not guarded, so it can still throw.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivity(intent);
        }
    }

    /**
     * Reports the app-wide notification switch through NotificationManagerCompat.
     */
    public static boolean isOppenNotify(Activity context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();

    }
}
