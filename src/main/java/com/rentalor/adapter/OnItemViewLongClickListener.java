/*
 * Callback for a long press on a view inside a list row.
 */
package com.rentalor.adapter;

import android.view.View;

public interface OnItemViewLongClickListener {

    void onItemViewLongClick(int position, View view);
}
