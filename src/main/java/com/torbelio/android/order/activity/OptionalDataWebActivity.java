package com.torbelio.android.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.torbelio.android.hotel.activity.base.QaWebX5Activity;

/**
 * The web form where the buyer adds the extra details an order needs.
 */
public class OptionalDataWebActivity extends QaWebX5Activity {

    public static void startActivity(Activity activity, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(activity, OptionalDataWebActivity.class);
        intent.putExtra("KEY_URL", url);
        intent.putExtra("KEY_TITLE", "补充资料");
        intent.putExtra("hasShareItem", false);
        activity.startActivity(intent);
    }
}
