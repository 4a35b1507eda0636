package com.rentalor.adapter;

/**
 * The older adapters' name for ExViewHolder: the row's layout, binding its views once, and showing
 * the item at a position.
 */
public interface ListItemHolder extends ExViewHolder {
}
