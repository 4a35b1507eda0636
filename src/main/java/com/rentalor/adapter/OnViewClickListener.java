/*
 * Callback for a click on a view at a list position.
 */
package com.rentalor.adapter;

import android.view.View;

public interface OnViewClickListener {

    void onViewClick(int position, View view);
}
