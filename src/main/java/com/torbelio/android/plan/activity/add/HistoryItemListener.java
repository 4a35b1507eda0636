/*
 * Puts a tapped history entry's name into the search field, with the cursor after it, and hides
 * the keyboard.
 */
package com.torbelio.android.plan.activity.add;

import com.torbelio.android.plan.activity.create.CountryCityListFragment;
import com.torbelio.android.plan.bean.SearchHistoryItem;

/** An entry tapped in AddSearchFragmentActivity's history is searched again by its name. */
class HistoryItemListener implements CountryCityListFragment.OnHistoryItemClickListener {

    private final AddSearchFragmentActivity activity;

    HistoryItemListener(AddSearchFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHistoryItemClick(SearchHistoryItem item) {
        // An entry holds one kind of item: city is checked first, then POI, and hotel is assumed
        // when both are null.
        String name = item.getAddCity() != null ? item.getAddCity().getName()
                : item.getAddPoi() != null ? item.getAddPoi().getName() : item.getAddHotel().getName();
        activity.searchEditText.setText(name);
        activity.searchEditText.setSelection(name.length());
        activity.hideKeyboard();
    }
}
