/*
 * Callback for a click on a view inside a list row, with its item.
 */
package com.rentalor.adapter;

import android.view.View;

public interface OnItemViewClickTListener<T> {

    void onItemViewClick(int position, View view, T t);
}
