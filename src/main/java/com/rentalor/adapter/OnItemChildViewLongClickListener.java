/*
 * Receives a long click on a child row, with group and child positions.
 */
package com.rentalor.adapter;

import android.view.View;

public interface OnItemChildViewLongClickListener {

    void onChildViewLongClick(int groupPosition, int childPosition, View view);
}
