/*
 * Adds pixel gaps around the items of a one-direction list: a leading gap before item 0, a
 * trailing gap after the last item and a between gap after every other item.
 */
package com.torbelio.android.hotel.adapter.base;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps of a one-row (or one-column) list, in pixels: before the first item, between items and
 * after the last one.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int mStart;
    private final int mBetween;
    private final int mEnd;

    public SpaceItemDecoration(int start, int between, int end) {
        mStart = start;
        mBetween = between;
        mEnd = end;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        int before = position == 0 ? mStart : 0;
        // For example, count 3, start 16, between 8 and end 16 give item 0 16 before and 8 after,
        // item 1 0 and 8, and item 2 0 and 16. A single item gets both start and end.
        int after = position == count - 1 ? mEnd : mBetween;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // Only a layout that scrolls vertically and not horizontally gets top and bottom gaps.
        // Horizontal layouts, and a missing layout manager, get left and right gaps.
        if (lm != null && lm.canScrollVertically() && !lm.canScrollHorizontally()) {
            outRect.set(0, before, 0, after);
        } else {
            outRect.set(before, 0, after, 0);
        }
    }
}
