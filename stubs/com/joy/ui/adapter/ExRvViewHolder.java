/*
 * Replacement for the maker's library com.joy.ui (not served), written from its callers:
 * a RecyclerView holder that shows one item.
 */
package com.joy.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ExRvViewHolder<T> extends RecyclerView.ViewHolder {

    public ExRvViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void invalidateItemView(int position, T t);
}
