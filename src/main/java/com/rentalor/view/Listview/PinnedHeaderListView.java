/*
 * Keeps a copy of the current section's header drawn over the top of a ListView. Each scroll
 * callback maps the first visible row to an adapter position, fetches and measures that section's
 * header view, and computes an upward offset when the next section's header is close enough to
 * push it. dispatchDraw then paints the header after the rows. This class holds the list's own
 * scroll-listener slot and only forwards to a listener set from outside.
 */
package com.rentalor.view.Listview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView whose adapter marks section header rows; the header of the section at the top stays
 * drawn over the list (pinned) and is pushed up by the next section's header.
 */
public class PinnedHeaderListView extends ListView implements AbsListView.OnScrollListener {

    public interface PinnedSectionedHeaderAdapter {

        boolean isSectionHeader(int position);

        int getSectionForPosition(int position);

        View getSectionHeaderView(int section, View convertView, ViewGroup parent);

        int getSectionHeaderViewType(int section);

        int getCount();
    }

    private OnScrollListener mOnScrollListener;
    private PinnedSectionedHeaderAdapter mAdapter;
    private View mCurrentHeader;
    private int mCurrentHeaderViewType;
    /**
     * -1 means no section yet, so the first header fetched is always laid out.
     */
    private int mCurrentSection = -1;
    private float mHeaderOffset;
    private boolean mShouldPin = true;

    public PinnedHeaderListView(Context context) {
        super(context);
        // The list's own listener slot holds this object; the overridden setOnScrollListener below
        // only records the caller's listener, so it cannot displace the pin logic.
        super.setOnScrollListener(this);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(this);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setOnScrollListener(this);
    }

    public void setPinHeaders(boolean shouldPin) {
        mShouldPin = shouldPin;
        invalidate();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        mCurrentHeader = null;
        mCurrentSection = -1;
        // An adapter that does not implement the interface leaves mAdapter null, which turns
        // pinning off in onScroll and dispatchDraw.
        mAdapter = adapter instanceof PinnedSectionedHeaderAdapter ? (PinnedSectionedHeaderAdapter) adapter : null;
        super.setAdapter(adapter);
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        // Converts the list position to an adapter position: with 2 header views, row 5 becomes
        // adapter position 3; a negative result means a list header is still on screen and nothing
        // is pinned.
        firstVisibleItem -= getHeaderViewsCount();
        if (mAdapter == null || !mShouldPin || mAdapter.getCount() == 0 || firstVisibleItem < 0
                || firstVisibleItem >= mAdapter.getCount()) {
            mCurrentHeader = null;
            mHeaderOffset = 0;
            return;
        }
        // The first row is a header at the very top: the list draws it itself.
        View first = getChildAt(0);
        if (mAdapter.isSectionHeader(firstVisibleItem) && first != null && first.getTop() >= 0) {
            mCurrentHeader = null;
            mHeaderOffset = 0;
            return;
        }
        int section = mAdapter.getSectionForPosition(firstVisibleItem);
        int viewType = mAdapter.getSectionHeaderViewType(section);
        // The old header is passed back as convertView only when the new section uses the same
        // view type.
        View reuse = mCurrentHeaderViewType == viewType ? mCurrentHeader : null;
        mCurrentHeader = getSectionHeaderView(section, reuse);
        mCurrentHeaderViewType = viewType;
        mCurrentSection = section;
        ensurePinnedHeaderLayout(mCurrentHeader);

        mHeaderOffset = 0;
        for (int i = firstVisibleItem; i < firstVisibleItem + visibleItemCount && i < mAdapter.getCount(); i++) {
            if (i != firstVisibleItem && mAdapter.isSectionHeader(i)) {
                // Child indexes count from the first visible row, so the index is the position
                // minus firstVisibleItem.
                View next = getChildAt(i - firstVisibleItem);
                if (next != null) {
                    float top = next.getTop();
                    float height = mCurrentHeader.getMeasuredHeight();
                    if (height >= top && top > 0) {
                        // The next header pushes the pinned one up: with a 40 px header and the
                        // next header's top at 30, the offset is -10, so the pinned header is
                        // drawn 10 px higher.
                        mHeaderOffset = top - height;
                    }
                }
                break;
            }
        }
        invalidate();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mOnScrollListener != null) {
            mOnScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    private View getSectionHeaderView(int section, View oldView) {
        boolean shouldLayout = section != mCurrentSection || oldView == null;
        View view = mAdapter.getSectionHeaderView(section, oldView, this);
        if (shouldLayout) {
            ensurePinnedHeaderLayout(view);
        }
        return view;
    }

    private void ensurePinnedHeaderLayout(View header) {
        if (header.isLayoutRequested()) {
            int widthSpec = MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY);
            ViewGroup.LayoutParams lp = header.getLayoutParams();
            // Width is exactly the list's; height is exact only for a positive LayoutParams
            // height, otherwise unspecified so the header sizes to its content.
            int heightSpec = lp != null && lp.height > 0
                    ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            header.measure(widthSpec, heightSpec);
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mAdapter == null || !mShouldPin || mCurrentHeader == null) {
            return;
        }
        int saveCount = canvas.save();
        // Drawn after the rows so it covers them; the offset is zero or negative, and the clip
        // keeps drawing inside the header's measured height.
        canvas.translate(0, mHeaderOffset);
        canvas.clipRect(0, 0, getWidth(), mCurrentHeader.getMeasuredHeight());
        mCurrentHeader.draw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
