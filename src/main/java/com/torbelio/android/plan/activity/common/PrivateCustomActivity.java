/*
 * Activity on top of BaseUiActivity that keeps a bottom bar of browser-style buttons and hides the
 * title bar. Its fields are filled by the matching ViewBinder, and its three init hooks do
 * nothing.
 */
package com.torbelio.android.plan.activity.common;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.base.BaseUiActivity;

/**
 * 包含底部bar
 * 去除顶部bar
 *
 */
public class PrivateCustomActivity extends BaseUiActivity {

    /**
     * These fields are package-private because the ViewBinder in the same package assigns them
     * directly.
     */
    @Bind(R.id.mBtnGoBack)
    ImageButton mBtnGoBack;
    @Bind(R.id.mBtnGoFoward)
    ImageButton mBtnGoFoward;
    @Bind(R.id.mBtnRefresh)
    ImageButton mBtnRefresh;
    @Bind(R.id.mBtnOpenWithSystemBrowser)
    ImageButton mBtnOpenWithSystemBrowser;
    @Bind(R.id.mLlBottomBar)
    LinearLayout mLlBottomBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Runs after super.onCreate, so it acts on whatever the base class set up there.
        hideTitleBar();
    }

    @Override
    protected void initTitleView() {
    }

    @Override
    protected void initContentView() {

    }

    @Override
    protected void initData() {

    }
}
