package com.torbelio.android.plan.activity.create;

import com.rentalor.view.Listview.XListView;

/** The plan library search list's next page, scrolled to or tapped. */
class LibraryLoadMoreListener implements XListView.IXListViewListener {

    private final CreateSearchLibraryFragment fragment;

    LibraryLoadMoreListener(CreateSearchLibraryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(boolean isAutoRefresh) {
    }

    @Override
    public boolean onAutoLoadMore() {
        return fragment.loadMore(false);
    }

    @Override
    public boolean onManualLoadMore() {
        return fragment.loadMore(true);
    }
}
