package com.rentalor.adapter;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

/**
 * ExFragmentFixedPagerAdapter whose page list can be emptied again with reset().
 */
public class ExFragmentPagerAdapter extends ExFragmentFixedPagerAdapter {

    public ExFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Drops all pages and titles.
     */
    public void reset() {
        setFragments(null);
        setListTitle(new ArrayList<String>());
        notifyDataSetChanged();
    }
}
