package com.torbelio.android.plan.activity.main2;

import android.app.Activity;
import android.text.TextUtils;

import com.rentalor.http.task.listener.QyerJsonListener;
import com.torbelio.android.plan.R;

/** The events are deleted: the screen closes with RESULT_OK; else the server's message, or the code's. */
class DeleteEventsCallback extends QyerJsonListener<String> {

    private final EditOneDayActivity activity;

    DeleteEventsCallback(EditOneDayActivity activity, Class<?> clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onTaskResult(String data) {
        activity.showToast(R.string.success_delete);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onTaskFailed(int httpcode, String info) {
        if (TextUtils.isEmpty(info)) {
            activity.showToast(R.string.error_delete);
        } else {
            activity.showToast(info);
        }
    }
}
