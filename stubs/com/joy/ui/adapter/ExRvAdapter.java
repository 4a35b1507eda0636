/*
 * Replacement for the maker's library com.joy.ui (not served), written from its callers:
 * a RecyclerView adapter over a list, whose rows are ExRvViewHolders, with item clicks.
 */
package com.joy.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class ExRvAdapter<VH extends ExRvViewHolder<T>, T> extends RecyclerView.Adapter<VH> {

    private List<T> mData = new ArrayList<>();
    private OnItemClickListener<T> mOnItemClickListener;

    public void setData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
    }

    public void addAll(List<? extends T> data) {
        if (data != null) {
            mData.addAll(data);
        }
    }

    public void clear() {
        mData.clear();
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.invalidateItemView(position, getItem(position));
    }

    protected View inflateLayout(ViewGroup parent, int layoutRes) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mOnItemClickListener = listener;
    }

    /** Clicks on view report the holder's current position and item. */
    protected void bindOnClickListener(final RecyclerView.ViewHolder holder, View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callbackOnItemClickListener(holder.getAdapterPosition(), v);
            }
        });
    }

    protected void callbackOnItemClickListener(int position, View view) {
        if (mOnItemClickListener != null && position >= 0 && position < mData.size()) {
            mOnItemClickListener.onItemClick(position, view, getItem(position));
        }
    }
}
