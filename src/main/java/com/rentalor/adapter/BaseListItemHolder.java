package com.rentalor.adapter;

/**
 * The older adapters' name for ExViewHolderBase: a ListItemHolder that keeps its position in
 * mPosition for invalidateConvertView().
 */
public abstract class BaseListItemHolder extends ExViewHolderBase implements ListItemHolder {

    /** The position the row shows now. */
    public int getPosition() {
        return mPosition;
    }
}
