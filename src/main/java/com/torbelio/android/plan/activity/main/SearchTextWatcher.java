/*
 * Reacts to each edit of the search field while the text changes; the before and after hooks do
 * nothing.
 */
package com.torbelio.android.plan.activity.main;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/** The plan library search field: the clear button shows with text; emptied, the history shows again. */
class SearchTextWatcher implements TextWatcher {

    private final SearchPlanActivity activity;

    SearchTextWatcher(SearchPlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // INVISIBLE keeps the button's space in the layout, so the field does not shift as text
        // comes and goes.
        activity.clearButton.setVisibility(s.length() == 0 ? View.INVISIBLE : View.VISIBLE);
        // An emptied field resets the stored keyword and returns to the library content.
        if (s.length() == 0) {
            activity.keyWord = "";
            activity.showLibraryContent();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
