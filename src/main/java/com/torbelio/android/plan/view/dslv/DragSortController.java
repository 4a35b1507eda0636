/*
 * Decides from each touch whether a drag should begin on the list and, once one has, makes the
 * bitmap picture that the list draws under the finger. The list passes touches in through onTouch
 * from its interception hook. On a down, the row is recorded only if the touch lands inside that
 * row's handle. Depending on the init mode, the drag is then asked for at once or on the first
 * move. The recorded down position is the only state carried between events, and any action other
 * than down or move clears it.
 */
package com.torbelio.android.plan.view.dslv;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Starts drags on a {@link DragSortListView} from the row's handle view (setDragHandleId) and
 * makes the picture of the dragged row. In ON_DOWN mode the drag starts when the handle is
 * touched, in ON_DRAG mode when the finger first moves on it. Removing rows by dragging is not
 * offered: only sorting.
 */
public class DragSortController implements View.OnTouchListener, DragSortListView.FloatViewManager {

    /**
     * Values for setDragInitMode: ON_DOWN asks for the drag on the touch-down, ON_DRAG on the
     * first move after it.
     */
    public static final int ON_DOWN = 0;
    public static final int ON_DRAG = 1;

    public static final int CLICK_REMOVE = 0;
    public static final int FLING_REMOVE = 1;

    private final DragSortListView mListView;
    private int mDragHandleId;
    private boolean mRemoveEnabled;
    private boolean mSortEnabled = true;
    private int mDragInitMode = ON_DOWN;
    private int mRemoveMode = FLING_REMOVE;

    /**
     * Position of the row whose handle was touched at the last down, or INVALID_POSITION. In
     * ON_DRAG mode the first move uses it up, so one touch starts at most one drag.
     */
    private int mDownPosition = DragSortListView.INVALID_POSITION;

    public DragSortController(DragSortListView listView) {
        mListView = listView;
    }

    public void setDragHandleId(int id) {
        mDragHandleId = id;
    }

    public void setRemoveEnabled(boolean enabled) {
        mRemoveEnabled = enabled;
    }

    public boolean isRemoveEnabled() {
        return mRemoveEnabled;
    }

    public void setSortEnabled(boolean enabled) {
        mSortEnabled = enabled;
    }

    public void setDragInitMode(int mode) {
        mDragInitMode = mode;
    }

    public void setRemoveMode(int mode) {
        mRemoveMode = mode;
    }

    public int getRemoveMode() {
        return mRemoveMode;
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        // Returning false leaves the events to the list's normal handling, so no second drag can
        // start while one runs.
        if (!mSortEnabled || !mListView.isDragEnabled() || mListView.isDragging()) {
            return false;
        }
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownPosition = handlePosition(x, y);
                // The result of startDrag is returned, so the list intercepts the gesture only
                // when a drag really began.
                if (mDownPosition != DragSortListView.INVALID_POSITION && mDragInitMode == ON_DOWN) {
                    return mListView.startDrag(mDownPosition, y);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDownPosition != DragSortListView.INVALID_POSITION && mDragInitMode == ON_DRAG) {
                    int position = mDownPosition;
                    // Cleared before startDrag, so later moves of the same gesture don't try
                    // again, whether or not the drag starts.
                    mDownPosition = DragSortListView.INVALID_POSITION;
                    return mListView.startDrag(position, y);
                }
                break;
            default:
                // Up, cancel and other actions end the gesture, so a stale down position can't
                // start a drag on a later move.
                mDownPosition = DragSortListView.INVALID_POSITION;
                break;
        }
        return false;
    }

    /** The position of the row whose handle is under (x, y), or INVALID_POSITION. */
    private int handlePosition(int x, int y) {
        int position = mListView.pointToPosition(x, y);
        if (position == DragSortListView.INVALID_POSITION) {
            return position;
        }
        // The list holds views only for visible rows, so the child index is the adapter position
        // minus the first visible position.
        View row = mListView.getChildAt(position - mListView.getFirstVisiblePosition());
        if (row == null) {
            return DragSortListView.INVALID_POSITION;
        }
        // A handle id of 0 makes the whole row the handle.
        View handle = mDragHandleId == 0 ? row : row.findViewById(mDragHandleId);
        if (handle == null || handle.getVisibility() != View.VISIBLE) {
            return DragSortListView.INVALID_POSITION;
        }
        // The handle's bounds start at its own origin and are shifted by each ancestor's left and
        // top up to the list, giving list coordinates to test the touch against. For example, a 40
        // by 40 handle at (10, 5) in a row whose top is 300 covers x 10 to 50 and y 305 to 345.
        Rect rect = new Rect(0, 0, handle.getWidth(), handle.getHeight());
        View view = handle;
        while (view != null && view != mListView) {
            rect.offset(view.getLeft(), view.getTop());
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return rect.contains(x, y) ? position : DragSortListView.INVALID_POSITION;
    }

    @Override
    public View onCreateFloatView(int position) {
        View row = mListView.getChildAt(position - mListView.getFirstVisiblePosition());
        if (row == null) {
            return null;
        }
        // The snapshot is at least 1 by 1, since createBitmap rejects a zero width or height,
        // which a row not yet laid out can have.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, row.getWidth()), Math.max(1, row.getHeight()),
                Bitmap.Config.ARGB_8888);
        row.draw(new Canvas(bitmap));
        ImageView floatView = new ImageView(mListView.getContext());
        floatView.setImageBitmap(bitmap);
        // Alpha 204 of 255 draws the dragged copy at 80 percent opacity.
        floatView.setImageAlpha(204);
        return floatView;
    }

    @Override
    public void onDragFloatView(View floatView, Point location, Point touch) {
    }

    @Override
    public void onDestroyFloatView(View floatView) {
        // Clearing the image drops the view's reference to the snapshot bitmap once the drag ends.
        if (floatView instanceof ImageView) {
            ((ImageView) floatView).setImageDrawable(null);
        }
    }
}
