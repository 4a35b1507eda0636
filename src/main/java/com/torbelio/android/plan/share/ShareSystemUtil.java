package com.torbelio.android.plan.share;

import android.app.Activity;
import android.content.Intent;

import com.torbelio.android.plan.R;

/**
 * Shares a link through the system share sheet.
 */
public class ShareSystemUtil {

    /** Opens the system chooser with the title and the link as plain text. */
    public static void showSystemShare(Activity activity, String url, String title) {
        String text = title == null || title.length() == 0 ? url : title + " " + url;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.txt_more)));
    }
}
