package com.torbelio.android.plan.activity.main2;

import androidx.recyclerview.widget.RecyclerView;

import com.torbelio.android.plan.view.dragablerecyler.OnStartDragListener;

/**
 * The drag hook of EditOneDayActivity's list. The screen only selects and deletes events and
 * attaches no touch helper, so a long press starts no drag.
 */
class EditAdapterListener implements OnStartDragListener {

    EditAdapterListener(EditOneDayActivity activity) {
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
    }
}
