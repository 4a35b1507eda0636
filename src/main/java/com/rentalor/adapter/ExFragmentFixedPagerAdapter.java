package com.rentalor.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * FragmentPagerAdapter over a fixed list of fragments set up front, with optional page titles.
 * With item destroy disabled, pages that leave the pager's range stay attached; pages no longer in
 * the list are removed all the same.
 */
public class ExFragmentFixedPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments = new ArrayList<Fragment>();
    private List<String> mTitles;
    private boolean mFragmentItemDestoryEnable = true;

    public ExFragmentFixedPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragments(List<? extends Fragment> fragments) {
        mFragments = new ArrayList<Fragment>();
        if (fragments != null) {
            mFragments.addAll(fragments);
        }
    }

    public void setListTitle(List<String> titles) {
        mTitles = titles;
    }

    public void setFragmentItemDestoryEnable(boolean enable) {
        mFragmentItemDestoryEnable = enable;
    }

    /**
     * The fragment of page position, or null when position is outside the list.
     */
    @Override
    public Fragment getItem(int position) {
        if (position < 0 || position >= mFragments.size()) {
            return null;
        }
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (mTitles == null || position < 0 || position >= mTitles.size()) {
            return null;
        }
        return mTitles.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (mFragmentItemDestoryEnable || !mFragments.contains(object)) {
            super.destroyItem(container, position, object);
        }
    }
}
