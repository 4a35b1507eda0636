/*
 * Opens a hotel search page in a web view and lets the user share the page being shown. The two
 * static starters put the keywords, and optionally a plan id, into the Intent. initData reads
 * those extras and the splash-ad record from the common prefs. initContentView then picks the
 * booking or agoda link, appends the encoded keyword and loads it, so it depends on the fields
 * initData sets. The options menu adds a share action that opens a dialog for the current URL.
 */
package com.torbelio.android.plan.activity.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.rentalor.util.TextUtil;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.aframe.QyerWebBaseActivity;
import com.torbelio.android.plan.bean.Boot;
import com.torbelio.android.plan.dialog.BaseDialog;
import com.torbelio.android.plan.dialog.ShareDialog;
import com.torbelio.android.plan.share.ShareBean;
import com.torbelio.android.plan.util.DialogUtil;

/**
 * 短租
 */
public class AirBnbBrowserActivity extends QyerWebBaseActivity {
    /**
     * Empty or null means no plan, which selects the booking link.
     */
    private String mPlanId;

    /**
     * Built in initContentView and passed to loadUrl.
     */
    private String gotoUrl;

    /**
     * toAdd is shown only while this is true.
     */
    private boolean mIsRooms;

    private String mKeyWords;

    /**
     * Source of the booking and agoda links. It may be null, and then the default links are used.
     */
    private Boot mDetail = null;

    /**
     * mKeyWords is left null here, so the keyword step in initContentView skips it until initData
     * sets it.
     */
    public AirBnbBrowserActivity(){
        mPlanId = "";
        gotoUrl = "";
        mIsRooms = false;
        mDetail = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWebView();
    }

    @Override
    protected void initData() {
        // A missing extra reads as null.
        mPlanId = getIntent().getStringExtra("planid");
        mKeyWords = getIntent().getStringExtra("keywords");
        mDetail = QyerApplication.getCommonPrefs().getSplashAd();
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
        setNeedCookie(false);

        // Without a plan the booking url is used, with a plan the agoda url; both fall back to a default link
        if (TextUtil.isEmpty(mPlanId)) {
            onUmengEvent("search_hotel_click", "agoda:" + mKeyWords);
            if ((mDetail == null) || (TextUtil.isEmpty(mDetail.getBookingUrl()))) {
                gotoUrl = "https://hotel.example/jump.php?track_key=app-planapp-android-plantabbar-search-gobooking&check_in=2019-08-26&check_out=2019-08-27&supplier=booking";
            } else {
                gotoUrl = mDetail.getBookingUrl();
            }

        } else {
            onUmengEvent("search_hotel_click", "booking:" + mKeyWords);
            if ((mDetail == null) || (TextUtil.isEmpty(mDetail.getAgodaUrl()))) {
                gotoUrl = "https://hotel.example/jump.php?track_key=app-planapp-android-plantabbar-search-gobooking&check_in=2019-08-26&check_out=2019-08-27&supplier=agoda";
            } else {
                gotoUrl = mDetail.getAgodaUrl();
            }

        }
        // Uri.encode escapes the keyword before it joins the query. For example, Paris Hotel
        // becomes &keyword=Paris%20Hotel.
        if(!TextUtils.isEmpty(mKeyWords)){
            gotoUrl += "&keyword=" + Uri.encode(mKeyWords);
        }
        loadUrl(gotoUrl);
    }

    /**
     * This override and the next two pass their arguments to the base class unchanged.
     */
    @Override
    protected void onWebViewReceiveTitleCallBack(String title) {
        super.onWebViewReceiveTitleCallBack(title);
    }

    @Override
    protected boolean onWebViewShouldOverrideUrlLoadingCallBack(String url) {
        return super.onWebViewShouldOverrideUrlLoadingCallBack(url);
    }

    @Override
    protected void onWebViewPageFinishedCallBack(String url, boolean loadError) {
        super.onWebViewPageFinishedCallBack(url, loadError);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_act_airbnb, menu);
        // Returning true shows the menu inflated from menu_act_airbnb.
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // findItem can return null, so the null check keeps a menu without toAdd from crashing
        // here.
        MenuItem addItem = menu.findItem(R.id.toAdd);
        if (addItem != null) {
            if (mIsRooms) {
                addItem.setVisible(true);
            } else {
                addItem.setVisible(false);
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only toShare does anything, but every item returns true, so all selections count as
        // handled.
        if (item.getItemId() == R.id.toShare) {
            ShareIconClickCallback();
        }
        return true;
    }

    protected void ShareIconClickCallback() {
        // This shares the page currently loaded, which may differ from gotoUrl after navigation.
        // An empty URL returns before any dialog is built.
        String url = getUrl();
        if (TextUtil.isEmpty(url)) {
            return;
        }
        ShareBean shareBean = new ShareBean();
        // The activity title, not the web page title, becomes the share title.
        shareBean.setTitle(getTitle().toString());
        shareBean.setLinkUrl(url);

        DialogUtil.getShareDialog(
                this,
                ShareDialog.ShareFromTagEnum.SHARE_FROM_WEB,
                shareBean,
                new BaseDialog.OnClickListener() {
                    @Override
                    public void onClick(BaseDialog bld) {
                        // Closing the dialog is all this listener does.
                        bld.dismiss();
                    }
                }
        ).show();

    }

    /**
     * A non-empty planId leads to the agoda branch in initContentView.
     */
    public static void startAirBnbBrowserActivity(Context ctx, String planId, String keyWords) {
        Intent it = new Intent(ctx, AirBnbBrowserActivity.class);
        it.putExtra("planid", planId);
        it.putExtra("keywords", keyWords);
        ctx.startActivity(it);
    }

    /**
     * No planid extra is set, so the booking branch is taken.
     */
    public static void startBookingBrowserActivity(Context context, String keyWords) {
        Intent it = new Intent(context, AirBnbBrowserActivity.class);
        it.putExtra("keywords", keyWords);
        context.startActivity(it);
    }
}
