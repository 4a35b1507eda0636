package com.torbelio.android.plan.activity.main;

import android.view.View;

/**
 * A tap on MenuDrawerFragment's user header opens the user's page, or the login when no one is
 * logged in, as the main screen's own drawer header does.
 */
final class MenuHeaderClickListener implements View.OnClickListener {

    private final MenuDrawerFragment fragment;

    MenuHeaderClickListener(MenuDrawerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((MainActivity) fragment.getActivity()).toUserDetailActivity();
    }
}
