/*
 * Receives a click on a child row, with group and child positions.
 */
package com.rentalor.adapter;

import android.view.View;

public interface OnItemChildViewClickListener {

    void onChildViewClick(int groupPosition, int childPosition, View view);
}
