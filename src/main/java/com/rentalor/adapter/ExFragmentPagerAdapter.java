package com.rentalor.adapter;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

/**
 * ExFragmentFixedPagerAdapter whose page list can be emptied again with reset().
 */
public class ExFragmentPagerAdapter extends ExFragmentFixedPagerAdapter {

    /** Counts resets, so pages given after one get item ids (and fragment tags) of their own. */
    private int mResetCount;

    public ExFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Drops all pages and titles.
     */
    public void reset() {
        mResetCount++;
        setFragments(null);
        setListTitle(new ArrayList<String>());
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return ((long) mResetCount << 32) + position;
    }

    /**
     * Pages still in the list stay where they are; pages no longer in it are removed.
     */
    @Override
    public int getItemPosition(Object object) {
        for (int i = 0; i < getCount(); i++) {
            if (getItem(i) == object) {
                return POSITION_UNCHANGED;
            }
        }
        return POSITION_NONE;
    }
}
