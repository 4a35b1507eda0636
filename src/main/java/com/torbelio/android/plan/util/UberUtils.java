package com.torbelio.android.plan.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * Opens the Uber app with the place as drop-off and the current location as pick-up.
 */
public class UberUtils {

    public static void toUber(Context context, String lat, String lng, String name) {
        Uri uri = Uri.parse("uber://?action=setPickup&pickup=my_location")
                .buildUpon()
                .appendQueryParameter("dropoff[latitude]", lat)
                .appendQueryParameter("dropoff[longitude]", lng)
                .appendQueryParameter("dropoff[nickname]", name == null ? "" : name)
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "未安装Uber", Toast.LENGTH_SHORT).show();
        }
    }
}
