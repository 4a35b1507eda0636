package com.torbelio.android.plan.view.drag;

/**
 * A row that shows when it is picked up for a drag and when it is let go.
 */
public interface ItemTouchViewHolder {

    void highlight();

    void clearHighlight();
}
