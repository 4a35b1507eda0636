/*
 * Each time the switch turns on or off, records an analytics event and stores the new state as the
 * accept-push preference.
 */
package com.torbelio.android.plan.activity.main;

import com.rentalor.view.switchbutton.Switch;
import com.torbelio.android.plan.QyerApplication;

/** The push switch of the settings: its state is the accept-push setting. */
class PushSwitchListener implements Switch.OnCheckListener {

    private final MenuDrawerSettingFragment fragment;

    PushSwitchListener(MenuDrawerSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheck(boolean isChecked) {
        // The event is sent before saving, for both on and off.
        com.umeng.analytics.MobclickAgent.onEvent(fragment.getActivity(), "Setting_push");
        QyerApplication.getCommonPrefs().saveAcceptPush(isChecked);
    }
}
