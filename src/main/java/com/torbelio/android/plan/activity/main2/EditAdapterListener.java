package com.torbelio.android.plan.activity.main2;

import androidx.recyclerview.widget.RecyclerView;

import com.torbelio.android.plan.view.dragablerecyler.OnStartDragListener;

/**
 * The list's long press asks for a drag; this screen selects and deletes events and orders none,
 * so no drag starts.
 */
class EditAdapterListener implements OnStartDragListener {

    private final EditOneDayActivity activity;

    EditAdapterListener(EditOneDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
    }
}
