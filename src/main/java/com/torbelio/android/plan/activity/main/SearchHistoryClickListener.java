/*
 * Clears the saved plan library keywords by storing an empty list under the history cache key,
 * then shows the library content again. Any code that reads the history must use the same key.
 */
package com.torbelio.android.plan.activity.main;

import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.activity.create.CountryCityListFragment;
import com.torbelio.android.plan.bean.SearchHistoryItem;

import java.util.ArrayList;

/** Clears the plan library search history; the search field waits for a keyword then. */
class SearchHistoryClickListener implements CountryCityListFragment.OnHistoryClearListener {

    private final SearchPlanActivity activity;

    SearchHistoryClickListener(SearchPlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHistoryClear() {
        QyerApplication.getCacheStore().putCache("key_history_libraby", new ArrayList<SearchHistoryItem>());
        activity.showLibraryContent();
    }
}
