/*
 * Grid item decoration that spaces RecyclerView items evenly by splitting one spacing value
 * between the left and right offsets of each column, with optional outer margins.
 */
package com.torbelio.android.plan.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.util.DensityUtil;

public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private int           spanCount;//列数
    private int           spacing;//间距
    private boolean       includeEdge;//是否包含边距

    public DividerGridItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        // Spacing is given in dp and stored in pixels.
        this.spacing = DensityUtil.dip2px(spacing);
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Column comes from the adapter position, so every item is assumed to fill one span.
        int column = position % spanCount;
        // Example with 3 columns and 30px spacing: left/right offsets are 30/10, 20/20 and 10/30,
        // so each inner gap is 30 and each outer edge is 30.
        if (includeEdge) {
            //每一项居左边的间距=spacing-column*spacing/spanCount;
            //每一项居右边的间距=(column+1)*spacing/spanCount;
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;

            if (position < spanCount) { // top edge
                outRect.top = spacing;
            }
            outRect.bottom = spacing; // item bottom
        } else {
            //每一项居左的边距=column*spacing/spanCount;
            //每一项居右的边距=spacing-(column+1)*spacing/spanCount;
            //第一列的左边距为0,第一行不需要top边距
            outRect.left = column * spacing / spanCount;
            // Same example without edges: the offsets are 0/20, 10/10 and 20/0, which keeps the
            // inner gaps at 30 with no outer margin.
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
