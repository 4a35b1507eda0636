package com.rentalor.adapter;

/**
 * ExViewHolder that remembers the position it shows in mPosition; subclasses fill the row in
 * invalidateConvertView().
 */
public abstract class ExViewHolderBase implements ExViewHolder {

    protected int mPosition;

    @Override
    public void invalidateConvertView(int position) {
        mPosition = position;
        invalidateConvertView();
    }

    public abstract void invalidateConvertView();
}
