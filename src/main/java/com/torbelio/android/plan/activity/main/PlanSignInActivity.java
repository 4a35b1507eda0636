/*
 * Runs a daily sign-in screen inside a WebView and bridges that page to native features. If the
 * user is not logged in, the login screen opens first; a successful login, or an existing one,
 * loads a cookie-setting URL. onPageFinished then checks that the cookie took, reloads a few times
 * if it did not, and finally moves on to the real sign-in page. The page calls the app through
 * "planner:" URLs, which handleSchemeUrl runs, and the app replies by evaluating javascript:
 * callbacks. Sharing snapshots the page into a layout, saves it as a JPEG and opens a share
 * dialog, and finish always reports whether sign-in succeeded.
 */
package com.torbelio.android.plan.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.rentalor.http.ServerHost;
import com.rentalor.util.AlarmUtils;
import com.rentalor.util.LogUtils;
import com.rentalor.util.NetworkUtils;
import com.rentalor.util.StringUtils;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.base.BaseActivity;
import com.torbelio.android.plan.activity.common.WebBrowserActivity;
import com.torbelio.android.plan.activity.more.album.FileUtils;
import com.torbelio.android.plan.activity.user.LoginFragmentActivity;
import com.torbelio.android.plan.dialog.ConfirmDialog;
import com.torbelio.android.plan.dialog.ShareDialog;
import com.torbelio.android.plan.share.ShareBean;
import com.torbelio.android.plan.util.DialogUtils;
import com.torbelio.android.plan.util.UrlUtil;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PlanSignInActivity extends BaseActivity {

    /**
     * onActivityResult tells results apart with these codes: reloadRequestCode for browser pages
     * opened from the web view, loginRequestCode for the login screen.
     */
    private static int reloadRequestCode = 11;
    private static int loginRequestCode = 12;
    /**
     * Set in onCreateOptionsMenu; the page callbacks toggle it so that sharing is offered only
     * while a finished content page is shown.
     */
    private MenuItem shareMenuItem;
    @Bind(R.id.ivlogo)
    ImageView      ivlogo;
    @Bind(R.id.ivSnapshot)
    ImageView      ivSnapshot;
    @Bind(R.id.tvText)
    TextView       tvText;
    @Bind(R.id.rlShare)
    View           rlShare;
    @Bind(R.id.rlSignInText)
    View           rlSignText;
    @Bind(R.id.webView)
    WebView        mWebView;
    /**
     * Becomes true only through the appSignInSuccess scheme and is returned by finish as the
     * isSucceed extra.
     */
    private boolean signedIn  = false; //是否已完成签到
    /**
     * Starts at 1, and each finish of the cookie URL with no cookie while it is at most 3 bumps it
     * and reloads: 1→2, 2→3, 3→4 gives three reloads, and the next empty result (count 4) shows an
     * error and closes.
     */
    private int     loadRetryCount = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCustomContentView(R.layout.act_signin);
    }

    @Override
    protected final void initViews() {
    }

    @Override
    protected final void initToolbar() {
        // The close icon goes through the overridden finish, so the caller still receives the
        // isSucceed result.
        super.setToolbarNavigation(R.drawable.ic_actionbar_closed_black, new View.OnClickListener() {

            @Override
            public final void onClick(View v) {
                finish();
            }
        });
        getToolbar().setTitleTextColor(getResources().getColor(R.color.trans_black_87));
        getToolbar().setBackgroundResource(R.color.transparent);
        setTitle(R.string.activity_title_checkin);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_act_signin, menu);
        // Takes the first item of menu_act_signin as the share action; it stays hidden until a
        // content page has finished loading.
        shareMenuItem = menu.getItem(0);
        shareMenuItem.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.sign_in_rule:
                WebBrowserActivity.startActivity(PlanSignInActivity.this, "http://m.torbelio.com/plan/active/article/?id=63");
                break;
            case R.id.toShare:
                // The bitmap is as wide as the web view and as tall as the screen; drawing the web
                // view into it and placing it in ivSnapshot puts the page into the rlShare card
                // before that card is captured.
                Bitmap bitmap = Bitmap.createBitmap(mWebView.getWidth(), NetworkUtils.getScreenHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                mWebView.draw(canvas);
                ivSnapshot.setImageBitmap(bitmap);

                // The drawing cache of rlShare gives one bitmap of the whole card: the snapshot,
                // the logo and the tip text.
                rlShare.setDrawingCacheEnabled(true);//进行必要的测量和布局
                bitmap = rlShare.getDrawingCache();
                FileOutputStream fos = null;
                File pathFile = FileUtils.createTmpFile(this, "signInShare");
                try {
                    fos = new FileOutputStream(pathFile);
                    // Writes the card at JPEG quality 70 to a temp file; if this throws, the break
                    // skips the share dialog.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 70, fos);
                    fos.close();//关闭输出流
                    // With fos cleared, the finally block closes the stream only when compress or
                    // close threw before this point.
                    fos = null;
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                } finally {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
                // The share carries a fixed link plus the local path of the saved card image.
                ShareBean shareBean = new ShareBean();
                shareBean.setLinkUrl("http://www.torbelio.com/getapp/plan");
                shareBean.setImageUrl(pathFile.getAbsolutePath());
                DialogUtils.createShareDialog(this, ShareDialog.ShareFromTagEnum.SHARE_FROM_SIGNIN, shareBean, new ShareDialog
                        .IShareDialog() {

                    @Override
                    public void onShareSuc() {
                        // A successful share closes the screen through the overridden finish,
                        // which reports signedIn.
                        PlanSignInActivity.this.finish();
                    }

                    @Override
                    public void onShareFail() {
                    }
                }).show();
                break;
            case R.id.sign_in_qicon:
                WebBrowserActivity.startActivity(PlanSignInActivity.this, "http://m.torbelio.com/store?action=qbrule");
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected final void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        // JavaScript is required because the app answers the page by loading javascript: callback
        // URLs.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setUserAgentString(webSettings.getUserAgentString() + " Planer/2.7.6");
        // Pages always load from the network, never from cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.requestFocusFromTouch();
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public final boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.d(getClass().getSimpleName(), url);
                // A true return means the app consumed the URL and the WebView does not navigate;
                // http and https links therefore open in a separate browser and never in this
                // view.
                return handleSchemeUrl(url);
            }

            @Override
            public final void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The page loads through the host setting, so it is compared with the URL as loaded.
                String loadUrl = ServerHost.resolve(UrlUtil.getWebViewCookieUrl(QyerApplication.getUserManager().getUserToken()));
                // A match means the cookie-setting page has just finished, not a content page.
                if (loadUrl.equals(url)) {//会发现有链接无法获取到内容，尝试刷新下
                    // An empty cookie for that URL means the cookie was not set, which starts the
                    // retry logic.
                    String cookie = CookieManager.getInstance().getCookie(loadUrl);
                    if (StringUtils.isEmpty(cookie)) {
                        if (loadRetryCount <= 3) {
                            loadRetryCount++;
                            if (LogUtils.isDebug())
                                LogUtils.i(PlanSignInActivity.this.getClass().getSimpleName(), "种cookie失败，开始第" + loadRetryCount + "次");
                            mWebView.loadUrl(loadUrl);
                        } else {
                            showToast(R.string.toast_open_error);
                            finish();
                        }
                    } else {
                        // loadRetryCount here is the attempt that worked, 1 when the first load
                        // already set the cookie.
                        if (LogUtils.isDebug())
                            LogUtils.i(PlanSignInActivity.this.getClass().getSimpleName(), "种cookie第" + loadRetryCount + "次成功，加载签到页面");
                        mWebView.loadUrl("http://m.torbelio.com/plan/app/encourage/");//种cookie完成后，再跳转到真正的签到页面
                    }
                } else {
                    // Any other finished URL is a content page, so the spinner from loadSignInPage
                    // is hidden and sharing becomes available.
                    hideLoading();
                    shareMenuItem.setVisible(true);
                }
            }

            @Override
            public final void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Share stays hidden while any page loads; only onPageFinished for a non-cookie
                // URL shows it again.
                shareMenuItem.setVisible(false);
            }
        });
        // A logged-in user loads at once; anyone else goes through login, and its result decides
        // in onActivityResult whether to load or close.
        if (QyerApplication.getUserManager().isLogin()) {
            loadSignInPage();
        } else {
            LoginFragmentActivity.startForResult(this, loginRequestCode);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from a browser page opened by the web view reloads it whatever the result code
        // is.
        if (requestCode == reloadRequestCode) {
            mWebView.reload();
        } else if (requestCode == loginRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                loadSignInPage();
            } else {
                // Calling super.finish skips the overridden finish, so a cancelled login closes
                // the screen without setting the isSucceed result.
                super.finish();
            }
        }
    }

    @Override
    public void finish() {
        // The result code is always RESULT_OK, so callers tell success from failure only by the
        // isSucceed extra.
        Intent intent = new Intent();
        intent.putExtra("isSucceed", signedIn);
        setResult(Activity.RESULT_OK, intent);
        super.finish();
    }

    /**
     * Returns true when the app handles the URL itself and false when the WebView should load it.
     */
    private boolean handleSchemeUrl(String url) {
        boolean isScheme = true;//是否是客户端处理
        if (url == null) {
            isScheme = false;
        } else {
            Uri uri = Uri.parse(url);
            if ("planner".equals(uri.getScheme())) {//scheme 请求
                // An authority that matches no case still returns true, so the URL is consumed and
                // nothing happens.
                switch (uri.getAuthority()) {
                    case "appInitPage":
                        String callback = uri.getQueryParameter("callback");//H5的回调
                        String alarmTime = uri.getQueryParameter("snapshot_hill_name");
                        String hillBgColor = uri.getQueryParameter("snapshot_bg_color");
                        int remiderState = 0;
                        String remiderTime = QyerApplication.getCommonPrefs().getSignAlarmTime();
                        // The snapshot_hill_name value is formatted into the tip text shown on the
                        // share card.
                        tvText.setText(getString(R.string.txt_checkin_tips_format, alarmTime));

                        // The color comes as comma-separated red, green and blue, for example
                        // "255,128,0" → Color.rgb(255, 128, 0); with fewer than three parts the
                        // background and status bar keep their colors, and extra parts are
                        // ignored.
                        String[] split = hillBgColor.split(",");
                        if (split.length >= 3) {
                            int bgColor = Color.rgb(StringUtils.toInt(hillBgColor.split(",")[0]), StringUtils.toInt(hillBgColor.split(",")[1]), StringUtils.toInt(hillBgColor.split(",")[2]));
                            rlSignText.setBackgroundColor(bgColor);
                            setStatusBarColor(bgColor);
                        }
                        ivlogo.setImageResource(R.drawable.ic_signin_logo);
                        // A saved alarm time means the reminder is on, so the page receives state
                        // 1 and that time, or else 0 and an empty string.
                        if (!StringUtils.isEmpty(remiderTime)) {
                            remiderState = 1;
                        }

                        sendCallbackToWeb(callback, remiderState, remiderTime);
                        break;
                    case "appSignInSuccess":
                        showToast(R.string.success_check_in);
                        signedIn = true;
                        break;
                    case "appNextPage":
                        String nextUrl = uri.getQueryParameter("url");
                        if (nextUrl != null)
                            WebBrowserActivity.startWebBrowserActivityForResult(PlanSignInActivity.this, nextUrl, false, false, reloadRequestCode);
                        break;
                    case "appRemiderStatus":
                        String status = uri.getQueryParameter("remider_state");
                        final String callbackName = uri.getQueryParameter("callback");
                        final Intent intent = new Intent("intent_signin_alarm");
                        // Status "0" turns the reminder off; any other value, including a missing
                        // one, opens the time picker to turn it on.
                        if ("0".equals(status)) {
                            AlarmUtils.cancelAlarm(intent);
                            QyerApplication.getCommonPrefs().saveSignAlarmTime("");
                            sendCallbackToWeb(callbackName, 0, "");
                            showToast(R.string.success_close_remind);
                        } else {
                            DialogUtils.createConfirmDialog(PlanSignInActivity.this, 0, 0, new ConfirmDialog.ConfirmDialogListener() {

                                @Override
                                public final void onInputConfirmed(ConfirmDialog dlg) {
                                    // The picked time is used for the alarm, saved in prefs and
                                    // sent back to the page as state 1.
                                    String time = dlg.selectedTime.toString();
                                    AlarmUtils.setAlarm(intent, time);
                                    QyerApplication.getCommonPrefs().saveSignAlarmTime(time);
                                    sendCallbackToWeb(callbackName, 1, time);
                                    dlg.dismiss();
                                    showToast(R.string.success_clock_open);
                                }
                            }).show();
                        }
                        break;
                    case "appToast":
                        if (uri.getQueryParameter("txt") != null)
                            showToast(uri.getQueryParameter("txt"));
                        break;
                }
            } else if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
                WebBrowserActivity.startWebBrowserActivityForResult(PlanSignInActivity.this, url, false, false, reloadRequestCode);
            } else {
                // Any other scheme goes to the system as ACTION_VIEW; if starting it throws, false
                // lets the WebView try the URL itself.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(uri);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    isScheme = false;
                }
            }
        }
        return isScheme;
    }

    /**
     * Builds a javascript: call with one object argument: callback cb, state 0 and empty time give
     * javascript:cb({remider_state:0,remider_time:''}).
     */
    private void sendCallbackToWeb(String callback, int state, String time) {
        // A null or non-identifier callback sends nothing, so only a plain function reference is
        // ever evaluated.
        if (!isScriptFunctionName(callback))
            return;
        if (LogUtils.isDebug())
            LogUtils.d(getClass().getSimpleName(), "javascript:" + callback + "({remider_state:" + state + ",remider_time:'" +
                    time + "'})");
        mWebView.loadUrl("javascript:" + callback + "({remider_state:" + state + ",remider_time:'" +
                time + "'})");
    }

    private static boolean isScriptFunctionName(String name) {
        // Accepts dotted identifiers made of letters, digits, _ and $, not starting with a digit:
        // "app.cb_1" passes, while "cb()", "1cb" and "a." fail.
        return name != null && name.matches("[A-Za-z_$][A-Za-z0-9_$]*(\\.[A-Za-z_$][A-Za-z0-9_$]*)*");
    }

    private void loadSignInPage() {
        // The spinner stays until onPageFinished sees a non-cookie URL or the retries give up.
        showLoading();
        // This must build exactly the same URL as onPageFinished; if it differs, the cookie page
        // is not recognized and neither the retry nor the redirect runs.
        String signInUrl = ServerHost.resolve(UrlUtil.getWebViewCookieUrl(QyerApplication.getUserManager().getUserToken()));
        mWebView.loadUrl(signInUrl);
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, PlanSignInActivity.class));
    }

    /**
     * Uses request code 0; the caller reads the isSucceed extra from the result.
     */
    public static void startForResult(Activity activity) {
        activity.startActivityForResult(new Intent(activity, PlanSignInActivity.class), 0);
    }
}
