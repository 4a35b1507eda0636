package com.torbelio.android.plan.view.draggablelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Map;

/**
 * A list adapter over a {@link MoveableDataProvider}, like SimpleAdapter: each row is inflated from
 * one layout and, for every key in from, the value of that key is bound to the view with the id at
 * the same place in to. A ViewBinder does the binding; without one (or when it returns false) a
 * TextView shows the value's text.
 */
public class GenericAdapter extends BaseAdapter {

    public interface ViewBinder<T> {
        /**
         * @param view     the row
         * @param viewItem the view of the row that the key binds to
         * @param data     the row's value for the key
         * @param key      the key
         * @param position the row's position
         * @return true when the view was bound
         */
        boolean setViewValue(View view, View viewItem, T data, String key, int position);
    }

    protected final Context mContext;
    protected MoveableDataProvider<?> mProvider;
    private final int mResource;
    private final String[] mFrom;
    private final int[] mTo;
    private ViewBinder mViewBinder;
    private int mItemBgResId;

    public GenericAdapter(Context context, MoveableDataProvider<?> provider, int resource, String[] from, int[] to) {
        mContext = context;
        mProvider = provider;
        mResource = resource;
        mFrom = from;
        mTo = to;
    }

    public void setViewBinder(ViewBinder viewBinder) {
        mViewBinder = viewBinder;
    }

    /** Background of every row (0 keeps the layout's own). */
    public void setItemBgResId(int resId) {
        mItemBgResId = resId;
        notifyDataSetChanged();
    }

    public void reloadData(MoveableDataProvider<?> provider) {
        mProvider = provider;
        notifyDataSetChanged();
    }

    public MoveableDataProvider<?> getProvider() {
        return mProvider;
    }

    @Override
    public int getCount() {
        return mProvider == null ? 0 : mProvider.getCount();
    }

    @Override
    public Map<String, ?> getItem(int position) {
        return mProvider.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return mProvider.getItemId(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(mResource, parent, false);
        onRowReused(row);
        if (mItemBgResId != 0) {
            row.setBackgroundResource(mItemBgResId);
        }
        bindView(position, row);
        return row;
    }

    /** Called with each row before it is bound again. */
    protected void onRowReused(View row) {
    }

    @SuppressWarnings("unchecked")
    protected void bindView(int position, View row) {
        Map<String, ?> data = getItem(position);
        if (data == null) {
            return;
        }
        for (int i = 0; i < mFrom.length && i < mTo.length; i++) {
            View v = row.findViewById(mTo[i]);
            if (v == null) {
                continue;
            }
            Object value = data.get(mFrom[i]);
            boolean bound = mViewBinder != null && mViewBinder.setViewValue(row, v, value, mFrom[i], position);
            if (!bound && v instanceof TextView) {
                ((TextView) v).setText(value == null ? "" : value.toString());
            }
        }
    }
}
