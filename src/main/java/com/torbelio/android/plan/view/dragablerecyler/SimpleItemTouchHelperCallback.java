/*
 * Lets RecyclerView rows be reordered by dragging, passing each step to an ItemTouchHelperAdapter
 * and the finished drop to an onSortListener. onSelectedChanged records the start position when a
 * drag begins. onMove forwards each swap to the adapter, and onMoved notes whether the step
 * changed position. clearView reads the final position and calls onDrop with the start, end and
 * moved flag, after which the state is reset. Only holders that implement
 * ItemTouchHelperViewHolder take part.
 */
package com.torbelio.android.plan.view.dragablerecyler;

import android.graphics.Canvas;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.util.LogMgr;

/**
 * @description Item在滑动、拖动时所对应的效果
 */
public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    public static final float ALPHA_FULL = 1.0f;

    private final ItemTouchHelperAdapter mItemTouchHelperAdapter;
    /**
     * A value of -1 means that no drag start or end has been recorded since the last drop
     * callback.
     */
    private int mFirstFromPostion = -1;
    private int mLastToPostion = -1;
    private boolean mIsMoved = false;

    /**
     * When false, long press no longer starts a drag, and drags must be started another way.
     */
    private boolean mIsLongDragEnabled = true;

    public SimpleItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
        mItemTouchHelperAdapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return mIsLongDragEnabled;
    }

    public void setDragEnable(boolean enable) {
        mIsLongDragEnabled = enable;
    }


    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (LogMgr.isDebug())
            LogMgr.e("********************getMovementFlags:  getAdapterPosition=" + viewHolder.getAdapterPosition());
        final int dragFlag;
        final int swipeFlag;
        // Grid rows can be dragged in all four directions, while other layouts allow only up and
        // down; swipe is off in both cases.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            swipeFlag = 0;
        } else {
            dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            swipeFlag = 0;
        }
        return makeMovementFlags(dragFlag, swipeFlag);
    }


    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Both holders must implement the interface; returning false tells the helper not to move
        // the row.
        if (viewHolder instanceof ItemTouchHelperViewHolder && target instanceof ItemTouchHelperViewHolder) {
            final int fromPosition = viewHolder.getAdapterPosition();
            final int toPosition = target.getAdapterPosition();
            if (LogMgr.isDebug())
                LogMgr.e("********************onMove:  fromPosition=" + fromPosition + "    toPosition=" + toPosition);
            // The adapter's boolean result is not read; this method returns true whenever both
            // holders qualify.
            mItemTouchHelperAdapter.onItemMove(fromPosition, toPosition);
            mLastToPostion = toPosition;
            return true;
        }
        return false;
    }

    @Override
    public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder fromViewHolder, int fromPos, RecyclerView.ViewHolder target, int toPos, int x, int y) {
        super.onMoved(recyclerView, fromViewHolder, fromPos, target, toPos, x, y);
        if (LogMgr.isDebug())
            LogMgr.e("********************onMoved:  fromPos=" + fromPos + "  toPos=" + toPos);
        // Holds only the latest step's result, because each onMoved call overwrites it.
        mIsMoved = (fromPos != toPos);
    }

    /**
     * 在滑动或拖动一个Item的时候回调
     */
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (LogMgr.isDebug())
            LogMgr.e("********************onSelectedChanged:  actionState=" + actionState + "   mIsMoved=" + mIsMoved);
        if (viewHolder instanceof ItemTouchHelperViewHolder) {
            // A non-idle state marks the start of a drag or swipe; the end is handled in
            // clearView.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                int position = viewHolder.getAdapterPosition();
                ItemTouchHelperViewHolder itemViewHolder = (ItemTouchHelperViewHolder) viewHolder;
                itemViewHolder.onItemSelected();
                // Seeds both positions with the picked row and clears the flag, so each drag
                // reports from its own start.
                mFirstFromPostion = position;
                mLastToPostion = position;
                mIsMoved = false;
            }
            super.onSelectedChanged(viewHolder, actionState);
        }
    }

    /**
     * 当用户操作完成Item操作后的回调
     */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (LogMgr.isDebug())
            LogMgr.e("********************clearView:  position=" + viewHolder.getAdapterPosition() + "   mIsMoved=" + mIsMoved);
        // Restores full opacity, which the swipe branch in onChildDraw may have reduced.
        viewHolder.itemView.setAlpha(ALPHA_FULL);
        if (viewHolder instanceof ItemTouchHelperViewHolder) {
            mLastToPostion = viewHolder.getAdapterPosition();
            ItemTouchHelperViewHolder itemViewHolder = (ItemTouchHelperViewHolder) viewHolder;
            itemViewHolder.onItemClear();
            // Example: dragging row 2 to row 5 records 2 at selection, then onMove runs 2→3, 3→4
            // and 4→5, and clearView reads 5, giving onDrop(2, 5, true).
            if (mFirstFromPostion > -1 && mLastToPostion > -1) {
                callBackOnSortListener(mFirstFromPostion, mLastToPostion, mIsMoved, viewHolder);
            }
        }
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (viewHolder instanceof ItemTouchHelperViewHolder) {
            if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                // Fades the row by the share of its width it has travelled; on a 400-pixel row, a
                // dX of 100 gives an alpha of 0.75.
                final float alpha = ALPHA_FULL - Math.abs(dX) / (float) viewHolder.itemView.getWidth();
                viewHolder.itemView.setAlpha(alpha);
                viewHolder.itemView.setTranslationX(dX);
            } else {
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }
        }
        if (LogMgr.isDebug())
            LogMgr.e("********************onChildDraw:  actionState=" + actionState + "   dY=" + dY + "  dX=" + dX + "  mIsMoved=" + mIsMoved);
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        // Disables the swipe gesture, matching the swipe flag of 0 in getMovementFlags.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        if (viewHolder instanceof ItemTouchHelperViewHolder) {
            mItemTouchHelperAdapter.onItemDismiss(viewHolder.getAdapterPosition());
        }
    }

    private onSortListener mOnSortListener;

    public void setOnSortListener(onSortListener onSortListener) {
        mOnSortListener = onSortListener;
    }

    public void callBackOnSortListener(int fromPos, int toPos, boolean isMoved, RecyclerView.ViewHolder vh) {
        if (mOnSortListener != null) {
            mOnSortListener.onDrop(fromPos, toPos, isMoved, vh);
            // The positions and flag are reset only when a listener is set; otherwise they stay
            // until the next selection seeds them again.
            mFirstFromPostion = -1;
            mLastToPostion = -1;
            mIsMoved = false;

        }
    }
}
