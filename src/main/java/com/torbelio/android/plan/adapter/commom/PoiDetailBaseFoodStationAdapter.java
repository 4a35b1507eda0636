/*
 * Feeds a ListView-style list of ItemObjBean rows, where each item's objType chooses a title
 * holder (0) or a two-POI holder (1). For a new row, getView inflates the holder's layout and
 * stores the holder in the view's tag; on reuse it takes the holder back from that tag. Either way
 * the holder is then refreshed for the position. Clicks in POI rows come back through
 * notifyDetailClick to the public listener.
 */
package com.torbelio.android.plan.adapter.commom;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.OnItemViewClickTListener;
import com.torbelio.android.plan.bean.ItemObjBean;
import com.torbelio.android.plan.bean.PoiDetail;

/**
 * POI详情中“下一站”和“美食”列表的adapter，类型0为标题，类型1为两列的POI
 */
public final class PoiDetailBaseFoodStationAdapter extends ExAdapter<ItemObjBean> {

    private Activity activity;
    /**
     * Receives clicks from the two-POI rows; it may stay null, in which case clicks are dropped.
     */
    public OnItemViewClickTListener<PoiDetail> listener;
    private String title ;

    public PoiDetailBaseFoodStationAdapter(Activity activity ,String title) {
        super();
        this.activity = activity;
        this.title = title;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ExViewHolder holder = null;
        if (convertView == null) {
            holder = getViewHolder(position);
            // A new row gets a holder chosen by this position's type, and the holder supplies its
            // own layout id.
            View layout = LayoutInflater.from(parent.getContext()).inflate(holder.getConvertViewRid(), null);
            holder.initConvertView(layout);
            // The tag keeps the holder with the view so that a recycled view can find it again in
            // the branch below.
            layout.setTag(holder);
            convertView = layout;
        } else {
            switch (getItemViewType(position)) {
                case 0:
                    PoiDetailBaseFoodStationAdapter$PoiBaseTitleHolder titleHolder = null;
                    titleHolder = (PoiDetailBaseFoodStationAdapter$PoiBaseTitleHolder) convertView.getTag();
                    holder = titleHolder;
                    break;
                case 1:
                    PoiDetailBaseFoodStationAdapter$PoiBaseNextHolder nextHolder = null;
                    nextHolder = (PoiDetailBaseFoodStationAdapter$PoiBaseNextHolder) convertView.getTag();
                    holder = nextHolder;
                    break;
                default:
                    break;
            }
            // initConvertView runs again on reuse, so views and click listeners are bound again on the
            // same holder.
            holder.initConvertView(convertView);
        }

        if (null != holder) {
            holder.invalidateConvertView(position);
        }
        return convertView;
    }

    @Override
    protected final ExViewHolder getViewHolder(int type) {
        ExViewHolder holder = null;
        // getView passes a position here, which is then turned into the view type.
        switch (getItemViewType(type)) {
            case 0:
                holder = new PoiDetailBaseFoodStationAdapter$PoiBaseTitleHolder(this);
                break;
            case 1:
                holder = new PoiDetailBaseFoodStationAdapter$PoiBaseNextHolder(this);
                break;
        }
        return holder;
    }

    @Override
    public final int getViewTypeCount() {
        // With two types, getObjType must return 0 or 1, because the list keeps recycled views
        // separated by type.
        return 2;
    }

    @Override
    public final int getItemViewType(int position) {

        // For example, an item whose objType is 1 is drawn by a PoiBaseNextHolder.
        return getItem(position).getObjType();
    }

    protected final void notifyDetailClick(int position, View view, PoiDetail oper) {
        if (listener != null) {
            listener.onItemViewClick(position, view, oper);
        }
    }
}
