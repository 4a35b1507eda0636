/*
 * Hosts a full-screen WebView for map pages. initData takes a URL from the intent. initContentView
 * enables JavaScript, storage and geolocation, loads that URL or the first preset, and attaches
 * the app's chrome and page clients. The options menu switches between seven preset URLs, and the
 * lifecycle methods pause, resume and destroy the WebView along with the activity.
 */
package com.torbelio.android.plan.activity.map.web;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebSettings;

import com.rentalor.util.TextUtil;
import com.rentalor.view.ExWebView;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.base.BaseActivity;

public class MapWebActivity extends BaseActivity {

    private ExWebView webView;

    private String               url = "";

    /**
     * Menu items map1 to map7 load indexes 0 to 6, so any new menu entry needs a matching entry
     * here.
     */
    private String[] presetUrls = new String[]{
            "http://m.travelplanner.example/plan/V2AJYlFiBzVTbFI7Cmg/poi/146776780/map",
            "http://m.travelplanner.example/plan/V2AJYlFiBzVTbFI7Cmg/hotel/146777161/map",
            "http://m.travelplanner.example/plan/map/V2AJYlFiBzVTbFI7Cmg",
            "http://ditu.google.cn",
            "http://map.baidu.com",
            "http://ditu.amap.com/",
            "http://map.qq.com"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Destroys any WebView still held, then builds a new one that becomes the entire content
        // view.
        if (webView != null) {
            webView.destroy();
        }
        webView = new ExWebView(this);
        setContentView(webView);
    }

    @Override
    protected void initData() {
        url = getIntent().getStringExtra("url");
    }

    @Override
    protected void initTitleView() {
        setSupportActionBar(getToolbar());
        addTitleLeftBackView();
    }

    @Override
    protected void initContentView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Lets page scripts open new windows without a user gesture.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowContentAccess(true);// 是否可访问Content Provide的资源
        webSettings.setAllowFileAccess(true);// 是否可访问本地文件
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSaveFormData(true);
        // Wide viewport together with overview mode lays the page out at its own width and zooms
        // out to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setGeolocationEnabled(true);
        // Geolocation data is kept in the app-private "database" directory, which getDir creates
        // if it is missing.
        webSettings.setGeolocationDatabasePath(getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath());
        // An empty url extra opens the first preset instead.
        if (TextUtil.isEmpty(url)) {
            webView.loadUrl(presetUrls[0]);
        } else {
            webView.loadUrl(url);
        }
        webView.setWebChromeClient(new MapWebChromeClient(this));
        webView.setWebViewClient(new MapWebViewClient(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activity_webmap, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.map1:
                webView.loadUrl(presetUrls[0]);
                break;
            case R.id.map2:
                webView.loadUrl(presetUrls[1]);
                break;
            case R.id.map3:
                webView.loadUrl(presetUrls[2]);
                break;
            case R.id.map4:
                webView.loadUrl(presetUrls[3]);
                break;
            case R.id.map5:
                webView.loadUrl(presetUrls[4]);
                break;
            case R.id.map6:
                webView.loadUrl(presetUrls[5]);
                break;
            case R.id.map7:
                webView.loadUrl(presetUrls[6]);
                break;
            default:
                break;
        }
        // Every item, handled or not, is still passed on to the base class.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        // The null check covers calls made after onDestroy has released the view. onPause stops
        // the WebView's processing while the screen is hidden, and onResume restarts it.
        if (webView != null) {
            webView.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (webView != null) {
            webView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Clearing the field after destroy keeps later lifecycle calls from touching the
            // released WebView.
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

}
