/*
 * Shows a web page in a browser screen built on QyerWebShareActivity, with an optional bottom bar.
 * startActivity passes the url and bottom-bar flag as extras, initData reads them back, and
 * initContentView shows or hides mLlBottomBar, turns on cookies and loads the url.
 */
package com.torbelio.android.plan.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.aframe.QyerWebShareActivity;
import com.torbelio.android.plan.util.ResLoader;

/**
 * Description:行程定制browser
 */
public class PlanTailorActivity extends QyerWebShareActivity{
    @BindView(R.id.mLlBottomBar)
    LinearLayout   mLlBottomBar;
    private String mUrl;
    private boolean hasBottomBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setUseEventBus(true);
        super.onCreate(savedInstanceState);
        setWebViewLoadMode(2);
        setContentWebView(R.layout.view_web_browser_toolbar);
    }

    @Override
    protected void initData() {
        mUrl = getIntent().getStringExtra("url");
        // A missing extra means no bottom bar.
        hasBottomBar = getIntent().getBooleanExtra("hasBottomBar", false);
    }

    @Override
    protected void initTitleView() {
        addTitleLeftBackView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCilckBack();
            }
        });
        addToolbarView();
    }

    @Override
    protected void initContentView() {
        setTitle(ResLoader.getStringById(R.string.activity_title_plan_tailor));
        if (hasBottomBar)
            showView(mLlBottomBar);
        else
            goneView(mLlBottomBar);
        // The cookie setting comes before loadUrl so it is in place for the page request.
        setNeedCookie(true);
        loadUrl(mUrl);
    }

    public static void startActivity(Activity activity, String url, boolean hasBottomBar) {
        // A null or empty url starts nothing, so the browser never opens without a page.
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(activity, PlanTailorActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("hasBottomBar", hasBottomBar);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intent);
        }
    }
}
