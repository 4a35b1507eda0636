package com.torbelio.android.plan.activity.main2;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.AbsListView;

/**
 * PlanDetailOtherActivity's toolbar floats over the plan's head: it stays clear while the head
 * shows and takes the title colour once the head has scrolled away.
 */
class PlanListScrollListener implements AbsListView.OnScrollListener {

    private final PlanDetailOtherActivity activity;

    PlanListScrollListener(PlanDetailOtherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        boolean headShown = activity.headView.isShown();
        activity.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(headShown ? Color.TRANSPARENT : activity.titleBgColor));
    }
}
