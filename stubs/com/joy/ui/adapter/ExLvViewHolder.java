/*
 * Replacement for the maker's library com.joy.ui (not served), written from its callers:
 * a ListView row holder that shows one item.
 */
package com.joy.ui.adapter;

import android.view.View;

public abstract class ExLvViewHolder<T> {

    private final View mItemView;

    public ExLvViewHolder(View itemView) {
        mItemView = itemView;
    }

    public View getItemView() {
        return mItemView;
    }

    public abstract void invalidateItemView(int position, T t);
}
