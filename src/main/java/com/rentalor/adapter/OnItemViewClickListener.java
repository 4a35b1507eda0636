/*
 * Receives a click on a list row, with its position and view.
 */
package com.rentalor.adapter;

import android.view.View;

public interface OnItemViewClickListener {

    void onItemViewClick(int position, View view);
}
