/*
 * Replacement for the maker's library com.joy.ui (not served), written from its callers:
 * an item that can open to show sub-items.
 */
package com.joy.ui.extension.adapter;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    /** Nesting level of the item (0 for a top row). */
    int getLevel();
}
