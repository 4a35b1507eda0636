package com.rentalor.adapter;

import android.view.View;

/**
 * Holder of a group (section header) row: names its layout, finds its views once, then fills
 * them for each group the row shows.
 */
public interface ExViewGroupHolder {

    int getGroupViewRid();

    void initGroupView(View convertView, boolean isExpand);

    void invalidateGroupView(int groupPosition, boolean isExpand);
}
