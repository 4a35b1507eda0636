/*
 * Callback used to begin dragging a given ViewHolder.
 */
package com.torbelio.android.plan.view.dragablerecyler;

import androidx.recyclerview.widget.RecyclerView;

public interface OnStartDragListener {

	void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
