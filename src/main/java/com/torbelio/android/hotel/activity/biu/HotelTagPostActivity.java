/*
 * Shows one tag group full screen under a transparent, light-mode status bar. Callers start it
 * with startActivity, which puts a non-empty tag id into the intent under "id". initData then
 * reads that id. It either reuses a fragment already registered under the tag
 * "hotelTagGroupFragment" or creates one for the id and adds it to the container.
 */
package com.torbelio.android.hotel.activity.biu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.joy.ui.activity.BaseUiActivity;
import com.joy.utils.StatusBarUtil;
import com.torbelio.android.hotel.R;

public class HotelTagPostActivity extends BaseUiActivity {


    private String mTagId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qh_act_framelayout);
        // Runs after setContentView so the layout exists before the system UI flags are applied to
        // it.
        transparentStatusBar();
    }

    private void transparentStatusBar() {
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        // Lets content draw behind the status bar while keeping the layout insets stable when bar
        // visibility changes.
        getContentParent().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    protected void initData() {
        super.initData();
        mTagId = getIntent().getStringExtra("id");
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        HotelTagGroupFragment mHotelTagGroupFragment;

        // The fragment manager restores fragments after a configuration change, so looking one up
        // by tag first avoids stacking a second copy on top.
        if (getSupportFragmentManager().findFragmentByTag("hotelTagGroupFragment") != null) {
            mHotelTagGroupFragment = (HotelTagGroupFragment) getSupportFragmentManager().findFragmentByTag("hotelTagGroupFragment");
        } else {
            mHotelTagGroupFragment = HotelTagGroupFragment.newInstance(mTagId, false);
            ft.add(R.id.container, mHotelTagGroupFragment, "hotelTagGroupFragment");
        }
        ft.commit();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    public static void startActivity(Activity activity, String tagId) {
        // A null or empty id starts nothing, so this entry point never launches the screen without
        // an id.
        if (TextUtils.isEmpty(tagId)) {
            return;
        }
        Intent mIntent = new Intent();
        mIntent.setClass(activity, HotelTagPostActivity.class);
        mIntent.putExtra("id", tagId);
        activity.startActivity(mIntent);
    }

}
