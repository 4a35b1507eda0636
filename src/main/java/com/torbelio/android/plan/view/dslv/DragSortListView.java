package com.torbelio.android.plan.view.dslv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * A list whose rows can be dragged to another place. A {@link DragSortController} set as its float
 * view manager and touch listener starts a drag from a row's handle; the row's picture follows the
 * finger, and on release the {@link DropListener} gets the row's old and new position (the adapter
 * does the move).
 */
public class DragSortListView extends ListView {

    /** Makes and disposes of the picture that follows the finger. */
    public interface FloatViewManager {
        View onCreateFloatView(int position);

        void onDragFloatView(View floatView, Point location, Point touch);

        void onDestroyFloatView(View floatView);
    }

    public interface DropListener {
        /** @param point where the finger was released, in list coordinates */
        void drop(int from, int to, Point point);
    }

    private FloatViewManager mFloatViewManager;
    private DropListener mDropListener;
    private boolean mDragEnabled = true;

    private int mSrcPosition = INVALID_POSITION;
    private View mFloatView;
    private int mFloatTop;
    private int mTouchOffsetY;

    public DragSortListView(Context context) {
        super(context);
    }

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFloatViewManager(FloatViewManager manager) {
        mFloatViewManager = manager;
    }

    public void setDropListener(DropListener listener) {
        mDropListener = listener;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    public boolean isDragging() {
        return mSrcPosition != INVALID_POSITION;
    }

    /** Number of rows that can be sorted (headers and footers excluded). */
    private int getSortableCount() {
        return getCount() - getHeaderViewsCount() - getFooterViewsCount();
    }

    /**
     * Starts dragging the row at the given adapter position (headers counted), touched at y.
     */
    public boolean startDrag(int position, int touchY) {
        if (!mDragEnabled || isDragging() || mFloatViewManager == null) {
            return false;
        }
        int dataPosition = position - getHeaderViewsCount();
        if (dataPosition < 0 || dataPosition >= getSortableCount()) {
            return false;
        }
        View row = getChildAt(position - getFirstVisiblePosition());
        if (row == null) {
            return false;
        }
        View floatView = mFloatViewManager.onCreateFloatView(position);
        if (floatView == null) {
            return false;
        }
        floatView.measure(MeasureSpec.makeMeasureSpec(row.getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(row.getHeight(), MeasureSpec.EXACTLY));
        floatView.layout(0, 0, row.getWidth(), row.getHeight());
        mFloatView = floatView;
        mSrcPosition = dataPosition;
        mTouchOffsetY = touchY - row.getTop();
        mFloatTop = row.getTop();
        invalidate();
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mDragEnabled && mFloatViewManager instanceof DragSortController
                && ((DragSortController) mFloatViewManager).onTouch(this, ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isDragging()) {
            return super.onTouchEvent(ev);
        }
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                mFloatTop = y - mTouchOffsetY;
                mFloatViewManager.onDragFloatView(mFloatView, new Point(0, mFloatTop), new Point(x, y));
                autoScroll(y);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                drop(x, y, true);
                break;
            case MotionEvent.ACTION_CANCEL:
                drop(x, y, false);
                break;
            default:
                break;
        }
        return true;
    }

    private void drop(int x, int y, boolean notify) {
        int from = mSrcPosition;
        int to = targetPosition(y);
        mFloatViewManager.onDestroyFloatView(mFloatView);
        mFloatView = null;
        mSrcPosition = INVALID_POSITION;
        invalidate();
        if (notify && mDropListener != null) {
            mDropListener.drop(from, to, new Point(x, y));
        }
    }

    /** The sortable row under y; above the first row gives 0, below the last gives the last. */
    private int targetPosition(int y) {
        int last = getSortableCount() - 1;
        int position = pointToPosition(getWidth() / 2, y);
        int target;
        if (position == INVALID_POSITION) {
            target = y < 0 || (getChildCount() > 0 && y < getChildAt(0).getTop()) ? 0 : last;
            for (int i = 1; target != 0 && i < getChildCount(); i++) {
                if (y < getChildAt(i).getTop()) {
                    target = getFirstVisiblePosition() + i - getHeaderViewsCount();
                    break;
                }
            }
        } else {
            target = position - getHeaderViewsCount();
        }
        return Math.max(0, Math.min(last, target));
    }

    private void autoScroll(int y) {
        int edge = getHeight() / 8;
        if (y < edge) {
            scrollListBy(-edge / 4);
        } else if (y > getHeight() - edge) {
            scrollListBy(edge / 4);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mFloatView != null) {
            canvas.save();
            canvas.translate(0, mFloatTop);
            mFloatView.draw(canvas);
            canvas.restore();
        }
    }
}
