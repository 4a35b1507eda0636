/*
 * Hands link shares to the Tencent SDK, one method for QQ chat and one for QQ Zone. Each creates a
 * Tencent instance, fills a Bundle with request type, title, summary and target URL, and passes
 * results to the given IUiListener. The absoluteUrl flag chooses whether the image is sent under
 * imageLocalUrl or imageUrl. The QQ variant sends a single image string plus the app name. The
 * Zone variant sends a list that is empty when the path is blank.
 */
package com.torbelio.android.plan.share;

import android.app.Activity;
import android.os.Bundle;

import com.rentalor.util.TextUtil;
import com.torbelio.android.plan.R;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

public class ShareQQzone {

        public static void shareToQQ(Activity activity, String title, String summary, String targetUrl, String path, boolean absoluteUrl, IUiListener listener) {
            // A new Tencent instance is created on every call and is not kept between shares.
            Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity);
            final Bundle params = new Bundle();
            params.putInt("req_type", 1);
            params.putString("title", title);
            params.putString("summary", summary);
            params.putString("targetUrl", targetUrl);
            // When true, the path goes under imageLocalUrl; when false, it goes under imageUrl.
            if (absoluteUrl) {
                params.putString("imageLocalUrl", path);
            } else {
                params.putString("imageUrl", path);
            }
            params.putString("appName", activity.getResources().getString(R.string.app_name));
            mTencent.shareToQQ(activity, params, listener);
        }

    public static void shareQQZone(Activity activity, String title, String summary, String targetUrl, String path, boolean absoluteUrl, IUiListener listener) {
        Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity);
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", summary);
        params.putString("targetUrl", targetUrl);
        final ArrayList<String> imageUrlList = new ArrayList<String>();
        // A null, empty or whitespace-only path leaves the list empty, so the Zone share carries
        // no image entry.
        if (!TextUtil.isEmptyTrim(path)) {
            imageUrlList.add(path);
        }
        if (absoluteUrl) {
            params.putStringArrayList("imageLocalUrl", imageUrlList);
        } else {
            params.putStringArrayList("imageUrl", imageUrlList);
        }
        mTencent.shareToQzone(activity, params, listener);
    }

}
