package com.torbelio.android.plan.view;

/**
 * Taps on the three title cells of a {@link ThreeTitleBarView}.
 */
public interface TitleClickListener {
    void onTitleOneClick();

    void onTitleTwoClick();

    void onTitleThreeClick();
}
