package com.rentalor.zsns.activity;

import android.app.Activity;
import android.widget.LinearLayout;

import com.rentalor.view.TitleBarView;

/**
 * Base of the Weibo/Qzone authorisation and share screens: a title bar over the content. Setting
 * the content runs the hooks in this order: initData (the intent), initAccount (the saved
 * account), setupLayout (the title), addSendButton, setupListeners, initViews.
 */
public abstract class SnsBaseActivity extends Activity {

    /** 1 Sina Weibo, 2 Qzone. */
    protected int snsType;

    protected TitleBarView titleBar;

    @Override
    public void setContentView(int layoutResID) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = new TitleBarView(this);
        root.addView(titleBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                titleBar.getTitleHeight()));
        root.addView(getLayoutInflater().inflate(layoutResID, root, false),
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        super.setContentView(root);
        initData();
        initAccount();
        setupLayout();
        addSendButton();
        setupListeners();
        initViews();
    }

    public void initData() {
    }

    public void initAccount() {
    }

    protected void setupLayout() {
    }

    public void addSendButton() {
    }

    protected void setupListeners() {
    }

    public void initViews() {
    }

    public boolean isWeiboType() {
        return snsType == 1;
    }

    public boolean isQzoneType() {
        return snsType == 2;
    }

    public boolean isSinaWeibo() {
        return isWeiboType();
    }

    public boolean isQzone() {
        return isQzoneType();
    }

    protected void showTitle(int titleResId) {
        titleBar.setTitle(titleResId);
    }

    protected void setTitleText(int titleResId) {
        showTitle(titleResId);
    }
}
