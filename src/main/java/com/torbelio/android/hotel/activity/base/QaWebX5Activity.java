/*
 * The web view, presenter and UI delegate are made in onCreate. initData reads the intent,
 * initTitleView fills and wires the share sheet, and initContentView configures the web view and
 * loads the address. mUrl starts as the intent's address and follows each finished page, so copy,
 * browser and share use the page the user is on. Resume, pause and destroy are forwarded to the
 * web view.
 */
package com.torbelio.android.hotel.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.joy.share.JoyShare;
import com.joy.share.ShareItem;
import com.joy.share.ShareUtil;
import com.joy.ui.activity.BaseUiActivity;
import com.joy.ui.adapter.OnItemClickListener;
import com.rentalor.http.ServerHost;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.List;

/**
 * Web page screen on the X5 web view: loads the intent's KEY_URL, shows the page title (or
 * KEY_TITLE), and offers a share sheet (copy link, open in browser, system share) from the title
 * bar unless hasShareItem is false. Subclasses replace the sheet's items and add their own.
 */
public class QaWebX5Activity extends BaseUiActivity {

    /**
     * Id of the title-bar share item, matched in onOptionsItemSelected.
     */
    private static final int MENU_SHARE = 1;

    private WebView mWebView;
    private WebPresenter mPresenter;
    private UIDelegate mUIDelegate;
    private String mUrl;
    private String mTitle;
    private boolean mHasShareItem;

    /**
     * Drives the page: the web view and reloading it.
     */
    public class WebPresenter {

        /**
         * Returned as Object, so callers cast it to the X5 WebView.
         */
        public Object getWebView() {
            return mWebView;
        }

        /**
         * Repeats the current page; load instead takes a new address and passes it through
         * ServerHost.resolve first.
         */
        public void reload() {
            mWebView.reload();
        }

        public void load(String url) {
            mWebView.loadUrl(ServerHost.resolve(url));
        }
    }

    /**
     * The title bar's parts: the share sheet.
     */
    public class UIDelegate {
        /**
         * One sheet per activity, created together with the delegate in onCreate.
         */
        private final JoyShare joyShare = new JoyShare(QaWebX5Activity.this);

        public JoyShare getJoyShare() {
            return joyShare;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWebView = new WebView(this);
        mPresenter = new WebPresenter();
        mUIDelegate = new UIDelegate();
        setContentView(mWebView);
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        // KEY_TITLE is read first; the plain "title" extra is only a fallback when KEY_TITLE is
        // empty.
        mUrl = intent.getStringExtra("KEY_URL");
        mTitle = intent.getStringExtra("KEY_TITLE");
        if (TextUtils.isEmpty(mTitle)) {
            mTitle = intent.getStringExtra("title");
        }
        // Sharing is on unless the caller passes hasShareItem=false.
        mHasShareItem = intent.getBooleanExtra("hasShareItem", true);
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        // A title from the intent is set now; without one, onReceivedTitle shows the page's own
        // title later.
        if (!TextUtils.isEmpty(mTitle)) {
            setTitle(mTitle);
        }
        // getShareItems can be overridden, so a subclass's list is what the sheet shows, and every
        // click goes through onShareItemClick.
        mUIDelegate.getJoyShare().setData(getShareItems());
        mUIDelegate.getJoyShare().setOnItemClickListener(new OnItemClickListener<ShareItem>() {
            @Override
            public void onItemClick(int position, View view, ShareItem item) {
                onShareItemClick(position, view, item);
            }
        });
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Keeps mUrl on the last finished page, so getUrl still has an address when the
                // view reports none.
                if (url != null) {
                    mUrl = url;
                }
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page title replaces nothing the intent set; it is used only when mTitle is
                // empty.
                if (TextUtils.isEmpty(mTitle) && !TextUtils.isEmpty(title)) {
                    setTitle(title);
                }
            }
        });
        // With no address the view stays blank.
        if (!TextUtils.isEmpty(mUrl)) {
            mPresenter.load(mUrl);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Without sharing no menu item is added, so the sheet cannot be opened from the title bar.
        if (mHasShareItem) {
            menu.add(Menu.NONE, MENU_SHARE, Menu.NONE, "分享").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_SHARE) {
            mUIDelegate.getJoyShare().show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first and leaves the screen only when there is no earlier
        // page.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the web view when the screen ends.
        if (mWebView != null) {
            mWebView.destroy();
        }
    }

    public WebPresenter getPresenter() {
        return mPresenter;
    }

    public UIDelegate getUIDelegate() {
        return mUIDelegate;
    }

    /**
     * The page's current address (the one loaded last).
     */
    public String getUrl() {
        // The view's live address wins; otherwise mUrl, then an empty string, so the result is
        // never null.
        String url = mWebView == null ? null : mWebView.getUrl();
        return url != null ? url : (mUrl == null ? "" : mUrl);
    }

    /**
     * The sheet's default items, in the order of ShareItem.DEFAULT (eight of them).
     */
    public List<ShareItem> getShareItems() {
        return mUIDelegate.getJoyShare().getDefaultItems();
    }

    /**
     * Handles the built-in items: copy link, open in browser, and the share channels, which go
     * through the system share sheet. Items of the subclass are left to it.
     */
    public boolean onShareItemClick(int position, View view, ShareItem item) {
        // Items without a default type are not handled here; false tells a subclass to handle
        // them.
        if (item == null || item.mDefault == null) {
            return false;
        }
        String url = getUrl();
        switch (item.mDefault) {
            case COPY_LINK:
                ShareUtil.copyUrl(this, url);
                return true;
            case BROWSER:
                ShareUtil.openBrowser(this, url);
                return true;
            default:
                // Every other default type ends in the system chooser with the title, a space,
                // then the address; e.g. title "Paris" and address u give "Paris u", and a null
                // title gives just u.
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("text/plain");
                send.putExtra(Intent.EXTRA_TEXT, (getTitle() == null ? "" : getTitle() + " ") + url);
                startActivity(Intent.createChooser(send, "分享"));
                return true;
        }
    }
}
