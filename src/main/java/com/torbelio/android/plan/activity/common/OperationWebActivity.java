/*
 * Shows an operations web page through the web base activity, with its own share menu.
 * initTitleView clears the base share list and refills it from getDefaultItems, which keeps three
 * base items and appends a refresh item. onShareItemClick reloads the page when refresh is chosen.
 * The static starter launches only when a URL is given.
 */
package com.torbelio.android.plan.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.joy.share.ShareItem;
import com.torbelio.android.hotel.activity.base.QaWebX5Activity;
import com.torbelio.android.plan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 运营网页，分享菜单中带刷新项
 *
 */
public class OperationWebActivity extends QaWebX5Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        getUIDelegate().getJoyShare().clear();
        getUIDelegate().getJoyShare().addAll(getDefaultItems());
    }

    /**
     * 分享菜单项：基类分享项中的第5、6、7项，以及web刷新
     */
    public List<ShareItem> getDefaultItems() {
        ArrayList<ShareItem> items = new ArrayList<>();
        // Needs at least eight base share items. The chosen items take indices 0 to 2 of the new
        // list, so refresh sits at index 3.
        items.add(super.getShareItems().get(5));
        items.add(super.getShareItems().get(6));
        items.add(super.getShareItems().get(7));
        items.add(new ShareItem(R.drawable.ic_shareitem_refresh, R.string.refresh));
        return items;
    }

    /**
     * 处理点击web页面刷新的逻辑
     */
    @Override
    public boolean onShareItemClick(int index, View view, ShareItem shareItem) {
        // The base handler runs for every index and its result is returned unchanged; index 3, the
        // appended refresh item, also reloads the page.
        boolean _boolean = super.onShareItemClick(index, view, shareItem);
        switch (index) {
            case 3: //刷新
                getPresenter().reload();
                break;
        }
        return _boolean;
    }

    /***
     *
     * @param context
     * @param JumpUrl 跳转链接
     * @param title 分享标题
     * @param content 分享内容
     * @param pic 图片
     * @param weibopic 微博图片
     */
    public static void startActivity(Activity context, String JumpUrl, String title, String content, String pic, String weibopic) {
        if (!TextUtils.isEmpty(JumpUrl)) {
            Intent intent = new Intent(context, OperationWebActivity.class);
            intent.putExtra("KEY_URL", JumpUrl);
            intent.putExtra("title", title);
            intent.putExtra("content", content);
            intent.putExtra("picpath", pic);
            intent.putExtra("weiboPicpath", weibopic);
            // SINGLE_TOP lets an instance already on top of the task receive this intent instead
            // of stacking a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
        }
    }

}
