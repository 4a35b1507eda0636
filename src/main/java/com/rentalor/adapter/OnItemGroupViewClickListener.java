/*
 * Receives a click on a group row, with its group position.
 */
package com.rentalor.adapter;

import android.view.View;

public interface OnItemGroupViewClickListener {

    void onGroupViewClick(int groupPosition, View view);
}
