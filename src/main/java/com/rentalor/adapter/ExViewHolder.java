package com.rentalor.adapter;

import android.view.View;

/**
 * Row holder of ExAdapter: names the row layout, finds its views once, then fills them for each
 * position the row shows.
 */
public interface ExViewHolder {

    int getConvertViewRid();

    void initConvertView(View convertView);

    void invalidateConvertView(int position);
}
