package com.rentalor.adapter;

import androidx.fragment.app.FragmentManager;

/**
 * Pager adapter over a list of fragments given with setFragments; init() starts it empty.
 */
public class FragmentListPagerAdapter extends ExFragmentPagerAdapter {

    public FragmentListPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Starts with no pages and no titles.
     */
    public void init() {
        reset();
    }
}
