package com.torbelio.android.plan.adapter.main;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over its own data list, which callers fill directly (data.clear, data.addAll)
 * before notifyDataSetChanged; a subclass draws the rows.
 */
public abstract class ListDataAdapter<T> extends BaseAdapter {

    public final List<T> data = new ArrayList<T>();

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
