package com.torbelio.android.plan.activity.main;

import com.rentalor.view.Listview.XListView;

/**
 * The plan library page's pull listener: a pull reloads from page 1 (request code 3), loading more
 * asks for the next page (request code 4). Without network the list stops its header or footer.
 */
final class PlanListPullListener implements XListView.IXListViewListener {

    private final PlanOtherListFragment fragment;

    PlanListPullListener(PlanOtherListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(boolean isAutoRefresh) {
        fragment.currentPage = 1;
        if (!fragment.requestPage(true, 1, 3)) {
            fragment.xListView.stopRefresh();
        }
    }

    @Override
    public boolean onAutoLoadMore() {
        return loadMore();
    }

    @Override
    public boolean onManualLoadMore() {
        return loadMore();
    }

    private boolean loadMore() {
        boolean started = fragment.requestPage(true, fragment.currentPage, 4);
        if (!started) {
            fragment.xListView.stopLoadMore();
        }
        return started;
    }
}
