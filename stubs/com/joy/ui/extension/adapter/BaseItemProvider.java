/*
 * Replacement for the maker's library com.joy.ui (not served), written from its callers:
 * binds one view type of a BaseMultipleRvAdapter: its layout, its view type and convert().
 */
package com.joy.ui.extension.adapter;

import android.content.Context;

public abstract class BaseItemProvider<T, V extends BaseViewHolder> {

    public Context mContext;

    public abstract int viewType();

    public abstract int layout();

    public abstract void convert(V helper, T data, int position);
}
