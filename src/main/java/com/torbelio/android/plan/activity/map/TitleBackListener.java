package com.torbelio.android.plan.activity.map;

import android.view.View;

/** The map screen's back button: it leaves with its result as the back key does. */
class TitleBackListener implements View.OnClickListener {

    private final QyerMapActivity activity;

    TitleBackListener(QyerMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.returnResult();
    }
}
