package com.torbelio.android.plan.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;
import android.widget.Toast;

import com.rentalor.http.task.HttpTask;
import com.rentalor.http.task.listener.HttpTaskStringListener;
import com.torbelio.android.plan.httptask.HttpApi;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * Opens the Uber app with the place as drop-off and the current location as pick-up, and loads
 * Uber's estimate for a place.
 */
public class UberUtils {

    public static void toUber(Context context, String lat, String lng, String name) {
        // appendQueryParameter encodes both keys and values. A name with spaces or Chinese
        // characters stays one parameter, and the brackets in the keys are encoded too.
        Uri uri = Uri.parse("uber://?action=setPickup&pickup=my_location")
                .buildUpon()
                .appendQueryParameter("dropoff[latitude]", lat)
                .appendQueryParameter("dropoff[longitude]", lng)
                .appendQueryParameter("dropoff[nickname]", name == null ? "" : name)
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an Activity.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "未安装Uber", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks Uber's estimate (HttpApi.URL_GETUBER_TIME) for a ride from the place and writes the
     * soonest car's minutes into the view; without an answer the view keeps its text. The task is
     * returned so that the screen can abort it.
     */
    public static HttpTask loadUberPrice(final TextView uberText, double lat, double lng) {
        HttpTask task = HttpTask.newGet(HttpApi.URL_GETUBER_TIME + "?start_latitude=" + lat + "&start_longitude=" + lng);
        task.setListener(new HttpTaskStringListener<Integer>() {
            @Override
            public void onTaskPre() {
            }

            @Override
            public void onTaskResponseHeader(List<Header> headerList) {
            }

            @Override
            public Integer onTaskResponse(String content) {
                try {
                    JSONArray times = new JSONObject(content).getJSONArray("times");
                    // Stays at -1 when the times array is empty.
                    int soonest = -1;
                    for (int i = 0; i < times.length(); i++) {
                        int estimate = times.getJSONObject(i).getInt("estimate");
                        // Keeps the minimum: estimates 300, 180 and 420 give 180.
                        soonest = soonest < 0 ? estimate : Math.min(soonest, estimate);
                    }
                    return soonest;
                } catch (Exception e) {
                    // Any parse error, such as a missing key or a body that is not JSON, maps to
                    // -1, which onTaskSuccess skips.
                    return -1;
                }
            }

            @Override
            public boolean onTaskSaveCache(Integer result) {
                return false;
            }

            @Override
            public void onTaskSuccess(Integer seconds) {
                if (seconds != null && seconds >= 0) {
                    // Seconds become whole minutes, at least 1. For example, 180 gives 3, while 45
                    // gives 0 and is raised to 1.
                    uberText.setText("Uber " + Math.max(1, seconds / 60) + "分钟");
                }
            }

            @Override
            public void onTaskFailed(int httpcode) {
            }

            @Override
            public void onTaskAbort() {
            }
        });
        return task.execute();
    }
}
