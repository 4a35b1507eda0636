/*
 * Repeats a search from a history entry. The keyword is stored on the activity and written into
 * the field, the keyboard is hidden and library results are shown for it.
 */
package com.torbelio.android.plan.activity.main;

import com.torbelio.android.plan.activity.create.CountryCityListFragment;
import com.torbelio.android.plan.bean.SearchHistoryItem;

/** A keyword tapped in the plan library search history is searched again. */
class SearchLibraryItemListener implements CountryCityListFragment.OnHistoryItemClickListener {

    private final SearchPlanActivity activity;

    SearchLibraryItemListener(SearchPlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHistoryItemClick(SearchHistoryItem item) {
        String keyWord = item.getLibraryKeyWord();
        activity.keyWord = keyWord;
        activity.searchEditText.setText(keyWord);
        // setSelection needs the text set first; the keyword's length puts the cursor after its
        // last character.
        activity.searchEditText.setSelection(keyWord.length());
        activity.hideKeyboard();
        activity.showLibraryFragment(keyWord);
    }
}
