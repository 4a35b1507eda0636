/*
 * Hosts a web page inside a fragment by wrapping the com.tencent.smtt WebView in a FrameLayout,
 * with a progress bar, a failure image and an optional caller view stacked over it. A
 * setContentWebView overload must run first, because it creates mWebView and the views, configures
 * the WebView and attaches its clients. For a logged-in user, loadUrl saves the requested url and
 * first loads a cookie url built from the user token. When that page finishes, the code checks the
 * WebView cookie store, retries a limited number of times, and then loads the saved url. The
 * client callbacks, a 20 second handler timeout and an error flag share this state, and subclasses
 * get protected hooks for title, progress, page start, page finish, timeout and url interception.
 */
package com.torbelio.android.plan.activity.aframe;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.util.UrlUtil;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebBackForwardList;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * fragment 级的webview base类
 * 
 */
public abstract class QyerWebBaseFragment extends QyerFragment{

    private RelativeLayout mRlBottom;
    private ProgressBar mProgressBar;
    /**
     * Created by inflateFrameView and set to null in onDestroy; every WebView method below assumes
     * it is set.
     */
    private WebView mWebView;
    private FrameLayout mFlFrame;// 挂载容器的layout
    private View mWebViewContent; // 从layout里findview的
    private View mContentView; // 外部传进来
    /**
     * Starts invisible, is drawn with mFailedImageResId only for a failed cookie-step page, and
     * passes clicks to onFailedViewClick.
     */
    private ImageView mFailedView;
    private int mFailedImageResId;

    /**
     * Capped at 2 by handleCookieUrl, and reset to 0 whenever the cookie step starts, ends or is
     * reset.
     */
    private int mCookieUrlTryCount; // 设置cookie的尝试次数
    /**
     * Set by onReceivedError and by the timeout, read when the page finishes, then cleared; each
     * page start clears it too.
     */
    private boolean mIsLoadUrlError; // 是否发生了错误
    /**
     * Target url held while the cookie step runs; only the newest request survives, and it is
     * loaded when the step ends. It is cleared whenever a url goes straight to the WebView.
     */
    private String mTempLoadUrl;


    /**
     * The what code of the timeout message; sendWebViewTimeOutMsg removes earlier copies first, so
     * at most one is pending.
     */
    private final int MSG_WHAT_WEBVIEW_CUSTOM_TIMEOUT = 1;
    // 自定义webview超时20秒
    private final int WEBVIEW_CUSTOM_TIME_OUT_MILLIS = 20 * 1000;

    private final int COOKIE_STATUS_NONE = 1; // 默认状态
    private final int COOKIE_STATUS_LOADING = 2; // 正在加载cookie
    private final int COOKIE_STATUS_SUCCESS = 3; // 加载cookie成功
    private final int COOKIE_STATUS_FAILED = 4; // 加载cookie失败
    /**
     * loadUrl moves NONE to LOADING for a logged-in user, and the cookie step moves it on to
     * SUCCESS or FAILED; only setCookieStatusNone returns it to NONE.
     */
    private int mCookieStatus = COOKIE_STATUS_NONE; // 当前cookie接口访问状态
    
    //webview定制缓存模式， 
    private int WEBVIEW_LOAD_MODE = -1;

    @Override
    public void onPause() {
        // WebView pause and resume run on every background and foreground move. Loading is
        // stopped only when the activity is finishing.
        if (isActivityFinishing()) {
            if (mWebView != null) {
                mWebView.stopLoading();
                // Dropping the pending timeout keeps onWebViewPageTimeout from firing after the
                // activity has gone.
                removeWebViewTimeOutMsg();
            }
        }
        if (mWebView != null) {
            // Pauses on every fragment pause, not only when finishing; onResume undoes it.
            mWebView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (mWebView != null) {
            mWebView.onResume();
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // From here on, mWebView and getWebView are null.
        if (null != mWebView) {
            mWebView.destroy();
            mWebView = null;
        }

        super.onDestroy();
    }
    
    /**
     *<br> func : 设置webview内容
     *<br> param : void
     */
    public void setContentWebView() {
        // A null argument selects the View overload, so the frame holds only the web layout and
        // the failure image.
        setContentWebView(null);
        initWebView();
    }

    public void setContentWebView(int layoutResId) {
        // The caller's layout is inflated without a parent and stacked on top of the web layout.
        setFragmentContentView(inflateFrameView(getActivity().getLayoutInflater().inflate(layoutResId, null)));
        initWebView();
    }

    /**
     * 父子view，and,contentView必须先统一放在具有动画效果的FrameLayout
     * 
     * @param contentView
     */
    public void setContentWebView(View contentView) {
        setFragmentContentView(inflateFrameView(contentView));
        initWebView();
    }

    /**
     * 用来联合、放置 子页面contentView 和 webview，防止webview 加载出错，页面闪动
     * 
     * @param contentView
     * @return
     */
    protected View inflateFrameView(View contentView) {

        // Fills the view fields that initWebView and the view switches read, so it must run before
        // initWebView.
        mFlFrame = new FrameLayout(getActivity());
        mWebViewContent = LayoutInflater.from(getActivity()).inflate(R.layout.activity_web_view, null);

        mRlBottom = (RelativeLayout) mWebViewContent.findViewById(R.id.rlBottom);
        mWebView = (WebView) mWebViewContent.findViewById(R.id.mWvContent);
        mProgressBar = (ProgressBar) mWebViewContent.findViewById(R.id.progressBar);

        // Children are added in drawing order: the web layout at the bottom, the failure image
        // over it, and the caller view on top.
        mFlFrame.addView(mWebViewContent, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // 失败界面
        mFailedView = new ImageView(getActivity());
        mFailedView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mFailedView.setVisibility(View.INVISIBLE);
        mFailedView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mFailedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFailedViewClick();
            }
        });
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        // With centre gravity, the negative top margin lifts the failure image 15 dp above the
        // middle.
        params.setMargins(0, DensityUtil.dip2px(-15), 0, 0);
        mFlFrame.addView(mFailedView, params);
        mFailedImageResId = R.drawable.ic_net_error; // 默认

        this.mContentView = contentView;
        // A null contentView adds nothing, which leaves the web layout as the top content.
        if (contentView != null) {
            mFlFrame.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }

        return mFlFrame;
    }

    protected void initWebView() {
        // Needs mWebView from inflateFrameView, and applies WEBVIEW_LOAD_MODE as it stands at this
        // moment, so setWebViewLoadMode has to be called before this; later changes go through
        // setWebViewCacheMode.
        final WebSettings webSettings = mWebView.getSettings();

        // 打开js支持
        webSettings.setJavaScriptEnabled(true);

        // setRenderPriority 提高渲染的优先级
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        // 缩放至屏幕大小
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(false);

        // 开启DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        // 开启application Cache功能
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024);
        webSettings.setAllowFileAccess(true);
        // The call above caps the application cache at 8 * 1024 * 1024 bytes, which is 8 MiB.
        webSettings.setAppCacheEnabled(true);

        // 设置webview缓存模式
        webSettings.setCacheMode(WEBVIEW_LOAD_MODE);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setDatabaseEnabled(true);
        webSettings.setSaveFormData(true);

        setWebViewListener();
    }

    protected void setWebViewListener() {
        // Every client callback below is skipped once the activity is finishing or detached.
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (!isActivityFinishing()) {
                    super.onReceivedTitle(view, title);
                    onWebViewReceiveTitleCallBack(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (!isActivityFinishing()) {
                    super.onProgressChanged(view, newProgress);
                    onWebViewProgressChanged(newProgress);
                }
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {

            /**
             * 加载页面开始
             */
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (!isActivityFinishing()) {
                    super.onPageStarted(view, url, favicon);
                    onWebViewPageStarted(url, favicon);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (!isActivityFinishing()) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    onWebViewReceivedError(errorCode, description, failingUrl);
                }
            }

            /**
             * 加载页面結束
             */
            @Override
            public void onPageFinished(WebView view, String url) {
                if (!isActivityFinishing()) {
                    super.onPageFinished(view, url);
                    // Passes the error flag gathered from onReceivedError or the timeout since
                    // this page started.
                    onWebViewPageFinished(url, mIsLoadUrlError);
                }
            }

            /**
             * 截取指定url，使用本地封装webview
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true cancels the navigation, so a finishing activity loads nothing
                // new.
                if (isActivityFinishing()) {
                    return true;
                }
                if (LogMgr.isDebug()) {
                    LogMgr.d(simpleTag(), "onWebViewShouldOverrideUrlLoading url  = " + url);
                }

                // 如果是要求当前类处理
                boolean isCallBack = UrlUtil.startActivityByHttpUrl(getActivity(), url);
                // UrlUtil gets the url first, then the subclass hook; when neither takes it, false
                // lets the WebView load it itself.
                if (isCallBack) {
                    return true;
                } else {
                    // 不是要求当前类处理的， 交与子类处理
                    if (onWebViewShouldOverrideUrlLoadingCallBack(url)) {
                        return true;
                    }
                }
                
                return false;
            }

        });
    }

    // 加载页面失败者成功
    private void onWebViewPageFinished(String url, boolean isError) {
        if (LogMgr.isDebug()) {
            LogMgr.d(simpleTag(), "onWebViewPageFinished url = " + url);
        }

        // The timeout is cancelled first, so a finished page is never reported as timed out later.
        removeWebViewTimeOutMsg();

        if (isError) {
            // 加载页面失败
            onWebViewPageFinishedError(url);
        } else {
            // 加载页面成功
            onWebViewPageFinishedSuccess(url);
        }

        mIsLoadUrlError = false; // 不论成功失败都要重置
    }

    /**
     * 加载页面成功
     */
    private void onWebViewPageFinishedSuccess(String url) {
        // During the cookie step the view switch and the page-finished hook are withheld; the hook
        // runs only once the saved url finishes.
        if (isCookieStatusLoading()) {
            // cookie加载状态的url，和是否设置cookie成功在此处理
            handleCookieUrl(url);

        } else {
            switchViewOnPageFinishedSuccess();
            onWebViewPageFinishedCallBack(url, false);
        }
    }

    /**
     * 加载页面失败
     */
    private void onWebViewPageFinishedError(String url) {
        // Runs before the status changes, so a failed cookie page still counts as LOADING and
        // shows the failure image.
        switchViewOnPageFinishedError();
        // A failed cookie page ends the cookie step as FAILED and loads the saved url without it.
        if (canCallbackWebviewListener()) {
            onWebViewPageFinishedCallBack(url, true);
        } else {
            setCookieStatusFailed();
            mCookieUrlTryCount = 0;
            loadUrl(mTempLoadUrl);
        }
    }

    private boolean canCallbackWebviewListener() {
        // False only during the cookie step, when page results belong to the cookie url and not to
        // a caller's page.
        return mCookieStatus != COOKIE_STATUS_LOADING;
    }

    /**
     * 加载出现错误
     */
    private void onWebViewReceivedError(int errorCode, String description, String failingUrl) {
        if (LogMgr.isDebug()) {
            LogMgr.d(simpleTag(), "onWebViewReceivedError url = " + failingUrl + ", errorCode = " + errorCode
                    + ", desc = " + description);
        }
        // Only records the error; onPageFinished acts on it.
        mIsLoadUrlError = true;
        removeWebViewTimeOutMsg();
    }

    /**
     * 开始加载页面，处理开始过程的通知
     * 
     * @param url
     * @param favicon
     */
    private void onWebViewPageStarted(String url, Bitmap favicon) {
        if (LogMgr.isDebug()) {
            LogMgr.d(simpleTag(), "onWebViewPageStarted url = " + url);
        }

        // Each page start clears the error flag and restarts the 20 second timeout, replacing any
        // earlier one.
        mIsLoadUrlError = false;
        sendWebViewTimeOutMsg();
        switchViewOnPageStarted();
        onWebViewPageStartedCallBack(url);
    }

    /**************************************
     * 
     * js webview 注入cookie，拦截到cookie url后 1.有cookie，则加载保存的url 2.无cookie，则重试2次后加载保存的url
     * 
     *************************************/

    private void handleCookieUrl(String url) {
        // The cookie url is rebuilt from the current token; a finished page at any other url is
        // ignored, and the status stays LOADING.
        String cookieUrl = UrlUtil.getWebViewCookieUrl(QyerApplication.getUserManager().getUserToken());
        if (!cookieUrl.equals(url)) {
            return;
        }
        // 判定是否有cookie，然后走不同逻辑
        boolean webViewHasCookie = !TextUtil.isEmpty(CookieManager.getInstance().getCookie(cookieUrl));
        if (!webViewHasCookie) {
            // Counts 0 and 1 each reload the cookie page, and a miss at count 2 gives up, so the
            // cookie url loads at most three times before the saved url.
            if (mCookieUrlTryCount < 2) {
                if (LogMgr.isDebug()) {
                    LogMgr.d(simpleTag(), "handleCookieUrl():setCooking, tryCount = " + mCookieUrlTryCount);
                }
                mCookieUrlTryCount++;
                mWebView.reload();

            } else {
                // 设置cookie多次失败
                if (LogMgr.isDebug()) {
                    LogMgr.d(simpleTag(), "handleCookieUrl():setCookieFailed, tryCount = " + mCookieUrlTryCount);
                }
                setCookieStatusFailed();
                mCookieUrlTryCount = 0;
                // Because the status is FAILED, loadUrl passes the saved url straight to the
                // WebView, which then loads it without cookies.
                loadUrl(mTempLoadUrl);
            }

        } else {
            if (LogMgr.isDebug()) {
                LogMgr.d(simpleTag(), "handleCookieUrl():setCookieSuccess, tryCount = " + mCookieUrlTryCount);
            }
            // 设置cookie成功, 设置cookie后，loadUrl，此处无论cookie是否成功，都需要loadurl
            setCookieStatusSuccess();
            // The status is set to SUCCESS just above, so the loadUrl below goes straight to the
            // WebView instead of saving the url again; the failure branch keeps the same order.
            mCookieUrlTryCount = 0;
            loadUrl(mTempLoadUrl);
        }
    }

    /**
     * 含有返回按钮+标题的bottomview，供外部addView
     * 
     * @return
     */
    public RelativeLayout getBottomView() {
        return mRlBottom;
    }

    /***********************************************************************
     *<br> func : 定制功能性代码，请慎用，与fragment封装基类 耦合。
     **********************************************************************/
    public void setWebViewOnTouchListener(View.OnTouchListener listener) {
        // Built-in zoom is switched off together with installing the listener, and it stays off
        // until setWebViewBuiltInZoomControls(true).
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.setOnTouchListener(listener);

    }

    /**
     * 设置缓存模式
     * @param cacheMode
     */
    public void setWebViewCacheMode(int cacheMode) {
        WebSettings webSettings = mWebView.getSettings();

        // Replaces the mode that initWebView applied from WEBVIEW_LOAD_MODE.
        webSettings.setCacheMode(cacheMode);
    }
    /**
     * 设置是否支持原生的缩放控件
     * @param isShow
     */
    public void setWebViewBuiltInZoomControls(boolean isShow) {

        WebSettings webSettings = mWebView.getSettings();

        webSettings.setBuiltInZoomControls(isShow);
    }

    /**
     * 用户状态变化导致的重新加载，所以要先重置cookie
     */
    public void reloadUrlByLoginStateChanged() {
        // Returns to NONE with a zero try count, so the next loadUrl checks login again and reruns
        // the cookie step with the current token.
        setCookieStatusNone();
        // A pending saved url takes priority; when none is pending, the WebView's current url goes
        // back through the cookie flow.
        if (TextUtil.isEmpty(mTempLoadUrl)) {
            loadUrl(mWebView.getUrl());
        } else {
            loadUrl(mTempLoadUrl);
        }

    }

    /***********************************************************************
     *<br> func : 操作webview
     **********************************************************************/
    /** 重新加载当前url */
    public void reloadUrl() {
        mWebView.reload();
    }

    /** 返回 当前url */
    public String getUrl() {
        return mWebView.getUrl();
    }

    public void goForward() {
        mWebView.goForward();
    }

    public void goBack() {
        mWebView.goBack();
    }

    public void goBackOrForward(int i) {
        mWebView.goBackOrForward(i);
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

    /***********************************************************************
     * other
     **********************************************************************/
    /** 非必须调用项，是否需要load cookie，不去就直接loadurl */
    public void setNeedCookie(boolean needLoadCookie) {
        // Only false has an effect: FAILED makes loadUrl skip the cookie step. It has to come
        // before the first loadUrl, and true leaves the status unchanged.
        if (!needLoadCookie) {
            setCookieStatusFailed();
        }
    }

    public void loadUrl(String url) {
        // Empty urls are dropped before the cookie status is consulted.
        if (TextUtil.isEmpty(url)){
            return;
        }
        

        // SUCCESS or FAILED means the cookie step is over, so the url loads directly and any saved
        // url is dropped.
        if (isCookieStatusLoaded()) {
            if (LogMgr.isDebug()) {
                LogMgr.d("", "loadUrl cookie loaded, url=" + url);
            }
            mWebView.loadUrl(url);// 使用加载前的起始url

            mTempLoadUrl = null;
            return;
        }

        // While the cookie step runs, only the newest request is kept. For example, loadUrl(A)
        // followed by loadUrl(B) before the cookie page finishes loads only B.
        if (isCookieStatusLoading()) {
            if (LogMgr.isDebug()) {
                LogMgr.d(simpleTag(), "loadUrl cookie loading, url=" + url);
            }
            // 正在加载cookie的最后一个url
            mTempLoadUrl = url;
            return;
        }

        if (isCookieStatusNone()) {
            if (LogMgr.isDebug()) {
                LogMgr.d(simpleTag(),
                        "loadUrl cookie loadnone, user is login ="
                                + QyerApplication.getUserManager().isLogin() + ", url=" + url);
            }
            // cookie默认初始状态
            // 保存需要重新加载的url
         
            if (QyerApplication.getUserManager().isNotLogin()) {
                // Guests load directly without leaving NONE, so a loadUrl after login still runs
                // the cookie step.
                mWebView.loadUrl(url);
                mTempLoadUrl = null;
                return;

            } else {

                String cookieUrl = UrlUtil.getWebViewCookieUrl(QyerApplication.getUserManager().getUserToken());
                if (LogMgr.isDebug()) {
                    LogMgr.d(simpleTag(), "loadUrl cookie loadnone cookieUrl = " + cookieUrl
                            + ", webview has cookie = " + webViewHasCookie(cookieUrl));
                }

                // The target is saved, retries reset and the status set to LOADING before the
                // cookie url loads, because that page's callbacks read the status.
                mTempLoadUrl = url;
                mCookieUrlTryCount = 0;// 尝试次数重置为0
                setCookieStatusLoading();

                mWebView.loadUrl(cookieUrl);// 加载cookieurl
            }
        }

    }

    public int getFailedImageResId() {
        return mFailedImageResId;
    }

    public void setFailedImageResId(int failedImageResId) {
        this.mFailedImageResId = failedImageResId;
    }

    /**
     * 处理点击事件，
     * 功能：用于处理左侧返回事件，cookie成功且打开一级页面返回时, 则etBack()->finish() 其他接与webview 联动, 直接操作webview; 
     */
    public void onCilckBack() {
        // After a cookie step the first history entry is the cookie page, so going back is allowed
        // only above index 1. For example, history cookie, A, B at index 2 goes back to A; at A,
        // index 1, the activity finishes instead.
        if (isCookieStatusSuccess()) {
            WebBackForwardList historyList = copyBackForwardList();
            if (canGoBack() && historyList.getCurrentIndex() > 1) {
                goBack();
            } else {
                getActivity().finish();
            }

        } else {
            // In any other state plain WebView history decides, and the activity finishes when
            // there is nothing to go back to.
            if (canGoBack()) {
                goBack();
            } else {
                getActivity().finish();
            }
        }
    }
    
    protected void switchViewOnPageFinishedError() {
        // The failure image appears only while the status is LOADING, which means a failed cookie
        // page; other errors hide it.
        if (isCookieStatusLoading()) {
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

    protected void onWebViewProgressChanged(int newProgress) {
        // At exactly 100 the bar is left alone, since the page-finished switch hides it. Values
        // below 100 set the bar, and values above 100 set it to 100 and play the hide animation.
        if (newProgress == 100) {
            // 100时不处理
        } else {
            if (newProgress < 100) {
                mProgressBar.setProgress(newProgress);
            } else {
                mProgressBar.setProgress(100);
                Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.browse_progressbar_hide);
                mProgressBar.startAnimation(animation);
            }
        }
    }

    protected void switchViewOnPageStarted() {
        // The failure image is left alone during the cookie step; once the status has moved on,
        // each page start hides it.
        if (!isCookieStatusLoading()) {
            ViewUtil.hideView(mFailedView);
        }

        mProgressBar.setProgress(0);
        ViewUtil.showView(mProgressBar);
    }

    /****************************************************************
     *<br> func : cookie状态的重置、设置
     ***************************************************************/
    private void setCookieStatusNone() {
        // Unlike the other setters, this one also zeroes the try count.
        mCookieStatus = COOKIE_STATUS_NONE;
        mCookieUrlTryCount = 0;
    }

    private void setCookieStatusLoading() {
        mCookieStatus = COOKIE_STATUS_LOADING;
    };

    private void setCookieStatusSuccess() {
        mCookieStatus = COOKIE_STATUS_SUCCESS;
    }

    private void setCookieStatusFailed() {
        mCookieStatus = COOKIE_STATUS_FAILED;
    }

    /***************************************************************
     *<br> func : cookie 状态的判定
     **************************************************************/
    public boolean isCookieStatusNone() {
        return mCookieStatus == COOKIE_STATUS_NONE;
    }

    private boolean isCookieStatusLoaded() {
        // True when the cookie step has ended either way; both outcomes let loadUrl load directly.
        return mCookieStatus == COOKIE_STATUS_SUCCESS || mCookieStatus == COOKIE_STATUS_FAILED;
    }

    public boolean isCookieStatusLoading() {
        return mCookieStatus == COOKIE_STATUS_LOADING;
    }

    public boolean isCookieStatusSuccess() {
        return mCookieStatus == COOKIE_STATUS_SUCCESS;
    }

    private boolean webViewHasCookie(String url) {
        if (LogMgr.isDebug()) {
            LogMgr.d(simpleTag(), "webViewHasCookie cookie info = " + CookieManager.getInstance().getCookie(url));
        }

        // Any non-empty cookie string for the url counts as having a cookie.
        return !TextUtil.isEmpty(CookieManager.getInstance().getCookie(url));
    }

    /**************************************************************
     * 
     * webview 超时处理
     * 
     ***************************************************************/
    private void sendWebViewTimeOutMsg() {
        // Removing first keeps a single pending timeout, so each page start pushes the deadline 20
        // seconds out.
        mHandler.removeMessages(MSG_WHAT_WEBVIEW_CUSTOM_TIMEOUT);
        mHandler.sendEmptyMessageDelayed(MSG_WHAT_WEBVIEW_CUSTOM_TIMEOUT, WEBVIEW_CUSTOM_TIME_OUT_MILLIS);
    }

    private void removeWebViewTimeOutMsg() {
        mHandler.removeMessages(MSG_WHAT_WEBVIEW_CUSTOM_TIMEOUT);
    }

    /**
     * The no-argument Handler uses the looper of the thread that constructs the fragment and
     * forwards every message to handleWebViewTimeOutMessage.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            handleWebViewTimeOutMessage(msg);
        };
    };

    private void handleWebViewTimeOutMessage(Message msg) {
        // A timeout that arrives after the activity finishes or detaches is dropped.
        if (isActivityFinishing()) {
            return;
        }
        if (msg.what == MSG_WHAT_WEBVIEW_CUSTOM_TIMEOUT) {
            onWebViewPageTimeout();
        }

    }

    /***********************************************************************
     * method
     **********************************************************************/
    public WebView getWebView() {
        return mWebView;
    }

    @Override
    protected boolean isActivityFinishing() {
        // A detached fragment, with no activity, counts as finishing, which turns every client
        // callback here into a no-op.
        return (getActivity() == null || getActivity().isFinishing()) ? true : false;
    }

    protected void onWebViewGoBack() {

    }

    /** 点击异常页的处理回调 */
    protected void onFailedViewClick() {
        // With a failure image shown, only a disabled network gets a response, a toast; otherwise
        // the click is ignored.
        if (mFailedView.getDrawable() == null) {
            // 未显示失败图时不做任何处理
        } else {
            if (DeviceUtil.isNetworkDisable()) {
                // 无网络时
                showToast(R.string.error_no_network);
            }
        }
    }

    /** 子类打印log用 */
    protected String simpleTag() {
        return getClass().getSimpleName();
    }

    /*****************************************************************
     * 
     *  以下方函数为，为响应WebViewClient，WebChromeClient给外部的回调。
     *必须有返回值说明的，再添加返回值，其他的全部void 设置 protected
     *****************************************************************/

    /**********************
     * WebChromeClient相关
     *************************/
    /** 标题回调 */
    protected void onWebViewReceiveTitleCallBack(String title) {

    }

    /**********************
     * WebViewClient相关
     *************************/
    /** 页面加载完成 */
    protected void onWebViewPageFinishedCallBack(String url, boolean isError) {

    }

    /** 页面开始加载 */
    protected void onWebViewPageStartedCallBack(String url) {

    }

    /** shouldOverrideUrlLoading */
    /**
     * 返回值说明: true: 已处理，不在执行下步操作 false: 不处理，继续操作
     */
    protected boolean onWebViewShouldOverrideUrlLoadingCallBack(String url) {
        // The default lets the WebView load any url that UrlUtil did not handle.
        return false;
    }

    /** Time out */
    protected void onWebViewPageTimeout() {
        if (LogMgr.isDebug()) {
            LogMgr.d(simpleTag(), "onWebViewPageTimeout");
        }
        // An override that skips this leaves the error flag unset and the WebView still loading.
        mIsLoadUrlError = true;
        removeWebViewTimeOutMsg();
        mWebView.stopLoading();
    }

    public void setWebViewLoadMode(int loadMode) {

        // Only stored; it takes effect at the next initWebView.
        WEBVIEW_LOAD_MODE = loadMode;
    }

}
