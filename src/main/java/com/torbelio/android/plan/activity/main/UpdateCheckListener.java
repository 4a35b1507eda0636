package com.torbelio.android.plan.activity.main;

import com.rentalor.util.ToastUtil;
import com.torbelio.android.plan.R;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.umeng.update.UpdateStatus;

/** The update check's answer: a new version is found, or the app is the latest one. */
class UpdateCheckListener implements UmengUpdateListener {

    private final MenuDrawerSettingFragment fragment;

    UpdateCheckListener(MenuDrawerSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
        if (fragment.isAdded()) {
            ToastUtil.showToast(updateStatus == UpdateStatus.Yes ? R.string.dialog_title_new_version : R.string.tips_no_new_version);
        }
    }
}
