/*
 * Shows a web page full-screen, with the url and title taken from the launching intent, behind a
 * floating toolbar. The toolbar starts transparent and fills in with a fixed green as the page
 * scrolls. Callers start it through startVideoDetailActivity, which skips launching when the url
 * is empty. On API 21 and later, content is laid out under a transparent status bar and the
 * toolbar is pushed down by the status bar's height.
 */
package com.torbelio.android.plan.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;

import com.rentalor.util.TextUtil;
import com.rentalor.view.ExWebView;
import com.torbelio.android.plan.activity.aframe.QyerWebShareActivity;

public class VideoDetailActivity extends QyerWebShareActivity implements ExWebView.OnScrollListener {

    String mUrl;
    String mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From API 21 the status bar is transparent, so content is drawn under it.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        setContentWebViewWithFloatToolbar(null);
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            // The layout is full-screen, so without this top padding the toolbar's title and back
            // button would sit under the status bar.
            getToolbar().setPadding(0, getStatusBarHeight(), 0, 0);
        }
    }

    @Override
    protected void initData() {
        mUrl = TextUtil.filterNull(getIntent().getStringExtra("url"));
        mTitle = TextUtil.filterNull(getIntent().getStringExtra("title"));
    }

    @Override
    protected void initTitleView() {
        setTitle(mTitle);
        addTitleLeftBackView();
        // Fully transparent at first; onScroll raises the alpha as the page moves.
        getToolbar().getBackground().setAlpha(0);
    }

    @Override
    protected void initContentView() {
        getWebView().getSettings().setPluginState(WebSettings.PluginState.ON);
        // Turns on cookie handling before the page loads.
        setNeedCookie(true);
        loadUrl(mUrl);
    }

    public static void startVideoDetailActivity(Activity activity, String url, String title) {
        // A null or empty url returns without starting anything, so the screen never opens with
        // nothing to load.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(activity, VideoDetailActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    @Override
    public void onScroll(int deltaX, int deltaY, int oldX, int oldY) {
        // Maps deltaY onto 0..255 over the first 1200 pixels; e.g. deltaY 600 gives 600/1200*255 =
        // 127.5, truncated to 127, and 2400 gives 510, which the clamps below cut to 255.
        int alpha = (int) (((float) deltaY) / 1200 * 255);
        alpha = alpha < 0 ? 0 : alpha;
        alpha = alpha > 255 ? 255 : alpha;
        getToolbar().setBackgroundColor(Color.argb(alpha, 65, 192, 116));
    }
}
