package com.rentalor.adapter;

/**
 * A ListViewHolder that keeps the position it shows in position for bindData().
 */
public abstract class BaseListViewHolder implements ListViewHolder {

    protected int position;

    @Override
    public void invalidate(int position) {
        this.position = position;
        bindData();
    }

    public abstract void bindData();
}
