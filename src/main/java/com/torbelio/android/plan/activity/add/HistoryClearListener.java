/*
 * Empties the cached history of the activity's current search type by storing an empty list under
 * that type's key, then returns the activity to its plain content.
 */
package com.torbelio.android.plan.activity.add;

import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.activity.create.CountryCityListFragment;
import com.torbelio.android.plan.bean.SearchHistoryItem;

import java.util.ArrayList;

/** Clears AddSearchFragmentActivity's history of its search type; the field waits for words then. */
class HistoryClearListener implements CountryCityListFragment.OnHistoryClearListener {

    private final AddSearchFragmentActivity activity;

    HistoryClearListener(AddSearchFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHistoryClear() {
        String key;
        // POI and hotel searches have their own keys; every other search type uses the city
        // history key.
        switch (activity.searchType) {
            case ADD_POI:
                key = "key_history_add_poi";
                break;
            case ADD_HOTEL:
                key = "key_history_add_hotel";
                break;
            default:
                key = "key_history_add_city";
                break;
        }
        // An empty list is stored rather than the key being removed.
        QyerApplication.getCacheStore().putCache(key, new ArrayList<SearchHistoryItem>());
        activity.showContent();
    }
}
