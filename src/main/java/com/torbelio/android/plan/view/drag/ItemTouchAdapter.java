package com.torbelio.android.plan.view.drag;

/**
 * An adapter whose rows can be dragged to another place or removed.
 */
public interface ItemTouchAdapter {

    /** Moves the row at fromPosition to toPosition; true when it moved. */
    boolean moveItem(int fromPosition, int toPosition);

    void removeItem(int position);
}
