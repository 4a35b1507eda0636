package com.rentalor.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * ViewPager adapter over a List<T>: each page is the View that getItem(container, position)
 * builds; pages report clicks through callbackItemViewClick.
 */
public abstract class ExPagerAdapter<T> extends PagerAdapter {

    private List<T> mData;
    private OnItemViewClickListener mOnItemViewClickListener;

    /**
     * Builds the page View for position; the adapter adds it to the container.
     */
    protected abstract View getItem(ViewGroup container, int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getItem(container, position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * The item at position, or null when position is outside the data.
     */
    public T getItem(int position) {
        if (mData == null || position < 0 || position >= mData.size()) {
            return null;
        }
        return mData.get(position);
    }

    /**
     * Keeps the list itself (no copy); call notifyDataSetChanged to show it.
     */
    public void setData(List<T> data) {
        mData = data;
    }

    public List<T> getData() {
        return mData;
    }

    public void setOnItemViewClickListener(OnItemViewClickListener listener) {
        mOnItemViewClickListener = listener;
    }

    protected void callbackItemViewClick(int position, View view) {
        if (mOnItemViewClickListener != null) {
            mOnItemViewClickListener.onItemViewClick(position, view);
        }
    }
}
