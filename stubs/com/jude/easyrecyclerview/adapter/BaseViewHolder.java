/*
 * Replacement for library com.jude.easyrecyclerview (not served), written from its callers:
 * the view holder of RecyclerArrayAdapter, bound with setData(item).
 */
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public BaseViewHolder(ViewGroup parent, int res) {
        super(LayoutInflater.from(parent.getContext()).inflate(res, parent, false));
    }

    /** Binds one item; called by RecyclerArrayAdapter for each data row. */
    public void setData(M data) {
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T $(int id) {
        return (T) itemView.findViewById(id);
    }

    protected Context getContext() {
        return itemView.getContext();
    }

    /** Position within the adapter's data, headers left out. */
    protected int getDataPosition() {
        RecyclerView.Adapter adapter = getOwnerAdapter();
        int position = getAdapterPosition();
        if (adapter instanceof RecyclerArrayAdapter) {
            return position - ((RecyclerArrayAdapter) adapter).getHeaderCount();
        }
        return position;
    }

    protected RecyclerView.Adapter getOwnerAdapter() {
        ViewParent parent = itemView.getParent();
        return parent instanceof RecyclerView ? ((RecyclerView) parent).getAdapter() : null;
    }
}
