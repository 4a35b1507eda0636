/*
 * Drags list rows by a handle and lets the screen act on the drop. On ACTION_DOWN over a row's
 * handle, onInterceptTouchEvent starts a drag: tryStartDrag draws the row into a bitmap in a
 * floating panel window, records where the finger grips it, and tells the listener and the
 * provider. From then on, onTouchEvent sends moves to onDragMove, which moves the picture,
 * reorders and auto-scrolls while the finger is over the list, and reports the window coordinate.
 * It sends UP or CANCEL to onDragEnd, which removes the picture, clears the dragging row and
 * reports the release. mDragPosition is the data position of the dragged row, with headers
 * excluded, and it is INVALID_POSITION when no drag is under way.
 */
package com.torbelio.android.plan.view.draggablelist;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A list whose rows can be dragged by their handle view (see {@link DraggableGenericAdapter}).
 * A picture of the row follows the finger. Over the list the rows are reordered through the
 * adapter's {@link MoveableDataProvider}; anywhere the move and release are reported to the
 * listeners with the finger's window coordinates, so the screen can drop the row elsewhere
 * (another list, a trash bar).
 */
public class DraggableListView extends ListView {

    /** A point in window coordinates. */
    public static class Coordinate {
        public int x;
        public int y;

        public Coordinate(int x, int y) {
            this.x = x;
            this.y = y;
        }
    }

    public interface OnDragViewMoveListener {
        /**
         * Called once per drag, with the data position of the picked row.
         */
        void onDragViewMoveStartPosition(int position);

        /**
         * This call and onDragViewMove4Trashcan are both made on every move with the same
         * coordinate; each receiver decides whether the point concerns it.
         */
        void onDragViewMove4Left(Coordinate coordinate);

        void onDragViewMove4Trashcan(Coordinate coordinate);
    }

    public interface OnDragViewFreeListener {
        /**
         * This call and onDragViewFree4Trashcan are both made once per release, including a
         * cancelled gesture.
         */
        void onDragViewFree4Left(Coordinate coordinate);

        void onDragViewFree4Trashcan(Coordinate coordinate);
    }

    /**
     * Only checked when a drag starts, so turning it off does not stop a drag already under way.
     */
    private boolean mDragStatus = true;
    /** Left edge of this list in its window, used to tell whether the finger is over the list. */
    private int mMarginLeft;
    private OnDragViewMoveListener mOnDragViewMoveListener;
    private OnDragViewFreeListener mOnDragViewFreeListener;

    /**
     * Follows the row as it is reordered, so it always names the dragged row's current data
     * position.
     */
    private int mDragPosition = INVALID_POSITION;
    /**
     * Null when no drag is under way or when the panel window could not be added.
     */
    private ImageView mFloatView;
    /**
     * Made on the first drag and reused later; null until then, which placeFloatView checks.
     */
    private WindowManager.LayoutParams mFloatParams;
    /**
     * The finger's offset inside the row at pick-up, so the picture keeps the same grip as it
     * follows the finger.
     */
    private int mTouchOffsetX;
    private int mTouchOffsetY;
    /**
     * Screen position minus window position, subtracted from raw screen coordinates to get window
     * coordinates; for example, a window starting at screen y 72 turns raw y 500 into 428.
     */
    private final int[] mWindowOffset = new int[2];

    public DraggableListView(Context context) {
        super(context);
    }

    public DraggableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DraggableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Whether rows can be dragged. */
    public void setDragStatus(boolean dragStatus) {
        mDragStatus = dragStatus;
    }

    public void setMarginLeft(int marginLeft) {
        mMarginLeft = marginLeft;
    }

    public void setOnDragViewMoveListener(OnDragViewMoveListener listener) {
        mOnDragViewMoveListener = listener;
    }

    public void setOnDragViewFreeListener(OnDragViewFreeListener listener) {
        mOnDragViewFreeListener = listener;
    }

    private DraggableGenericAdapter getDraggableAdapter() {
        ListAdapter adapter = getAdapter();
        // ListView wraps its adapter when headers or footers are added, so the wrapper is opened
        // first; any other adapter type disables dragging.
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter instanceof DraggableGenericAdapter ? (DraggableGenericAdapter) adapter : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting the down event sends this gesture to onTouchEvent, where a set
        // mDragPosition claims every following event.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && mDragStatus && tryStartDrag(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mDragPosition == INVALID_POSITION) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                onDragMove(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                onDragEnd(ev);
                break;
            default:
                break;
        }
        // All events of a drag are consumed, so the list neither scrolls nor clicks under the
        // finger.
        return true;
    }

    private boolean tryStartDrag(MotionEvent ev) {
        DraggableGenericAdapter adapter = getDraggableAdapter();
        if (adapter == null) {
            return false;
        }
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        // pointToPosition counts header rows, so subtracting the header count gives the data
        // position; header and footer rows are rejected. For example, with one header a touch on
        // list position 3 gives data position 2.
        int position = pointToPosition(x, y);
        int dataPosition = position - getHeaderViewsCount();
        if (position == INVALID_POSITION || dataPosition < 0 || dataPosition >= adapter.getCount()) {
            return false;
        }
        // getChildAt takes an index among the visible children, which is why the first visible
        // position is subtracted.
        View row = getChildAt(position - getFirstVisiblePosition());
        if (row == null) {
            return false;
        }
        View handle = row.findViewById(adapter.getHandleId());
        // An INVISIBLE handle keeps its place and still takes the drag; a GONE one has none.
        if (handle == null || handle.getVisibility() == GONE || !isInside(handle, row, x, y)) {
            return false;
        }

        // A picture of the row follows the finger in its own window.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, row.getWidth()), Math.max(1, row.getHeight()),
                Bitmap.Config.ARGB_8888);
        // The picture is taken before the adapter gives the row its dragging look.
        row.draw(new Canvas(bitmap));
        // Both x, y and the row's left and top are in this list's coordinates, so the difference
        // is the grip inside the row.
        mTouchOffsetX = x - row.getLeft();
        mTouchOffsetY = y - row.getTop();
        int[] onScreen = new int[2];
        int[] inWindow = new int[2];
        getLocationOnScreen(onScreen);
        getLocationInWindow(inWindow);
        // Stays constant for the whole drag and is used by placeFloatView and toWindow.
        mWindowOffset[0] = onScreen[0] - inWindow[0];
        mWindowOffset[1] = onScreen[1] - inWindow[1];

        mFloatView = new ImageView(getContext());
        mFloatView.setImageBitmap(bitmap);
        mFloatView.setAlpha(0.8f);
        mFloatParams = new WindowManager.LayoutParams();
        mFloatParams.gravity = Gravity.TOP | Gravity.LEFT;
        mFloatParams.width = bitmap.getWidth();
        mFloatParams.height = bitmap.getHeight();
        // A panel on this list's window token floats over the same activity. NOT_TOUCHABLE lets
        // the touches keep reaching this list, and NO_LIMITS lets the picture move past the
        // window's edges.
        mFloatParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        mFloatParams.token = getWindowToken();
        mFloatParams.format = PixelFormat.TRANSLUCENT;
        mFloatParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        // Positioned before it is added, so the first frame already appears under the finger.
        placeFloatView(ev);
        try {
            getWindowManager().addView(mFloatView, mFloatParams);
        } catch (RuntimeException e) {
            // No window to float in (e.g. not attached): the drag goes on without the picture.
            mFloatView = null;
        }

        // The data position, not the list position, so it matches the provider's indices.
        mDragPosition = dataPosition;
        if (getParent() != null) {
            // Keeps enclosing views from taking the rest of the gesture for their own scrolling.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // The screen hears of the start first (it tells the provider which day is current), then
        // the dragged row becomes the provider's current move target.
        if (mOnDragViewMoveListener != null) {
            mOnDragViewMoveListener.onDragViewMoveStartPosition(dataPosition);
        }
        adapter.getProvider().move(dataPosition, dataPosition);
        // Triggers a redraw in which the row's place shows the dragging look.
        adapter.setDraggingPosition(dataPosition);
        return true;
    }

    /**
     * Adds up the getLeft and getTop of the handle and each parent up to the row, then the row's
     * own offset, to bring the handle's rectangle into list coordinates before testing x, y. For
     * example, a handle at (200, 10) in a row whose top is 120 is tested at (200, 130).
     */
    private static boolean isInside(View handle, View row, int x, int y) {
        Rect rect = new Rect();
        handle.getDrawingRect(rect);
        View v = handle;
        int left = 0;
        int top = 0;
        while (v != null && v != row) {
            left += v.getLeft();
            top += v.getTop();
            v = (View) v.getParent();
        }
        rect.offset(left + row.getLeft(), top + row.getTop());
        return rect.contains(x, y);
    }

    private void onDragMove(MotionEvent ev) {
        placeFloatView(ev);
        // Skipped when the picture could not be added; reordering and the listener calls still go
        // on.
        if (mFloatView != null) {
            try {
                getWindowManager().updateViewLayout(mFloatView, mFloatParams);
            } catch (RuntimeException ignored) {
            }
        }

        Coordinate coordinate = toWindow(ev);
        // mMarginLeft is in window coordinates like coordinate.x, so reordering and scrolling
        // happen only while the finger is over the list; the listeners hear of every move.
        if (coordinate.x >= mMarginLeft) {
            reorderTo((int) ev.getY());
            autoScroll((int) ev.getY());
        }
        if (mOnDragViewMoveListener != null) {
            mOnDragViewMoveListener.onDragViewMove4Left(coordinate);
            mOnDragViewMoveListener.onDragViewMove4Trashcan(coordinate);
        }
    }

    /** Moves the dragged row one step at a time towards the row under y. */
    private void reorderTo(int y) {
        DraggableGenericAdapter adapter = getDraggableAdapter();
        if (adapter == null) {
            return;
        }
        // The probe uses the list's horizontal centre, so only the finger's height picks the
        // target row.
        int position = pointToPosition(getWidth() / 2, y);
        int target = position - getHeaderViewsCount();
        if (position == INVALID_POSITION || target < 0 || target >= adapter.getCount() || target == mDragPosition) {
            return;
        }
        MoveableDataProvider<?> provider = adapter.getProvider();
        // Each move call shifts the row by one place. For example, dragging row 2 over row 5 calls
        // move(2, 3), move(3, 4) and move(4, 5) and leaves mDragPosition at 5.
        int step = target > mDragPosition ? 1 : -1;
        while (mDragPosition != target) {
            provider.move(mDragPosition, mDragPosition + step);
            mDragPosition += step;
        }
        adapter.setDraggingPosition(mDragPosition);
    }

    private void autoScroll(int y) {
        // The band is an eighth of the list's height, and each move event inside it scrolls a
        // quarter of that. For example, with a height of 800 a finger in the top 100 pixels
        // scrolls up 25 pixels.
        int edge = getHeight() / 8;
        if (y < edge) {
            scrollListBy(-edge / 4);
        } else if (y > getHeight() - edge) {
            scrollListBy(edge / 4);
        }
    }

    private void onDragEnd(MotionEvent ev) {
        if (mFloatView != null) {
            try {
                getWindowManager().removeView(mFloatView);
            } catch (RuntimeException ignored) {
            }
            mFloatView = null;
        }
        // Cleared before the listeners run, so a listener sees the drag as over and the rows with
        // their normal look.
        mDragPosition = INVALID_POSITION;
        DraggableGenericAdapter adapter = getDraggableAdapter();
        if (adapter != null) {
            adapter.setDraggingPosition(INVALID_POSITION);
        }
        Coordinate coordinate = toWindow(ev);
        if (mOnDragViewFreeListener != null) {
            mOnDragViewFreeListener.onDragViewFree4Left(coordinate);
            mOnDragViewFreeListener.onDragViewFree4Trashcan(coordinate);
        }
    }

    private void placeFloatView(MotionEvent ev) {
        if (mFloatParams == null) {
            return;
        }
        // Raw coordinates minus the window offset are window coordinates; subtracting the grip
        // places the picture's top-left corner, which TOP | LEFT gravity makes x and y refer to.
        mFloatParams.x = (int) ev.getRawX() - mWindowOffset[0] - mTouchOffsetX;
        mFloatParams.y = (int) ev.getRawY() - mWindowOffset[1] - mTouchOffsetY;
    }

    private Coordinate toWindow(MotionEvent ev) {
        return new Coordinate((int) ev.getRawX() - mWindowOffset[0], (int) ev.getRawY() - mWindowOffset[1]);
    }

    private WindowManager getWindowManager() {
        // The window manager is fetched from the context, the same one the float view is added to,
        // updated in and removed from.
        return (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
    }
}
