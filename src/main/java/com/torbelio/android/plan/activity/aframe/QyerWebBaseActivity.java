/*
 * An abstract activity that hosts a WebView inside a frame with a progress bar, a centred failure
 * image and an optional overlay view, and drives page loads through a small cookie state machine.
 * For a logged-in user the first loadUrl call loads a cookie URL built from the user token, parks
 * the real target in mTempLoadUrl, and loads the target once the cookie page finishes, whether
 * cookies arrived or not. WebViewClient and WebChromeClient events are funnelled into private
 * handlers that switch views, run a 20-second timeout through mHandler and then call protected
 * hooks that subclasses override. Subclasses must call one of the setContentWebView variants
 * before any other WebView method, because that is where mWebView is created and configured.
 */
package com.torbelio.android.plan.activity.aframe;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.http.ServerHost;
import com.rentalor.util.AppInfoUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.util.UrlUtil;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * 功能描述：
 * <ul>
 * 属性列表：
 * <li>mTvTitle: 标题textView</li>
 * </ul>
 */
public abstract class QyerWebBaseActivity extends QyerActionBarActivity {

    /**
     * Bottom bar from the inflated web layout, exposed to subclasses through getBottomView.
     */
    private RelativeLayout mRlBottom;
    private TextView       mTvTitle;
    private String         mTitle;
    /**
     * Close button from the toolbar view; it stays null until addToolbarView runs, so the
     * close-button logic on page finish is skipped before then.
     */
    private View           mRlClose;

    private View           mWebViewContent;
    private FrameLayout    mFlFrame;

    private WebView        mWebView;

    private ProgressBar    mProgressBar;


    private ImageView      mFailedView;

    /**
     * Jsoup parse of the page's html innerHTML, filled in asynchronously by the htmlSource bridge
     * after each successful page finish; it is null until the first one.
     */
    private Document       mDocument;

    private int            mFailedImageResId;

    /**
     * Target URL held back while the cookie page loads; it is loaded once the cookie step ends and
     * cleared whenever a URL goes straight to the WebView.
     */
    private String         mTempLoadUrl;

    /**
     * Set on a received error or a timeout, read by onPageFinished to choose the error or success
     * path, then reset after that page finish and at each page start.
     */
    private boolean        mIsLoadUrlError;
    private static final int MSG_WHAT_WEBVIEW_CUSTOM_TIMEOUT = 1;
    private static final int WEBVIEW_CUSTOM_TIME_OUT_MILLIS = 20 * 1000;
    private Handler        mHandler;

    private static final int COOKIE_STATUS_NONE    = 1; // 初始状态，未加载cookie
    private static final int COOKIE_STATUS_LOADING = 2; // cookie，正在加载cookie状态
    private static final int COOKIE_STATUS_SUCCESS = 3; // cookie，加载结束，并且加载cookie成功

    private static final int COOKIE_STATUS_FAILED  = 4; // cookie，加载结束，并且加载cookie失败
    /**
     * Moves NONE to LOADING in loadUrl, then LOADING to SUCCESS or FAILED when the cookie page
     * finishes; reloadUrlByLoginStateChanged moves it back to NONE.
     */
    private int            mCookieStatus    = COOKIE_STATUS_NONE;
    /**
     * Number of cookie-page reloads made so far while no cookie shows up; handleCookieUrl stops
     * reloading once it reaches 2.
     */
    private int            mCookieUrlTryCount;                  // check
                                                                 // cookie
                                                                 // try count

    private int            WEBVIEW_LOAD_MODE = WebSettings.LOAD_DEFAULT;

    /**
     * Cache mode handed to WebSettings in initWebView, so setWebViewLoadMode only takes effect
     * when called before that.
     */
    final Activity         mActivity;

    /**
     * Once true, setTitle writes to the toolbar TextView instead of the activity title.
     */
    private boolean         isToolbarViewAdded;

    /**
     * The handler is created here, before any page can start, because onPageStarted posts the
     * timeout message to it.
     */
    public QyerWebBaseActivity() {
        super();
        mActivity = QyerWebBaseActivity.this;
        initHandler();
        isToolbarViewAdded = false;
    }

    private void initHandler() {
        mHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {

                // 处理页面超时的消息
                handleWebViewTimeOutMessage(msg);
            }
        };
    }

    @Override
    public void onPause() {
        if (mWebView != null) {
            // When leaving for good, loading and the pending timeout are cancelled so no page
            // callbacks or timeout work run on a finishing activity.
            if (isActivityFinishing()) {
                mWebView.stopLoading();
                removeWebViewTimeOutMsg();
            }
            mWebView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (mWebView != null) {
            mWebView.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The timeout message is cleared before the WebView is destroyed and nulled, so a late
        // timeout cannot call stopLoading on it.
        removeWebViewTimeOutMsg();
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    public void setContentWebView() {
        // Builds the frame with no overlay view.
        setContentWebView((View) null);
        initWebView();
    }

    public void setContentWebView(int layoutID) {
        setContentView(inflateFrameView(getLayoutInflater().inflate(layoutID, null)));
        initWebView();
    }

    public void setContentWebViewWithFloatToolbar(int layoutID) {
        setContentViewWithFloatToolbar(inflateFrameView(getLayoutInflater().inflate(layoutID, null)));
        initWebView();
    }

    public void setContentWebViewWithFloatToolbar(View contentView) {
        setContentViewWithFloatToolbar(inflateFrameView(contentView));
        initWebView();
    }

    public void setContentWebView(View contentView) {
        setContentView(inflateFrameView(contentView));
        initWebView();
    }

    /**
     * 创建包含webview、加载失败图片和自定义View的FrameLayout，自定义View叠加在webview之上
     * 
     * @param contentView
     * @return
     */
    protected View inflateFrameView(View contentView) {
        // Children are stacked in add order: web layout, then the failure image, then the caller's
        // view, so the caller's view is drawn on top of the other two.
        mFlFrame = new FrameLayout(this);


        mWebViewContent = LayoutInflater.from(this).inflate(R.layout.activity_web_view, null);
        mRlBottom = (RelativeLayout) mWebViewContent.findViewById(R.id.rlBottom);
        mWebView = (WebView) mWebViewContent.findViewById(R.id.mWvContent);
        mProgressBar = (ProgressBar) mWebViewContent.findViewById(R.id.progressBar);
        mFlFrame.addView(mWebViewContent, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        mFailedView = new ImageView(this);
        mFailedView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        mFailedView.setVisibility(View.INVISIBLE);
        mFailedView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mFailedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFailedViewClick();
            }
        });

        // The bridge is exposed to page scripts as window.htmlSource; getHtmlByTagName calls it
        // after a successful page finish.
        mWebView.addJavascriptInterface(new JSHtmlSource() {
            @JavascriptInterface
            @Override
            public void receivedHtml(final String html) {
                // Bridge methods are called off the UI thread, so parsing and the mDocument write
                // are posted to the WebView's thread.
                mWebView.post(new Runnable() {

                    @Override
                    public void run() {
                        LogMgr.i("html:   " + html);
                        mDocument = Jsoup.parse(html);
                    }
                });
            }

        }, "htmlSource");
        FrameLayout.LayoutParams failedParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        failedParams.gravity = Gravity.CENTER;
        // Centred, then moved 15dp upward by the negative top margin.
        failedParams.setMargins(0, DensityUtil.dip2px(-15.0F), 0, 0);
        mFlFrame.addView(mFailedView, failedParams);

        // Default failure image; setFailedImageResId replaces it and switchViewOnPageFinishedError
        // reads it.
        mFailedImageResId = R.drawable.ic_net_error;

        if (contentView != null) {
            mFlFrame.addView(contentView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }

        return mFlFrame;
    }

    abstract class JSHtmlSource {
        @JavascriptInterface
        public abstract void receivedHtml(final String html);
    }

    protected void initWebView() {
        // Relies on inflateFrameView having set mWebView, which each setContentWebView variant
        // does first.
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setDisplayZoomControls(false);


        settings.setDomStorageEnabled(true);
        settings.setAppCacheMaxSize(8 * 1024 * 1024);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WEBVIEW_LOAD_MODE);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDatabaseEnabled(true);

        // 让密码表单记录用户密码
        settings.setSaveFormData(true);

        String ua = settings.getUserAgentString();
        // The app version name is appended to the stock user agent, so pages can tell requests
        // from this app.
        settings.setUserAgentString(ua + " Planer/" + AppInfoUtil.getVersionName());


        setWebViewListener();
    }

    /**
     * 返回键交给onCilckBack()处理
     * 
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here, so the activity closes only through onCilckBack's
        // finish call.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onCilckBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void setWebViewListener() {
        mWebView.setWebChromeClient(new WebChromeClient() {
            private View mCustomView;
            private IX5WebChromeClient.CustomViewCallback mCustomViewCallback;

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Every callback below returns early once the activity is finishing, so no hook or
                // view change runs during teardown.
                if (isActivityFinishing()) {
                    return;
                }
                super.onReceivedTitle(view, title);
                onWebViewReceiveTitleCallBack(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (isActivityFinishing()) {
                    return;
                }
                super.onProgressChanged(view, newProgress);
                onWebViewProgressChanged(newProgress);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadMsg, WebChromeClient.FileChooserParams fileChooserParams) {
                if (isActivityFinishing()) {
                    return false;
                }
                // Returns false when the activity is finishing, and otherwise whatever the
                // subclass hook returns; the default hook returns false.
                return onWebViewShowFileChooser(webView, uploadMsg);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                LogMgr.e("onConsoleMessage() consoleMessage:" + consoleMessage.toString());
                return super.onConsoleMessage(consoleMessage);
            }

        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (isActivityFinishing()) {
                    return;
                }
                super.onPageStarted(view, url, favicon);
                onWebViewPageStarted(url, favicon);
            }

            @SuppressWarnings("deprecation")
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (isActivityFinishing()) {
                    return;
                }
                super.onReceivedError(view, errorCode, description, failingUrl);
                onWebViewReceivedError(errorCode, description, failingUrl);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (isActivityFinishing()) {
                    return;
                }
                super.onPageFinished(view, url);
                onWebViewPageFinished(url, mIsLoadUrlError);
            }

            /**
             * 截取URL，启动对应的Activity
             * 
             * @param view
             * @param url
             * @return true 重写了url的跳转，false没有重写url的跳转
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true while finishing stops the WebView from navigating at all.
                if (isActivityFinishing()) {
                    return true;
                }
                if (LogMgr.isDebug()) {
                    LogMgr.d(simpleTag(), "onWebViewShouldOverrideUrlLoading url  = " + url);
                }
                // The helper's result decides the outcome: true means it handled the URL, false
                // lets the WebView load it itself.
                return UrlUtil.startActivityByHttpUrl(QyerWebBaseActivity.this, url);
            }

        });
    }


    /**
     * Returns the last parsed page, or null if no successful page has been parsed yet.
     */
    public Document getDocument() {
        return mDocument;
    }

    private void onWebViewPageFinished(String url, boolean loadError) {
        // 不能后退,就隐藏关闭按钮
        if (mRlClose != null) {
            // After a successful cookie step the cookie page sits before the target in history;
            // with history [cookie page, target] the current index is 1, so the close button stays
            // hidden.
            if (isCookieStatusSuccess()) {
                WebBackForwardList webBackForwardList = copyBackForwardList();
                if (canGoBack() && webBackForwardList.getCurrentIndex() > 1) {
                    showView(mRlClose);
                } else {
                    goneView(mRlClose);
                }
            } else {
                if (canGoBack())
                    showView(mRlClose);
                else
                    goneView(mRlClose);
            }
        }

        if (LogMgr.isDebug()) {
            LogMgr.d(simpleTag(), "onWebViewPageFinished url = " + url);
        }
        // The load has ended either way, so the pending timeout is cancelled before the outcome is
        // handled.
        removeWebViewTimeOutMsg();
        if (loadError) {
            onWebViewPageFinishedError(url);
        } else {
            onWebViewPageFinishedSuccess(url);
        }
        // Cleared so the next page finish starts from success unless a new error or timeout sets
        // it.
        mIsLoadUrlError = false;

    }

    private void getHtmlByTagName(String tagName, int index) {
        // Runs script that sends the innerHTML of the index-th element with that tag to the
        // htmlSource bridge; for ("html", 0) it sends everything inside the root html element.
        mWebView.loadUrl(String.format("javascript:window.htmlSource.receivedHtml(document.getElementsByTagName('%s')[%d].innerHTML);", tagName, index));
    }

    private void onWebViewPageFinishedSuccess(String url) {
        // A finish during LOADING is the cookie page or one of its reloads, which handleCookieUrl
        // consumes without calling subclass hooks.
        if (isCookieStatusLoading()) {
            handleCookieUrl(url);
        } else {

            getHtmlByTagName("html", 0);
            
            switchViewOnPageFinishedSuccess();

            onWebViewPageFinishedCallBack(url, false);

            
        }
    }


    private void onWebViewPageFinishedError(String url) {
        switchViewOnPageFinishedError();
        // An error while loading the cookie page is not reported to subclasses; the cookie step is
        // marked failed and the held target is loaded without cookies.
        if (canCallbackWebviewListener()) {
            onWebViewPageFinishedCallBack(url, true);
        } else {
            setCookieStatusFailed();
            mCookieUrlTryCount = 0;
            loadUrl(mTempLoadUrl);
        }
    }

    /*
     * 判断是否回调Listener，正在加载cookie时，不调用listener回调。
     */
    private boolean canCallbackWebviewListener() {
        return mCookieStatus != COOKIE_STATUS_LOADING;
    }

    private void onWebViewReceivedError(int errorCode, String description, String failingUrl) {
        if (LogMgr.isDebug()) {
            LogMgr.d(simpleTag(), "onWebViewReceivedError url = " + failingUrl + ", errorCode = " + errorCode + ", desc = " + description);
        }
        // Only records the error; the view switch and hooks wait for onPageFinished, which reads
        // this flag.
        mIsLoadUrlError = true;
        removeWebViewTimeOutMsg();
    }

    private void onWebViewPageStarted(String url, Bitmap favicon) {
        if (LogMgr.isDebug()) {
            LogMgr.d(simpleTag(), "onWebViewPageStarted url = " + url);
        }
        mIsLoadUrlError = false;
        // Each page start restarts the 20-second timer, replacing any pending timeout message.
        sendWebViewTimeOutMsg();
        switchViewOnPageStarted();
        onWebViewPageStartedCallBack(url);
    }

    private void handleCookieUrl(String url) {
        // The same cookie URL that loadUrl requested, resolved the same way, so pages finishing
        // with any other URL are ignored here.
        String checkUrl = ServerHost.resolve(UrlUtil.getWebViewCookieUrl(QyerApplication.getUserManager().getUserToken()));

        if (!checkUrl.equals(url)) {
            return;
        }
        String allCookieInfo = CookieManager.getInstance().getCookie(checkUrl);
        if (TextUtil.isEmpty(allCookieInfo)) {
            // With no cookies for the URL the page is reloaded: try count 0 becomes 1, then 1
            // becomes 2, and at 2 the step fails, so the cookie page loads at most three times.
            if (mCookieUrlTryCount < 2) {
                if (LogMgr.isDebug()) {
                    LogMgr.d(simpleTag(), "handleCookieUrl():setCooking, tryCount = " + mCookieUrlTryCount);
                }
                mCookieUrlTryCount++;
                mWebView.reload();
                return;
            }

            if (LogMgr.isDebug()) {
                LogMgr.d(simpleTag(), "handleCookieUrl():setCookieFailed, tryCount = " + mCookieUrlTryCount);
            }
            // Setting FAILED before loadUrl makes that call take the loaded branch and load the
            // held target directly.
            setCookieStatusFailed();
            mCookieUrlTryCount = 0;
            loadUrl(mTempLoadUrl);
        } else {
            if (LogMgr.isDebug()) {
                LogMgr.d(simpleTag(), "handleCookieUrl():setCookieSuccess, tryCount = " + mCookieUrlTryCount);
            }
            // Any non-empty cookie string counts as success, and the held target is loaded through
            // the loaded branch.
            setCookieStatusSuccess();
            mCookieUrlTryCount = 0;
            loadUrl(mTempLoadUrl);
        }
    }

    public RelativeLayout getBottomView() {
        return mRlBottom;
    }

    public void setWebViewOnTouchListener(View.OnTouchListener onTouchListener) {
        // Built-in zoom is switched off before the caller's touch listener is installed.
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.setOnTouchListener(onTouchListener);
    }

    public void setWebViewCacheMode(int cacheMode) {
        mWebView.getSettings().setCacheMode(cacheMode);
    }

    public void setWebViewBuiltInZoomControls(boolean useZoom) {
        mWebView.getSettings().setBuiltInZoomControls(useZoom);
    }

    public void reloadUrlByLoginStateChanged() {
        // Back to NONE so the next loadUrl runs the cookie step again if a user is logged in; the
        // held target is preferred over the WebView's current URL.
        setCookieStatusNone();
        if (TextUtil.isEmpty(mTempLoadUrl)) {
            loadUrl(mWebView.getUrl());
        } else {
            loadUrl(mTempLoadUrl);
        }
    }

    public void reloadUrl() {
        mWebView.reload();
    }

    public String getUrl() {
        return mWebView.getUrl();
    }

    public void goForward() {
        mWebView.goForward();
    }

    public void goBack() {
        mWebView.goBack();
    }


    public void goBackOrForward(int steps) {
        mWebView.goBackOrForward(steps);
    }

    public boolean canGoForward() {
        return mWebView.canGoForward();
    }

    public boolean canGoBack() {
        return mWebView.canGoBack();
    }
    public WebBackForwardList copyBackForwardList() {
        return mWebView.copyBackForwardList();
    }

    public void setNeedCookie(boolean show) {
        // FAILED counts as loaded, so later loadUrl calls go straight to the WebView without the
        // cookie step.
        mCookieStatus = COOKIE_STATUS_FAILED;
        if(show){
            // When show is true a fixed app tag is appended to the current user agent string.
            getWebView().getSettings().setUserAgentString(getWebView().getSettings().getUserAgentString() + " Planer/" + "3.5.8");
            if (LogMgr.isDebug()) {
                LogMgr.i("setUserAgent: ", getWebView().getSettings().getUserAgentString());
            }
        }
    }

    public void loadUrl(String url) {
        // Empty URLs are dropped, and every other URL is resolved through ServerHost before any
        // branch uses it.
        if (TextUtil.isEmpty(url)) {
            return;
        }
        url = ServerHost.resolve(url);
        if (isCookieStatusLoaded()) {
            if (LogMgr.isDebug()) {
                LogMgr.d("", "loadUrl cookie loaded, url=" + url);
            }
            mWebView.loadUrl(url);
            mTempLoadUrl = null;
        } else if (isCookieStatusLoading()) {
            if (LogMgr.isDebug()) {
                LogMgr.d(simpleTag(), "loadUrl cookie loading, url=" + url);
            }
            // A URL requested while the cookie page loads only replaces the held target; the
            // latest request is the one loaded once the cookie step ends.
            mTempLoadUrl = url;
        } else if (isCookieStatusNone()) {
            if (LogMgr.isDebug()) {
                LogMgr.d(simpleTag(), "loadUrl cookie loadnone, user is login =" + QyerApplication.getUserManager().isLogin()+ ", url=" + url);
            }
            // Logged-out users skip the cookie step and the status stays NONE, so each call checks
            // login state again.
            if (QyerApplication.getUserManager().isNotLogin()) {
                mWebView.loadUrl(url);
                mTempLoadUrl = null;
                return;
            }

            String cookieUrl = UrlUtil.getWebViewCookieUrl(QyerApplication.getUserManager().getUserToken());
            if (LogMgr.isDebug()) {
                LogMgr.d(simpleTag(), "loadUrl cookie loadnone cookieUrl = " + cookieUrl + ", webview has cookie = " + webViewHasCookie(cookieUrl));
            }

            mTempLoadUrl = url;
            mCookieUrlTryCount = 0;
            setCookieStatusLoading();

            // The cookie page loads first; its finish reaches handleCookieUrl because the status
            // is now LOADING.
            mWebView.loadUrl(ServerHost.resolve(cookieUrl));
        }

    }

    public int getFailedImageResId() {
        return mFailedImageResId;
    }

    public void setFailedImageResId(int resId) {
        this.mFailedImageResId = resId;
    }
    /**
     * 按物理返回键和右上角返回按钮都调用此返回
     */
    public void onCilckBack() {
        // 如果能够返回,则网页返回,否则关闭.
        if (isCookieStatusSuccess()) {
            // Same history rule as the close button: after a successful cookie step, index 0 or 1
            // means finish, so back never lands on the cookie page.
            WebBackForwardList webBackForwardList = copyBackForwardList();
            if (canGoBack() && webBackForwardList.getCurrentIndex() > 1) {
                goBack();
            } else {
                finish();
            }
        } else {
            if (canGoBack()) {
                goBack();
            } else {
                finish();
            }
        }
    }

    protected void switchViewOnPageFinishedError() {
        // The failure image appears only when the failed load happened during the cookie step, as
        // the status is still LOADING at this point; other errors hide it.
        if (isCookieStatusLoading()) {// cookie错误，但是是加载cookie页面，不隐藏错误页面，
            ViewUtil.showImageView(mFailedView, mFailedImageResId);
        } else {
            ViewUtil.hideView(mFailedView);
        }
        ViewUtil.hideView(mProgressBar);
    }

    protected void switchViewOnPageFinishedSuccess() {
        ViewUtil.hideView(mProgressBar);
        ViewUtil.hideView(mFailedView);
    }

    protected void onWebViewProgressChanged(int progress) {
        // 进度读取完毕 改消息不需要处理
        if(progress == 100) {
            return;
        }
        if (progress < 100) {
            mProgressBar.setProgress(progress);
        } else {
            mProgressBar.setProgress(100);
            // 显示隐藏progressBar的动画
            Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.browse_progressbar_hide);
            mProgressBar.startAnimation(animation);
        }
    }

    protected void switchViewOnPageStarted() {
        // During the cookie step the failure image keeps its state, and in every case the bar
        // restarts from 0 and is shown.
        if (!isCookieStatusLoading())// cookie错误，但是是加载cookie页面，不隐藏错误页面，
            ViewUtil.hideView(mFailedView);
        mProgressBar.setProgress(0);
        ViewUtil.showView(mProgressBar);
    }

    // ----------------------------------cookie 状态处理--------------------------------
    private void setCookieStatusNone() {
        mCookieStatus = COOKIE_STATUS_NONE;
        mCookieUrlTryCount = 0;
    }

    private void setCookieStatusLoading() {
        mCookieStatus = COOKIE_STATUS_LOADING;
    }

    private void setCookieStatusSuccess() {
        mCookieStatus = COOKIE_STATUS_SUCCESS;
    }

    private void setCookieStatusFailed() {
        mCookieStatus = COOKIE_STATUS_FAILED;
    }

    public boolean isCookieStatusNone() {
        return mCookieStatus == COOKIE_STATUS_NONE;
    }

    private boolean isCookieStatusLoaded() {
        return mCookieStatus == COOKIE_STATUS_SUCCESS || mCookieStatus == COOKIE_STATUS_FAILED;
    }

    public boolean isCookieStatusLoading() {
        return mCookieStatus == COOKIE_STATUS_LOADING;
    }
    public boolean isCookieStatusSuccess() {
        return mCookieStatus == COOKIE_STATUS_SUCCESS;
    }

    private boolean webViewHasCookie(String url) {
        String allCookieInfo = CookieManager.getInstance().getCookie(url);
        if (LogMgr.isDebug()) {
            LogMgr.d(simpleTag(), "webViewHasCookie cookie info present = " + !TextUtil.isEmpty(allCookieInfo));
        }
        return !TextUtil.isEmpty(allCookieInfo);
    }

    // ----------------------------------cookie 状态处理--------------------------------
    // ----------------------------------webview 超时处理--------------------------------

    private void sendWebViewTimeOutMsg() {
        // Removing first keeps at most one timeout message pending.
        mHandler.removeMessages(MSG_WHAT_WEBVIEW_CUSTOM_TIMEOUT);
        mHandler.sendEmptyMessageDelayed(MSG_WHAT_WEBVIEW_CUSTOM_TIMEOUT, WEBVIEW_CUSTOM_TIME_OUT_MILLIS);
    }

    private void removeWebViewTimeOutMsg() {
        mHandler.removeMessages(MSG_WHAT_WEBVIEW_CUSTOM_TIMEOUT);
    }

    /**
     * @method handleWebViewTimeOutMessage 方法功能描述：内部Handler，处理页面超时的消息
     * @param msg
     * @return void
     */
    private void handleWebViewTimeOutMessage(Message msg) {
        // A timeout that fires after the activity begins finishing is ignored.
        if (isActivityFinishing()) {
            return;
        }
        switch (msg.what) {
        case MSG_WHAT_WEBVIEW_CUSTOM_TIMEOUT: // 处理页面超时的消息
            onWebViewPageTimeout();
            break;
        default:
            break;
        }
    }

    public WebView getWebView() {
        return mWebView;
    }

    // 初始化webview加载方式，在initWebView之前调用
    public void setWebViewLoadMode(int mode) {
        WEBVIEW_LOAD_MODE = mode;
    }

    // 页面加载超时
    protected void onWebViewPageTimeout() {
        if (LogMgr.isDebug()) {
            LogMgr.d(simpleTag(), "onWebViewPageTimeout");
        }
        // Marks the load as failed so the following page finish takes the error path, then stops
        // the load.
        mIsLoadUrlError = true;
        removeWebViewTimeOutMsg();
        mWebView.stopLoading();
    }

    protected boolean isActivityFinishing() {
        // True once the activity is finishing; every WebView callback and the timeout handler
        // check it.
        return mActivity == null || mActivity.isFinishing();
    }

    protected void onFailedViewClick() {
        // Does nothing unless a failure image is showing, and then only shows a no-network toast
        // when the network is off.
        if (mFailedView.getDrawable() == null)
            return;
        if (DeviceUtil.isNetworkDisable()) {
            showToast(R.string.error_no_network);
        }
    }

    /**
     * Log tag taken from the runtime subclass name.
     */
    protected String simpleTag() {
        return getClass().getSimpleName();
    }

    @Override
    public void setTitle(final CharSequence title) {
        // The text is kept for getWebTitle even while the toolbar is not yet added.
        mTitle = title.toString();
        if (isToolbarViewAdded) {
            mTvTitle.setText(title);
        } else {
            super.setTitle(title);
        }
    }

    public String getWebTitle() {
        return mTitle;
    }

    // ---------------------------------- CallBack--------------------------------
    protected void onWebViewGoBack() {
    }

    /**
     * Called on each page finish outside the cookie step, with loadError telling error from
     * success.
     */
    protected void onWebViewPageFinishedCallBack(String url, boolean loadError) {
    }

    protected void onWebViewPageStartedCallBack(String url) {
    }

    protected void onWebViewReceiveTitleCallBack(String title) {
    }

    protected boolean onWebViewShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadMsg) {
        return false;
    }

    protected void onWebViewShowFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
    }

    protected boolean onWebViewShouldOverrideUrlLoadingCallBack(String url) {
        return false;
    }

    // -------------------------------------title-------------------------------
    protected void addToolbarView() {
        // 不调用父类
        // 统一修改标题显示，用标题栏TextView显示
        setTitle(""); // 设置title空串，标题栏不显示标题
        // The flag is set after the empty title above, so that call clears the normal activity
        // title and later titles go to mTvTitle.
        isToolbarViewAdded = true;
        View leftView = ViewUtil.inflateLayout(this, R.layout.view_webview_toolbar);
        mTvTitle = (TextView) leftView.findViewById(R.id.tvTitle);
        mRlClose = leftView.findViewById(R.id.rlClose);
        mRlClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 关闭webview
                finish();
            }
        });
        // Hidden at first; each page finish shows it again only when going back is possible.
        goneView(mRlClose);
        getToolbar().addView(leftView);
        getToolbar().setContentInsetStartWithNavigation(0);
    }
    // -------------------------------------title-------------------------------

}
