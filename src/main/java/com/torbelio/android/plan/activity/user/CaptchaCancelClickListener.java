/*
 * Cancel button of the captcha dialog: it reaches the activity's imageCodeDialog field directly,
 * so that dialog must exist before a tap.
 */
package com.torbelio.android.plan.activity.user;

import android.view.View;

// 取消
final class CaptchaCancelClickListener implements View.OnClickListener {
    final RegisterSecrityCodeActivity activity;

    CaptchaCancelClickListener(RegisterSecrityCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Closes the captcha dialog without sending anything.
        activity.imageCodeDialog.dismiss();
    }
}
