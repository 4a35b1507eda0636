/*
 * Opens a screen that hosts a single fragment showing collected videos. startActivity checks the
 * network first and shows a toast instead of launching when there is none. The overridden hooks
 * set the toolbar title with a back button and attach the fragment, which loads its own data; the
 * base class decides the order these hooks run in.
 */
package com.torbelio.android.plan.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ToastUtil;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.UmengEvent;
import com.torbelio.android.plan.activity.aframe.QyerActionBarActivity;

/**
 * 收藏夹
 */
public class CollectionListActivity extends QyerActionBarActivity implements UmengEvent {

    private String mPlanId = "";

    private CollectionVideoFragment mVideoFragment;

    public static void startActivity(Activity activity) {
        // The check comes before the Intent is built, so with no network the activity is never
        // started.
        if (!DeviceUtil.isNetworkEnable()) {
            ToastUtil.showToast(R.string.error_no_network);
            return;
        }
        Intent intent = new Intent(activity, CollectionListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain the R.id.fragment1 container that initContentView adds the
        // fragment into.
        setContentView(R.layout.act_collection);
    }

    @Override
    protected void initTitleView() {
        getToolbar().setTitle(R.string.activity_title_collection);
        addTitleLeftBackView();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initContentView() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Adds a video fragment under the tag "video" unless one was already restored. The fragment
        // fetches its own list in onResume.
        mVideoFragment = (CollectionVideoFragment) fm.findFragmentByTag("video");
        if (mVideoFragment == null) {
            mVideoFragment = CollectionVideoFragment.instantiate();
            transaction.add(R.id.fragment1, mVideoFragment, "video");
        }
        // The commit runs even when a restored fragment was found; the transaction is then empty.
        transaction.commit();
    }

}
