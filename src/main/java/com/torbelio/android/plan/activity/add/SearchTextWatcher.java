package com.torbelio.android.plan.activity.add;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * The search field of AddSearchFragmentActivity: the clear button shows with text; the words are
 * searched as they are typed; emptied, the history shows again.
 */
class SearchTextWatcher implements TextWatcher {

    private final AddSearchFragmentActivity activity;

    SearchTextWatcher(AddSearchFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String keyword = s.toString().trim();
        activity.clearView.setVisibility(keyword.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        if (keyword.isEmpty()) {
            activity.showContent();
        } else {
            AddSearchFragmentActivity.searchKeyword(activity, keyword);
        }
    }
}
