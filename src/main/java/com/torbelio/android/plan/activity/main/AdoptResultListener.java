/*
 * Handles the reply to adopting the optimised order for the activity's oneDay. On success the day
 * takes the response's getAfPoiList, refresh broadcasts go out, and the screen closes with
 * RESULT_OK. On failure the dialog is hidden and a message is shown.
 */
package com.torbelio.android.plan.activity.main;

import android.app.Activity;

import com.rentalor.http.task.listener.QyerJsonListener;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.EventInfo;
import com.torbelio.android.plan.util.ResLoader;

import java.util.ArrayList;

/**
 * The reply to adopting the optimised order: the day takes the new order, the plan screens
 * refresh and the result screen closes with RESULT_OK.
 */
final class AdoptResultListener extends QyerJsonListener<String> {

    private final PlanShakeOptResultActivity activity;

    AdoptResultListener(PlanShakeOptResultActivity activity, Class<?> clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onTaskPre() {
        activity.showLoadingDialog();
    }

    @Override
    public void onTaskResult(String result) {
        activity.dismissLoadingDialog();
        activity.showToast(R.string.success_opt);
        // getAfPoiList must return an ArrayList or this cast throws. The day's list is replaced,
        // not merged.
        activity.oneDay.setEventInfoList((ArrayList<EventInfo>) activity.response.getAfPoiList());
        QyerApplication.getOneDayManager().sendRefreshOneDayBroadcast();
        QyerApplication.getOneDayManager().sendRefreshPlanPreviewBroadcast();
        QyerApplication.getOneDayManager().sendRefreshOptPlanSuccess(activity.oneDay);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onTaskFailed(int errorCode, String errorMsg) {
        activity.dismissLoadingDialog();
        // Error code 100 shows the server's message alone; any other code puts the message after
        // the generic failure text.
        activity.showToast(errorCode == 100 ? errorMsg : ResLoader.getStringById(R.string.error_opt) + " " + errorMsg);
    }
}
