/*
 * Forwards a tap to the activity's requestImageCode, which fetches a new image captcha or, when
 * none comes back, sends the verify code directly.
 */
package com.torbelio.android.plan.activity.user;

import android.view.View;

final class CaptchaRefreshClickListener implements View.OnClickListener {
    final RegisterSecrityCodeActivity activity;

    CaptchaRefreshClickListener(RegisterSecrityCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick (View v) {
        activity.requestImageCode();
    }
}
