package com.torbelio.android.plan.activity.main2;

import com.rentalor.http.task.listener.QyerJsonListener;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.EventInfo;
import com.torbelio.android.plan.bean.ItemObjBean;

import java.util.Iterator;

/**
 * The answer to EditOneDayActivity's delete: the selected events leave the day and the list (the
 * empty row shows when none is left) and the plan screens are told to refresh; a refusal for
 * want of rights (100) says so.
 */
class DeleteEventsCallback extends QyerJsonListener<String> {

    private final EditOneDayActivity activity;

    DeleteEventsCallback(EditOneDayActivity activity, Class<?> clazz) {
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
        Iterator<ItemObjBean> rows = activity.adapter.itemList.iterator();
        while (rows.hasNext()) {
            Object data = rows.next().getObjData();
            if (data instanceof EventInfo && ((EventInfo) data).isSelected) {
                activity.oneDay.getEventInfoList().remove(data);
                rows.remove();
            }
        }
        activity.adapter.dataCount = activity.adapter.itemList.size();
        if (activity.adapter.itemList.isEmpty()) {
            activity.adapter.setEmptyTrip(false);
            activity.adapter.hasData = false;
        }
        activity.adapter.notifyDataSetChanged();
        QyerApplication.getOneDayManager().sendRefreshPlanPreviewBroadcast();
        activity.showToast(R.string.success_delete);
    }

    @Override
    public void onTaskFailed(int code, String info) {
        activity.dismissLoadingDialog();
        activity.showToast(code == 100 ? R.string.tips_plan_permissions : R.string.error_delete);
    }
}
