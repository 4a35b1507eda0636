package com.torbelio.android.plan.activity.user;

import android.view.View;

final class RegisterSecrityCodeActivity$7 implements View.OnClickListener {
    final RegisterSecrityCodeActivity activity;

    RegisterSecrityCodeActivity$7(RegisterSecrityCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick (View v) {
        // Fetches a fresh captcha image into the open dialog.
        activity.requestImageCode();
    }
}
