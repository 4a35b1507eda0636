/*
 * Receives a long click on a group row, with group position.
 */
package com.rentalor.adapter;

import android.view.View;

public interface OnItemGroupViewLongClickListener {

    void onGroupViewLongClick(int groupPosition, View view);
}
