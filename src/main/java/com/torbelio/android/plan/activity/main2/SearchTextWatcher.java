package com.torbelio.android.plan.activity.main2;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The partner name field of PlanTogetherSearchActivity: as in the program's partner search
 * (SearchAllInActivity, ADD_TOGETHER), typing searches nothing; the name is sent by the save
 * button, Enter or Search.
 */
class SearchTextWatcher implements TextWatcher {

    private final PlanTogetherSearchActivity activity;

    SearchTextWatcher(PlanTogetherSearchActivity activity) {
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
    }
}
