package com.torbelio.android.plan.view.draggablelist;

import java.util.Map;

/**
 * The data behind a {@link DraggableListView}: one map of keyed values per row, and moves of a row
 * from one index to another while it is dragged.
 */
public interface MoveableDataProvider<T> {

    Map<String, ?> getItem(int index);

    int getCount();

    void move(int from, int to);

    long getItemId(int index);
}
