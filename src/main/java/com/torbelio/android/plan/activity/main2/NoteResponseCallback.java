package com.torbelio.android.plan.activity.main2;

import android.text.TextUtils;

import com.rentalor.http.task.listener.QyerJsonListener;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.event.ObjEvent;
import com.torbelio.android.plan.httptask.response.NoteResponse;

import org.greenrobot.eventbus.EventBus;

/**
 * The answer to PlanTogetherSearchActivity's partner add, as the program's partner search
 * (SearchAllInActivity) takes it: added, the partner lists hear of it (ObjEvent 18) and the screen
 * closes; refused, the server's message shows.
 */
class NoteResponseCallback extends QyerJsonListener<NoteResponse> {

    private final PlanTogetherSearchActivity activity;

    NoteResponseCallback(PlanTogetherSearchActivity activity, Class<?> clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onTaskPre() {
        activity.showLoadingDialog();
    }

    @Override
    public void onTaskResult(NoteResponse data) {
        activity.dismissLoadingDialog();
        activity.showToast(R.string.txt_add_status_success);
        EventBus.getDefault().post(new ObjEvent(18));
        activity.finish();
    }

    @Override
    public void onTaskFailed(int httpcode, String info) {
        activity.dismissLoadingDialog();
        activity.showToast(TextUtils.isEmpty(info) ? activity.getString(R.string.txt_add_status_failed) : info);
    }
}
