package com.rentalor.callback;

/**
 * A long press on a list row: its position and the item it shows.
 */
public interface OnItemLongClickListener<T> {

    void onItemLongClick(int position, T item);
}
