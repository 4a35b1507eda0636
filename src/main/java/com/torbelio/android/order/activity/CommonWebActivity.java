package com.torbelio.android.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.torbelio.android.hotel.activity.base.QaWebX5Activity;

/**
 * A web page of the order screens (rules, tips).
 */
public class CommonWebActivity extends QaWebX5Activity {

    public static void startActivity(Activity activity, String url, String title) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(activity, CommonWebActivity.class);
        intent.putExtra("KEY_URL", url);
        intent.putExtra("KEY_TITLE", title);
        intent.putExtra("hasShareItem", false);
        activity.startActivity(intent);
    }
}
