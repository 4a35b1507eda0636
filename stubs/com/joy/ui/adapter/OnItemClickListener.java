/*
 * Replacement for the maker's library com.joy.ui (not served), written from its callers:
 * click on one item of a joy adapter or share sheet.
 */
package com.joy.ui.adapter;

import android.view.View;

public interface OnItemClickListener<T> {
    void onItemClick(int position, View view, T t);
}
