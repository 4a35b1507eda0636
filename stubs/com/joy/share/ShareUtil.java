/*
 * Replacement for the maker's library com.joy.share (not served), written from its callers:
 * copying a link to the clipboard and opening it in a browser.
 */
package com.joy.share;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.joy.utils.ToastUtil;
import com.torbelio.android.plan.R;

public final class ShareUtil {

    private ShareUtil() {
    }

    public static void copyUrl(Context context, String url) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("url", url == null ? "" : url));
            ToastUtil.showToast(context, R.string.joy_share_copied);
        }
    }

    public static void openBrowser(Context context, String url) {
        if (url == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast(context, url);
        }
    }
}
