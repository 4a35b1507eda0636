/*
 * Shows a deal page in a web view with sharing. The URL from the intent is loaded after tracking
 * query parameters are added, and links on the deal host are reloaded the same way inside this
 * view. Page titles become the screen title. The static starter sends deal links of one path
 * pattern to the order screen and opens every other non-empty URL here.
 */
package com.torbelio.android.plan.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.rentalor.util.TextUtil;
import com.torbelio.android.order.OrderService;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.activity.aframe.QyerWebShareActivity;
import com.torbelio.android.plan.util.DeviceCons;
import com.torbelio.android.plan.util.UrlUtil;

/**
 * 活动详细信息页(web)
 *
 */
public class DealDetailWebActivity extends QyerWebShareActivity {

    /**
     * Host compared case-insensitively with link hosts to decide which links stay in this view.
     */
    private final String URL_DEAL = "m.deals.example";

    private String mUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWebView();
    }

    @Override
    protected void initData() {
        mUrl = TextUtil.filterNull(getIntent().getStringExtra("url"));
    }

    @Override
    protected void initTitleView() {
        addTitleLeftBackView(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow goes through onCilckBack.
                onCilckBack();
            }
        });
        addToolbarView();
    }

    @Override
    protected void initContentView() {
        // Cookies are enabled before the first load so that the request carries them.
        setNeedCookie(true);
        loadUrl(configUrl(mUrl));
    }

    @Override
    protected void onWebViewReceiveTitleCallBack(String title) {
        super.onWebViewReceiveTitleCallBack(title);
        setTitle(title);
    }

    @Override
    protected boolean onWebViewShouldOverrideUrlLoadingCallBack(String url) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (host != null && host.equalsIgnoreCase(URL_DEAL)) {
            loadUrl(configUrl(url));
            return true;
        } else {
            return false;
        }
    }

    /**
     * 配置url 添加client_id等
     *
     * @param url
     * @return
     */
    public static String configUrl(String url) {
        // Adds source, client id, user id, device id and app version, in that order, to any URL
        // this class loads.
        url = UrlUtil.addParamToUrlString(url, "source", "app");
        url = UrlUtil.addParamToUrlString(url, "client_id", "YOUR_CLIENT_ID");
        url = UrlUtil.addParamToUrlString(url, "track_user_id", QyerApplication.getUserManager().getUser().getUid());
        url = UrlUtil.addParamToUrlString(url, "track_deviceid", DeviceCons.DEVICE_IMEI);
        url = UrlUtil.addParamToUrlString(url, "track_app_version", "3.5.8");
        return url;
    }

    /**
     * activity入口
     *
     * @param activity
     * @param url      活动链接
     */
    public static void startActivity(Activity activity, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (url.contains("m.deals.example/z/deal/")) {
            OrderService.start(activity, Uri.parse(url).getLastPathSegment(), "");
        } else {
            Intent intent = new Intent(activity, DealDetailWebActivity.class);
            intent.putExtra("url", url);
            // SINGLE_TOP avoids a second copy when this activity is already on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intent);
        }
    }

}
