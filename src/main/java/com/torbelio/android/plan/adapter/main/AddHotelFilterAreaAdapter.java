/*
 * Lists hotel filter areas in a ListView with one CityHolder per row view, and can clear every
 * area's selection.
 */
package com.torbelio.android.plan.adapter.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rentalor.adapter.BaseListAdapter;
import com.rentalor.adapter.ListItemHolder;
import com.torbelio.android.plan.bean.AddHotelFilterArea;

public final class AddHotelFilterAreaAdapter extends BaseListAdapter<AddHotelFilterArea> {

    @Override
    protected ListItemHolder getViewHolder(int position) {
        return new AddHotelFilterAreaAdapter$CityHolder(this);
    }



    /**
     * A new row inflates the holder's layout, sets it up and stores the holder in the view's tag.
     * A reused row takes the holder back from the tag and runs initConvertView again, which
     * rebinds and replaces the click listener. In both cases the holder then draws the item at
     * position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListItemHolder holder = null;
        if (convertView == null){
            holder =  getViewHolder(position);
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // With a null root, the layout's root layout_ attributes are not applied when
            // inflating.
            convertView = inflater.inflate(holder.getConvertViewRid(), null);
            holder.initConvertView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (AddHotelFilterAreaAdapter$CityHolder)convertView.getTag();
            holder.initConvertView(convertView);
        }
        if (holder != null) {
            holder.invalidateConvertView(position);
        }
        return convertView;
    }

    /** Clears the choice of every area. */
    public void clearSelect() {
        // With null data, no area changes, but the list is still refreshed.
        if (getData() != null) {
            for (AddHotelFilterArea area : getData()) {
                area.isSelected = false;
            }
        }
        notifyDataSetChanged();
    }
}
