/*
 * Handles the confirm tap on the image-captcha dialog. It reads the typed captcha from the
 * activity's captchaInput and, if that is not empty, sends a verify-code request for the
 * activity's phone number and country code, passing the reply to CaptchaSendCodeCallback.
 */
package com.torbelio.android.plan.activity.user;

import android.view.View;

import com.rentalor.util.StringUtils;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.httptask.request.AccountRequests;

// 确定
final class CaptchaConfirmClickListener implements View.OnClickListener {
    final RegisterSecrityCodeActivity activity;

    CaptchaConfirmClickListener(RegisterSecrityCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick (View v) {
        String code = activity.captchaInput.getText().toString();
        // An empty captcha only shows a toast, and no request is sent.
        if (StringUtils.isEmpty(code)) {
            activity.showToast(R.string.txt_please_input_security_code);
        } else {
            long checkTime = System.currentTimeMillis();
            activity.executeHttpTask(2, AccountRequests.sendVerifyCode(activity.phoneNumber, activity.countryCode, code, checkTime),
                    new CaptchaSendCodeCallback(activity, Object.class));
        }
    }
}
