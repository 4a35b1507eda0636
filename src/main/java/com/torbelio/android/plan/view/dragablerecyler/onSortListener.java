/*
 * Receives the start and end positions of a finished drag.
 */
package com.torbelio.android.plan.view.dragablerecyler;

import androidx.recyclerview.widget.RecyclerView;

public interface onSortListener {
    void onDrop(int fromPos, int toPos, boolean isMoved, RecyclerView.ViewHolder vh);
}
