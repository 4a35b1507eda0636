package com.torbelio.android.plan.activity.main2;

import android.view.View;

import com.rentalor.adapter.OnItemViewClickTListener;
import com.torbelio.android.plan.bean.ItemObjBean;
import com.torbelio.android.plan.httptask.httputils.PlanHttpUtil;

/** A row of someone else's plan, tapped: the plan's map opens (as the map menu does). */
class PreviewAdapterListener implements OnItemViewClickTListener<ItemObjBean> {

    private final PlanDetailOtherActivity activity;

    PreviewAdapterListener(PlanDetailOtherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemViewClick(int position, View view, ItemObjBean item) {
        activity.executeHttpTask(20, PlanHttpUtil.getOtherPlanDetail4Map(activity.simplePlan.getId()));
    }
}
