package com.rentalor.adapter;

import android.view.View;

/**
 * Holder of a child row inside a group: names its layout, finds its views once, then fills them
 * for each group and child position the row shows.
 */
public interface ExViewChildHolder {

    int getChildViewRid();

    void initChildView(View convertView, boolean isLastChild);

    void invalidateChildView(int groupPosition, int childPosition, boolean isLastChild);
}
