/*
 * Builds a mixed list of date header rows (item type 0) and notification rows (types 1 to 4) from
 * ItemObjBean items, choosing the holder class by getObjType. When no view is recycled, getView
 * inflates a fresh view and tags it with a new holder; a recycled view reuses its tagged holder.
 * Click and long-click calls from the notification rows pass through the two callback overrides to
 * the base adapter's listeners.
 */
package com.torbelio.android.plan.adapter.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.torbelio.android.plan.bean.ItemObjBean;

public final class NotificationAdapter extends ExAdapter<ItemObjBean> {

    @Override
    public final int getViewTypeCount() {
        // Covers obj types 0 to 4, so the list recycles each view only into a row of the same
        // type.
        return 5;
    }

    @Override
    public final int getItemViewType(int position) {
        return getItem(position).getObjType();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ExViewHolder holder = null;
        if (null == convertView) {
            holder = getViewHolder(position);
            convertView = LayoutInflater.from(parent.getContext()).inflate(holder.getConvertViewRid(), null);
            holder.initConvertView(convertView);
            convertView.setTag(holder);
        } else {
            switch (getItemViewType(position)) {
            case 0:
                holder = (NotificationAdapter$PlanNotificationTitleHolder) convertView.getTag();
                break;
            case 1:
            case 2:
            case 3:
            case 4:
                holder = (NotificationAdapter$PlanNotificationHolder) convertView.getTag();
                break;
            }
            // A recycled view is bound again on each reuse. For type 0 the tag must be a title
            // holder and for 1 to 4 a notification holder, or the cast throws.
            holder.initConvertView(convertView);
        }

        if (null != holder) {
            holder.invalidateConvertView(position);
        }
        return convertView;
    }

    @Override
    protected final ExViewHolder getViewHolder(int position) {
        ExViewHolderBase ret = null;
        switch (getItemViewType(position)) {
        case 0:
            ret = new NotificationAdapter$PlanNotificationTitleHolder(this);
            break;
        case 1:
        case 2:
        case 3:
        case 4:
            ret = new NotificationAdapter$PlanNotificationHolder(this);
            break;
        }
        return ret;
    }

    /** The holders' row listeners report here; they live beside the adapter, not inside it. */
    @Override
    protected void callbackOnItemViewClickListener(int position, View view) {
        super.callbackOnItemViewClickListener(position, view);
    }

    @Override
    protected void callbackOnItemViewLongClickListener(int position, View view) {
        super.callbackOnItemViewLongClickListener(position, view);
    }
}
