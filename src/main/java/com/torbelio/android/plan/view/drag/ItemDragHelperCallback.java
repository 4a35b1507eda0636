/*
 * Lets the user drag an adapter's rows up and down through ItemTouchHelper, and reports each
 * finished drag once. The helper calls onSelectedChanged when a row is picked up, which highlights
 * it and records from. Each time the row passes another one, onMove asks the adapter to move it,
 * and onMoved then sets dropInTrash. At release, clearView clears the highlight, reports from, the
 * final position and the flag, and resets the state. from, to and dropInTrash are shared by these
 * callbacks only for the length of one drag, and -1 means no drag is under way.
 */
package com.torbelio.android.plan.view.drag;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag-to-reorder for an ItemTouchAdapter, the view.drag counterpart of dragablerecyler's
 * SimpleItemTouchHelperCallback: rows move up and down only, no swipe, and on release moveListener
 * gets where the drag started, where it ended, and whether the row was dropped in the trash (a
 * move reported back onto its own start position).
 */
public class ItemDragHelperCallback extends ItemTouchHelper.Callback {

    public interface OnDropListener {
        void onDrop(int from, int to, boolean isDropInTrash);
    }

    public OnDropListener moveListener;
    private final ItemTouchAdapter adapter;
    private int from = -1;
    private int to = -1;
    private boolean dropInTrash = false;

    public ItemDragHelperCallback(ItemTouchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Vertical drags only; the swipe flags are 0.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Rows that are not ItemTouchViewHolder never move; returning false also keeps onMoved
        // from being called.
        if (!(viewHolder instanceof ItemTouchViewHolder) || !(target instanceof ItemTouchViewHolder)) {
            return false;
        }
        // If the adapter refuses the move, the helper does not count the step.
        if (!adapter.moveItem(viewHolder.getAdapterPosition(), target.getAdapterPosition())) {
            return false;
        }
        // Updated after each accepted step, though clearView replaces it with the row's final
        // position.
        to = target.getAdapterPosition();
        return true;
    }

    @Override
    public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder fromViewHolder, int fromPos, RecyclerView.ViewHolder target, int toPos, int x, int y) {
        super.onMoved(recyclerView, fromViewHolder, fromPos, target, toPos, x, y);
        // toPos is the position this step reached. For example, if row 2 is dragged to 3 and back
        // to 2, the last step has toPos 2, which equals from, so the release reports onDrop(2, 2,
        // true). A drag from 2 to 4 reports onDrop(2, 4, false).
        dropInTrash = toPos == from;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // At release the helper passes the idle state, which is skipped here, so pick-up is the
        // only time state is recorded.
        if (viewHolder instanceof ItemTouchViewHolder && actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            ((ItemTouchViewHolder) viewHolder).highlight();
            // A new drag starts with from and to both at the picked row and with dropInTrash
            // cleared.
            from = to = viewHolder.getAdapterPosition();
            dropInTrash = false;
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The base class resets the row's drawing first; the drag is then reported from this
        // callback.
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof ItemTouchViewHolder) {
            ((ItemTouchViewHolder) viewHolder).clearHighlight();
            to = viewHolder.getAdapterPosition();
            // Nothing is reported unless a drag start was recorded and the row still has an
            // adapter position.
            if (moveListener != null && from > -1 && to > -1) {
                moveListener.onDrop(from, to, dropInTrash);
            }
            // Reset so that a later drag does not report stale positions.
            from = to = -1;
            dropInTrash = false;
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Removes the row at the holder's current adapter position.
        adapter.removeItem(viewHolder.getAdapterPosition());
    }
}
