/*
 * Callback for a long press on a view inside a list row, with its item.
 */
package com.rentalor.adapter;

import android.view.View;

public interface OnItemViewLongClickTListener<T> {

    void onItemViewLongClick(int position, View view, T t);
}
