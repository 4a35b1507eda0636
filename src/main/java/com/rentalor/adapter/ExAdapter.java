/*
 * Adapts a list of items to list rows, lets the data be replaced or edited in place, and forwards
 * row clicks to optional listeners. A null list acts as empty: the count is zero, reads and
 * removes return null, and the first add creates an ArrayList. Out-of-range positions return null
 * rather than throwing. No data method calls notifyDataSetChanged, so callers do that after
 * changing the data.
 */
package com.rentalor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over a List<T>. Each row gets an ExViewHolder from getViewHolder(position), which
 * inflates its layout once; the holder is kept as the row's tag and refilled for every position
 * the row shows. Holders report clicks through the callback methods.
 */
public abstract class ExAdapter<T> extends BaseAdapter {

    /**
     * Null until setData or the first add; after setData it is the caller's own list, so add,
     * remove and clear change that list too.
     */
    private List<T> mData;
    private OnItemViewClickListener mOnItemViewClickListener;
    private OnItemViewClickTListener<T> mOnItemViewClickTListener;
    private OnItemViewLongClickListener mOnItemViewLongClickListener;
    private OnItemViewLongClickTListener<T> mOnItemViewLongClickTListener;

    /**
     * Holder for a new row at the given position.
     */
    protected abstract ExViewHolder getViewHolder(int position);

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * The item at position, or null when position is outside the data.
     */
    @Override
    public T getItem(int position) {
        if (mData == null || position < 0 || position >= mData.size()) {
            return null;
        }
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExViewHolder holder;
        // Only a new row asks getViewHolder, with the position it first shows; since every row is
        // one view type, that holder's layout is later reused for any position.
        if (convertView == null) {
            holder = getViewHolder(position);
            // Inflating against the parent without attaching gives the row the parent's layout
            // params; the list adds the row itself.
            convertView = LayoutInflater.from(parent.getContext()).inflate(holder.getConvertViewRid(), parent, false);
            holder.initConvertView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ExViewHolder) convertView.getTag();
        }
        // Runs for new and recycled rows alike, so the holder must refill every view for the
        // current position.
        holder.invalidateConvertView(position);
        return convertView;
    }

    // =================数据=============================================

    /**
     * Keeps the list itself (no copy); call notifyDataSetChanged to show it.
     */
    public void setData(List<T> data) {
        mData = data;
    }

    public List<T> getData() {
        return mData;
    }

    public void add(T item) {
        // Null items are dropped, and addAll of a null or empty list leaves a null list still
        // null.
        if (item == null) {
            return;
        }
        ensureData();
        mData.add(item);
    }

    public void add(int index, T item) {
        if (item == null) {
            return;
        }
        ensureData();
        // index must lie between 0 and the current size, as List.add requires.
        mData.add(index, item);
    }

    public void addAll(List<T> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        ensureData();
        mData.addAll(data);
    }

    public T remove(int position) {
        if (mData == null || position < 0 || position >= mData.size()) {
            return null;
        }
        return mData.remove(position);
    }

    public void clear() {
        // Empties the list in place, which is the caller's list after setData.
        if (mData != null) {
            mData.clear();
        }
    }

    private void ensureData() {
        if (mData == null) {
            mData = new ArrayList<T>();
        }
    }

    // =================点击回调=============================================

    public void setOnItemViewClickListener(OnItemViewClickListener listener) {
        mOnItemViewClickListener = listener;
    }

    public void setOnItemViewClickTListener(OnItemViewClickTListener<T> listener) {
        mOnItemViewClickTListener = listener;
    }

    public void setOnItemViewLongClickListener(OnItemViewLongClickListener listener) {
        mOnItemViewLongClickListener = listener;
    }

    public void setOnItemViewLongClickTListener(OnItemViewLongClickTListener<T> listener) {
        mOnItemViewLongClickTListener = listener;
    }

    /**
     * Each of the four callbacks does nothing while its listener is null.
     */
    protected void callbackOnItemViewClickListener(int position, View view) {
        if (mOnItemViewClickListener != null) {
            mOnItemViewClickListener.onItemViewClick(position, view);
        }
    }

    protected void callbackOnItemViewClickTListener(int position, View view, T t) {
        if (mOnItemViewClickTListener != null) {
            mOnItemViewClickTListener.onItemViewClick(position, view, t);
        }
    }

    protected void callbackOnItemViewLongClickListener(int position, View view) {
        if (mOnItemViewLongClickListener != null) {
            mOnItemViewLongClickListener.onItemViewLongClick(position, view);
        }
    }

    protected void callbackOnItemViewLongClickTListener(int position, View view, T t) {
        if (mOnItemViewLongClickTListener != null) {
            mOnItemViewLongClickTListener.onItemViewLongClick(position, view, t);
        }
    }
}
