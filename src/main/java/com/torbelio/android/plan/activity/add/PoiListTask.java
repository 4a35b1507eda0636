package com.torbelio.android.plan.activity.add;

import android.content.Intent;

import com.rentalor.http.task.listener.QyerJsonListener;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.bean.AddNearbyPoi;

/**
 * The answer to AddNearbyPoiActivity's append of its place to the chosen day: the place takes the
 * new event's id and joins that day of the plan, which goes back to the caller (under
 * "simple_plan") as the screen closes; a refusal shows the server's words.
 */
class PoiListTask extends QyerJsonListener<AddNearbyPoi> {

    private final AddNearbyPoiActivity activity;

    PoiListTask(AddNearbyPoiActivity activity, Class<?> clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onTaskPre() {
        activity.showLoadingDialog();
    }

    @Override
    public void onTaskResult(AddNearbyPoi result) {
        activity.dismissLoadingDialog();
        activity.poi.setId(result.getId());
        activity.poi.setPid(activity.poi.getPoiDetail().getId());
        activity.plan.getListOneDay().get(activity.selectedIndex).getEventInfoList().add(activity.poi.toEventInfo());
        QyerApplication.getOneDayManager().sendRefreshPlanPreviewBroadcast();
        activity.showAddSuccessToast();
        activity.setResult(AddNearbyPoiActivity.RESULT_OK, new Intent().putExtra("simple_plan", activity.plan));
        activity.finish();
    }

    @Override
    public void onTaskFailed(int code, String info) {
        activity.dismissLoadingDialog();
        activity.showToast(info);
    }
}
