package com.rentalor.adapter;

import android.view.View;

/**
 * ExViewHolder under its other names: getLayoutId for the row's layout, invalidate to show the
 * item at a position.
 */
public interface ListViewHolder extends ExViewHolder {

    int getLayoutId();

    @Override
    void initConvertView(View view);

    void invalidate(int position);

    @Override
    default int getConvertViewRid() {
        return getLayoutId();
    }

    @Override
    default void invalidateConvertView(int position) {
        invalidate(position);
    }
}
