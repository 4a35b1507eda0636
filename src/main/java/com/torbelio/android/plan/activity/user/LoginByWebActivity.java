/*
 * Signs a user in through a third-party web login page. The login_type extra picks the Weibo or QQ
 * address, and a WebView loads it. Each page that finishes on the same scheme and host as that
 * address has its visible text sent back into Java through a JavaScript bridge. The text is parsed
 * as a user response: status 1 saves the user, and in every case the status and info go back to
 * the caller before the screen closes. A handler shows and hides a loading overlay, and
 * loadedPageUrl is shared between the page callbacks and the bridge.
 */
package com.torbelio.android.plan.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;

import com.rentalor.http.ServerHost;
import com.rentalor.util.LogUtils;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.BaseCityActivity;
import com.torbelio.android.plan.parser.ResponseParser;
import com.torbelio.android.plan.bean.User;
import com.torbelio.android.plan.data.AccountSaver;
import com.torbelio.android.plan.httptask.response.UserResponse;
import com.torbelio.android.plan.manager.user.UserManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class LoginByWebActivity extends BaseCityActivity {
    private String weiboUrl = "http://login.auth.example/login.php?action=weibo&ismobile=1&client=%s&client_secret=%s";
    private String qqUrl = "http://login.auth.example/login.php?action=qq&ismobile=1&client=%s&client_secret=%s";
    private String url;
    /**
     * Set when a page finishes and cleared when one starts; it is volatile because the bridge
     * reads it as well as the page callbacks. While it is null, isLoginPage rejects any text that
     * arrives during a load.
     */
    private volatile String loadedPageUrl;
    private WebView webView;
    private ProgressBar progressBar;
    private View loadingView;
    private int loginType;
    /**
     * Message codes for the handler: 0 shows the loading overlay and 1 hides it.
     */
    private final int showMessage = 0;
    private final int hideMessage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_login);
    }

    @Override
    public final void initData() {
        // Fills the two %s slots in each address with the client values.
        weiboUrl = String.format(weiboUrl, "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET");
        qqUrl = String.format(qqUrl, "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET");
        // A missing extra defaults to 0, which selects the Weibo address; any other value, such as
        // 1, selects QQ.
        loginType = getIntent().getIntExtra("login_type", 0);
        if (loginType == 0) {
            url = weiboUrl;
        } else {
            url = qqUrl;
        }
    }

    @Override
    protected final void initTitle() {
        if (loginType == 0) {
            setTitle(R.string.txt_login_by_weibo);
        } else {
            setTitle(R.string.txt_login_by_qq);
        }
        addTitleLeftView(getBackView());
        initTitleBarStyle();
    }

    @Override
    protected final void initViews() {
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        webView = (WebView) findViewById(R.id.webView1);
        webView.getSettings().setJavaScriptEnabled(true);
        // The bridge is exposed to page scripts as local_obj, the name the script injected in
        // onPageFinished calls.
        webView.addJavascriptInterface(new WebLoginJsInterface(), "local_obj");
        webView.loadUrl(url);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progressBar.setProgress(newProgress);
                // At 100 the bar is reset through post, so the reset runs after this callback
                // rather than inside it.
                if (newProgress == 100) {
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setProgress(0);
                        }
                    });
                }
            }
        });
        webView.setWebViewClient(new LoginWebViewClient());
        loadingView = findViewById(R.id.view);
    }

    private boolean isLoginPage(String pageUrl) {
        // Returns false when either address is null, as loadedPageUrl is while a page is still
        // loading.
        if (pageUrl == null || url == null) {
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        // The page loads through the host setting, so it is compared with the URL as loaded.
        Uri login = Uri.parse(ServerHost.resolve(url));
        // Only scheme and host are compared, case-insensitively, so any path or query on the login
        // host passes; a page on the same host with a different scheme does not.
        return page.getHost() != null && page.getHost().equalsIgnoreCase(login.getHost())
                && page.getScheme() != null && page.getScheme().equalsIgnoreCase(login.getScheme());
    }

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the activity; the bridge sends overlay changes here instead of touching loadingView
     * directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case showMessage:
                    loadingView.setVisibility(View.VISIBLE);
                    break;
                case hideMessage:
                    loadingView.setVisibility(View.GONE);
                    break;
            }
        }
    };


    public final class WebLoginJsInterface {
        @JavascriptInterface
        public void showSource(String html) {
            LogUtils.debug("showSource");
            // Text from a page that is not on the login host, or text that arrives while a new
            // page is loading, only hides the overlay.
            if (!isLoginPage(loadedPageUrl)) {
                handler.sendEmptyMessage(hideMessage);
                return;
            }
            try {
                // Page text without a login response is ignored
                if (html.indexOf("status") == -1 && html.indexOf("data") == -1) {
                    handler.sendEmptyMessage(hideMessage);
                    return;
                }
                // Parse failures go to the same catch block, so malformed text leaves the screen
                // open on the current page.
                UserResponse loginResp = ResponseParser.parseUserResponse(html);
                int status = loginResp.getStatus();
                // Only status 1 saves the returned user; other statuses are still reported back to
                // the caller.
                if (status == 1) {
                    User user = loginResp.getUser();
                    new AccountSaver(LoginByWebActivity.this).saveUser(user);
                } else {
                    loginResp.setInfo(loginResp.getInfo());
                }
                Intent intent = new Intent();
                intent.putExtra("webLoginResp_status", status);
                intent.putExtra("webLoginResp_info", loginResp.getInfo());
                // RESULT_OK is returned for every parsed status, so the caller must read
                // webLoginResp_status to tell success from failure.
                setResult(Activity.RESULT_OK, intent);
                LoginByWebActivity.this.finish();
            } catch (Exception ex) {
                ex.printStackTrace();
                handler.sendEmptyMessage(hideMessage);
            }
        }
    }

    final class LoginWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link opens in this same WebView, so each finished page can still be checked
            // and read.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Clearing the address makes any bridge call that lands during this load fail
            // isLoginPage.
            loadedPageUrl = null;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            loadedPageUrl = url;
            if (!isLoginPage(url)) {
                handler.sendEmptyMessage(hideMessage);
                return;
            }
            // The overlay stays visible while the page text is read; showSource then either hides
            // it or closes the screen.
            handler.sendEmptyMessage(showMessage);
            // Passes the loaded page text to WebLoginJsInterface.showSource()
            view.loadUrl("javascript:window.local_obj.showSource(document.getElementsByTagName('html')[0].innerText);");
        }


    }
}
