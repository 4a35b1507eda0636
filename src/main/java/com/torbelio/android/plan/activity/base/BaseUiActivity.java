package com.torbelio.android.plan.activity.base;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the older screens that draw their own bars: once the screen is created it runs
 * initData, initTitleView and initContentView; hideTitleBar takes the window's title bar away.
 */
public abstract class BaseUiActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initTitleView();
        initContentView();
    }

    protected abstract void initData();

    protected abstract void initTitleView();

    protected abstract void initContentView();

    protected void hideTitleBar() {
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.hide();
        }
    }
}
