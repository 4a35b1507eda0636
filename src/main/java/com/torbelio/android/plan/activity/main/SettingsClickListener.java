/*
 * Dispatches clicks on the settings rows, by view id, to the fragment or to other screens. Cache
 * clearing and the update check go through static helpers on MenuDrawerSettingFragment that take
 * the fragment. The push row only toggles the switch and saves nothing itself.
 */
package com.torbelio.android.plan.activity.main;

import android.view.View;

import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.more.HelpActivity;
import com.torbelio.android.plan.dialog.BaseDialog;
import com.torbelio.android.plan.dialog.ShareDialog;
import com.torbelio.android.plan.share.ShareBean;
import com.torbelio.android.plan.util.DialogUtil;

/**
 * The settings rows: clear the cache, the push switch, help, share the app, check for an update;
 * the version line (debug builds) opens the location test screen.
 */
class SettingsClickListener implements View.OnClickListener {

    private final MenuDrawerSettingFragment fragment;

    SettingsClickListener(MenuDrawerSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlCache:
                MenuDrawerSettingFragment.clearCache(fragment);
                break;
            case R.id.rlPushNotify:
                fragment.switchPush.toggle();
                break;
            case R.id.rlHelp:
                HelpActivity.startActivity(fragment.getActivity());
                break;
            case R.id.rlShare:
                // The shared content carries only the app name as its title; the dialog's button
                // just dismisses it.
                ShareBean shareBean = new ShareBean();
                shareBean.setTitle(fragment.getString(R.string.share_app_name));
                DialogUtil.getShareDialog(fragment.getActivity(), ShareDialog.ShareFromTagEnum.SHARE_FROM_APP, shareBean, new BaseDialog.OnClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
                break;
            case R.id.rlUpdate:
                MenuDrawerSettingFragment.checkNewVersion(fragment);
                break;
            case R.id.tvVersion:
                TestLatLngActivity.startTestLatLngActivity(fragment.getActivity());
                break;
            // Any id not listed here falls to default and the click is ignored.
            default:
                break;
        }
    }
}
