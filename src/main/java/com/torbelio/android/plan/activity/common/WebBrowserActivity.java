/*
 * Shows a web page in the X5 WebView set up by QaWebX5Activity and lets that page call into the
 * app through a JavaScript bridge exposed under two names. The bridge can post a HotelStatusEvent,
 * and this activity subscribes to that event from onCreate to onDestroy so that an open order-list
 * page reloads itself. The share menu is replaced with three entries inherited from the base class
 * plus a refresh entry, which onShareItemClick handles by position. Static helpers build the
 * launching Intent with the URL, title and bottom-bar and share-item flags read by the base class.
 */
package com.torbelio.android.plan.activity.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;

import androidx.core.app.NotificationManagerCompat;

import com.joy.share.ShareItem;
import com.torbelio.android.hotel.activity.base.QaWebX5Activity;
import com.torbelio.android.hotel.event.HotelStatusEvent;
import com.torbelio.android.hotel.utils.EventBusUtils;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.util.DeviceCons;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebBrowserActivity extends QaWebX5Activity {

    public class InJavaScriptPageObj {

        @JavascriptInterface
        public void showToast(final String text) {
            // The toast has to be shown on the UI thread, so the call is posted there instead of
            // being made directly from the bridge thread.
            runOnUiThread(() -> WebBrowserActivity.this.showToast(text));
        }

        @JavascriptInterface
        public void cancelHotelSucccess() {
            // EventBus delivers this event to every registered subscriber, including
            // onEventMainThread of any open instance of this activity.
            EventBusUtils.post(new HotelStatusEvent(2));
        }

        @JavascriptInterface
        public boolean openNotificationPermissions() {
            try {
                NotificationManagerCompat notification = NotificationManagerCompat.from(WebBrowserActivity.this);
                return notification.areNotificationsEnabled();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        @JavascriptInterface
        public String getDeviceId() {
            return DeviceCons.DEVICE_IMEI;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy limits event delivery to the activity's
        // lifetime, so a destroyed activity is never called back.
        EventBusUtils.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HotelStatusEvent event) {
        // Only pages whose URL contains "user/orderList" are reloaded; any other page ignores the
        // event.
        if (getUrl().contains("user/orderList")) {//刷新当前页面
            getPresenter().reload();
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        // The share panel's item list is cleared and then filled from getDefaultItems, so
        // onShareItemClick positions follow that order.
        getUIDelegate().getJoyShare().clear();
        getUIDelegate().getJoyShare().addAll(getDefaultItems());

    }

    /**
     * Builds the menu from inherited share items 5, 6 and 7, then adds a refresh item at index 3.
     * super.getShareItems() must therefore hold at least 8 entries, otherwise get throws.
     */
    public List<ShareItem> getDefaultItems() {
        List<ShareItem> items = new ArrayList<>();
        items.add(super.getShareItems().get(5));
        items.add(super.getShareItems().get(6));
        items.add(super.getShareItems().get(7));
        items.add(new ShareItem(R.drawable.ic_shareitem_refresh, R.string.refresh));
        return items;
    }

    @Override
    public boolean onShareItemClick(int position, View view, ShareItem item) {
        boolean ret = super.onShareItemClick(position, view, item);
        // Position 3 is the refresh item, the fourth entry added by getDefaultItems. The base
        // handler still runs first for every position, and its return value is passed back
        // unchanged.
        if (position == 3) {
            getPresenter().reload();
        }
        return ret;
    }

    @Override
    protected void initContentView() {
        super.initContentView();

        // setMixedContentMode exists only from API 21, so older devices keep the WebView default.
        // Compatibility mode lets an HTTPS page load some HTTP subresources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ((WebView) getPresenter().getWebView()).getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        ((WebView) getPresenter().getWebView()).addJavascriptInterface(new InJavaScriptPageObj(), "QYERAPP");
        ((WebView) getPresenter().getWebView()).addJavascriptInterface(new InJavaScriptPageObj(), "local_obj");
    }


    public static void startActivity(Activity activity, String url) {
        // Passes an empty title, so the page opens with no preset title.
        WebBrowserActivity.startActivity(activity, url, "");
    }

    public static void startActivity(Activity activity, String url, String title) {
        // An empty or null URL makes the call a silent no-op, and no activity is started.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(activity, WebBrowserActivity.class);
        intent.putExtra("KEY_URL", url);
        intent.putExtra("KEY_TITLE", title);
        activity.startActivity(intent);
    }


    public static void startWebBrowserActivity(Activity activity, String url) {
        startActivity(activity, url, "");
    }

    /**
     * 进入内部活动页
     */
    public static void startInsideWebBrowserActivity(Activity activity, String url) {
        startWebBrowserActivity(activity, url, "", true, false, true);
    }

    public static void startWebBrowserActivity(Activity activity, String url, boolean isShowShare, boolean isIntoAD) {
        // The isIntoAD argument is forwarded into the hasBottomBar slot, and hasShareItem is
        // always true on this path.
        startWebBrowserActivity(activity, url, "", isShowShare, isIntoAD, true);
    }

    public static void startWebBrowserActivityForResult(Activity activity, String url, boolean isShowShare, boolean isIntoAD, int requestCode) {
        startWebBrowserActivityForResult(activity, url, "", isShowShare, isIntoAD, true, requestCode);
    }

    public static void startWebBrowserActivityWithTitle(Activity activity, String url, String title, boolean isShowShare, boolean isIntoAD) {
        startWebBrowserActivity(activity, url, title, isShowShare, isIntoAD, true);
    }

    /**
     * isShowShare is not written to the Intent, so only the URL, title, hasBottomBar and
     * hasShareItem extras reach the activity.
     */
    public static void startWebBrowserActivity(Activity activity, String url, String title, boolean isShowShare, boolean hasBottomBar, boolean hasShareItem) {

        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(activity, WebBrowserActivity.class);
            intent.putExtra("KEY_URL", url);
            intent.putExtra("KEY_TITLE", title);
            intent.putExtra("hasBottomBar", hasBottomBar);
            intent.putExtra("hasShareItem", hasShareItem);
            // FLAG_ACTIVITY_SINGLE_TOP reuses the existing instance if it is already on top,
            // delivering the Intent to onNewIntent instead of stacking a second browser.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intent);
        }
    }

    public static void startWebBrowserActivityForResult(Activity activity, String url, String title, boolean isShowShare, boolean hasBottomBar, boolean hasShareItem, int requestCode) {

        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(activity, WebBrowserActivity.class);
            intent.putExtra("KEY_URL", url);
            intent.putExtra("KEY_TITLE", title);
            intent.putExtra("hasBottomBar", hasBottomBar);
            intent.putExtra("hasShareItem", hasShareItem);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Same as the plain launcher, except that the caller receives the result in
            // onActivityResult under requestCode.
            activity.startActivityForResult(intent, requestCode);
        }
    }


    /**
     * Unlike the launchers, this sets no title or share flag and does not check for an empty URL;
     * the caller decides how to start the returned Intent.
     */
    public static Intent getIntent(Context context, String url, boolean isShowShare, boolean hasBottomBar) {
        Intent intent = new Intent(context, WebBrowserActivity.class);
        intent.putExtra("KEY_URL", url);
        intent.putExtra("hasBottomBar", hasBottomBar);
        return intent;
    }
}
