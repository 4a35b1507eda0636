package com.torbelio.android.hotel.adapter.base;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.joy.utils.DensityUtil;

/**
 * Even gaps in a two-column staggered grid: the given space (dp) between and around the
 * columns and below each item. Full-width items (header, hotels) get only the gap below.
 */
public class PostItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;

    public PostItemDecoration(int spaceDp) {
        mSpace = DensityUtil.dip2px(spaceDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!(view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams)) {
            outRect.set(0, 0, 0, mSpace);
            return;
        }
        StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        if (lp.isFullSpan()) {
            outRect.set(0, 0, 0, parent.getChildAdapterPosition(view) == 0 ? 0 : mSpace);
            return;
        }
        if (lp.getSpanIndex() == 0) {
            outRect.set(mSpace, 0, mSpace / 2, mSpace);
        } else {
            outRect.set(mSpace / 2, 0, mSpace, mSpace);
        }
    }
}
