/*
 * Stand-in for the EaseUI kit's com.hyphenate.easeui.ui.EaseBaseActivity (the served ease-im-kit
 * 3.9.2 moved it): a plain androidx FragmentActivity with the members the meet chat screens
 * call; coming to the front resets the stand-in notifier's new-message count.
 */
package com.hyphenate.easeui.ui;

import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.hyphenate.easeui.controller.EaseUI;

public class EaseBaseActivity extends FragmentActivity {

    @Override
    protected void onResume() {
        super.onResume();
        // A chat screen in front clears the count of new messages, as the kit clears its notification.
        EaseUI.getInstance().getNotifier().reset();
    }

    /** The title bar's back button. */
    public void back(View view) {
        finish();
    }

    public void setStatusBarColorResource(int colorResId) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, colorResId));
    }
}
