package com.torbelio.android.plan.manager.plan;

import com.torbelio.android.plan.QyerApplication;

/**
 * Tells the screens that show a plan that it changed (the plan detail and the plan list reload).
 */
public final class PlanManager {

    private PlanManager() {
    }

    public static void notifyPlanChanged() {
        QyerApplication.getOneDayManager().sendRefreshPlanPreviewBroadcast();
        QyerApplication.getOneDayManager().sendRefreshPlanListBroadcast();
    }
}
