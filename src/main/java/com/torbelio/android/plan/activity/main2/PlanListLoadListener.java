/*
 * Forwards the day list's pull and scroll gestures to the activity's paging methods.
 */
package com.torbelio.android.plan.activity.main2;

import com.rentalor.view.Listview.XListView;

/** PlanDetailOtherActivity's day list: a refresh loads the first page, load-more the next one. */
class PlanListLoadListener implements XListView.IXListViewListener {

    private final PlanDetailOtherActivity activity;

    PlanListLoadListener(PlanDetailOtherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(boolean isAutoRefresh) {
        // The auto-refresh flag is ignored, so both kinds of refresh restart at the first page.
        activity.loadFirstPage();
    }

    @Override
    public boolean onAutoLoadMore() {
        // The flag tells loadNextPage whether the user asked for it, and its answer goes back to
        // the list.
        return activity.loadNextPage(false);
    }

    @Override
    public boolean onManualLoadMore() {
        return activity.loadNextPage(true);
    }
}
