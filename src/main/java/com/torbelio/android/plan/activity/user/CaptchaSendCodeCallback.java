/*
 * Handles the server reply to a verify-code request for RegisterSecrityCodeActivity by working
 * through its package-private fields. On success it closes any open captcha dialog and restarts
 * the resend countdown. A failure with error number 20320 asks for a fresh image captcha, and any
 * other failure only closes the dialog.
 */
package com.torbelio.android.plan.activity.user;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.rentalor.http.task.callback.HttpTaskCallback;
import com.rentalor.util.ToastUtil;
import com.torbelio.android.plan.R;

final class CaptchaSendCodeCallback extends HttpTaskCallback<Object> {
    final RegisterSecrityCodeActivity activity;

    CaptchaSendCodeCallback(RegisterSecrityCodeActivity activity, Class formatClass) {
        super(formatClass);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object content) {
        ToastUtil.showToast(R.string.success_send_message);
        // The keyboard is hidden through the window token of the dialog's focused view before the
        // dialog is dismissed. The null and isShowing checks skip this step when no dialog is up.
        if (activity.imageCodeDialog != null && activity.imageCodeDialog.isShowing()) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.imageCodeDialog.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            activity.imageCodeDialog.dismiss();
        }
        activity.countDownTimer.start();
        // The resend link stays unclickable until the countdown's onFinish makes it clickable
        // again.
        activity.tvSendAgain.setClickable(false);
    }

    @Override
    public void onFailure(int errorNo, String errorMsg) {
        ToastUtil.showToast(errorMsg);
        // The dialog is left open here, because requestImageCode reloads its picture and clears
        // its input while it is showing.
        if (errorNo == 20320) {
            activity.requestImageCode();
        } else {
            if (activity.imageCodeDialog != null && activity.imageCodeDialog.isShowing()) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(activity.imageCodeDialog.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                activity.imageCodeDialog.dismiss();
            }
        }
    }
}
