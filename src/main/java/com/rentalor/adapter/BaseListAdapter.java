package com.rentalor.adapter;

import android.view.View;

/**
 * The older adapters' name for ExAdapter. Its rows come from getViewHolder, or from
 * createViewHolder, the other name some of them override.
 *
 * @param <T> the item type
 */
public abstract class BaseListAdapter<T> extends ExAdapter<T> {

    @Override
    protected ExViewHolder getViewHolder(int position) {
        return createViewHolder(position);
    }

    protected ListViewHolder createViewHolder(int position) {
        return null;
    }

    /** Reports a tap on a row's view to the item click listener; the rows' own listeners call it. */
    @Override
    public void callbackOnItemViewClickListener(int position, View view) {
        super.callbackOnItemViewClickListener(position, view);
    }
}
