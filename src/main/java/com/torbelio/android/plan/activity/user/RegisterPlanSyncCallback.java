/*
 * Callback for the plan-sync request sent from RegisterSecrityCodeActivity. It shows the
 * activity's loading view before the request goes out. On either outcome it reports the result to
 * the user manager, hides the loading dialog and closes the activity with a result code the caller
 * can read.
 */
package com.torbelio.android.plan.activity.user;

import android.app.Activity;

import com.rentalor.http.task.callback.HttpTaskCallback;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.manager.user.UserManager;

/**
 * Plan-sync callback run after a successful register. On success it shows the login toast and
 * finishes with RESULT_OK.
 */
final class RegisterPlanSyncCallback extends HttpTaskCallback<Object> {
    final RegisterSecrityCodeActivity activity;

    RegisterPlanSyncCallback(RegisterSecrityCodeActivity activity, Class formatClass) {
        super(formatClass);
        this.activity = activity;
    }

    @Override
    public void onPreExecute() {
        activity.showLoading();
    }

    @Override
    public void onSuccess(Object response) {
        // Empties the saved create-plan ids once the server has accepted the sync.
        QyerApplication.getCommonPrefs().saveCreatePlanIds("");
        activity.showToast(R.string.toast_login_ok);
        // The returned manager is not used; onPlanSyncSuccess is called statically on UserManager.
        QyerApplication.getUserManager();
        UserManager.onPlanSyncSuccess();
        activity.dismissLoadingDialog();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    /**
     * On sync failure it finishes with RESULT_CANCELED.
     */
    @Override
    public void onFailure(int errorNo, String errorMsg) {
        activity.showToast(R.string.error_sync_plan);
        QyerApplication.getUserManager().onPlanSyncFailed();
        activity.dismissLoadingDialog();
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
