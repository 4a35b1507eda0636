/*
 * Shows up to three adapter items as a stack of cards starting at a current position, and advances
 * that position when the top card is swiped or thrown away. layoutCards rebuilds every card view
 * from the adapter whenever the adapter, its data or the position changes. Touches go through
 * onInterceptTouchEvent and onTouchEvent, which move and tilt the top card. On release, onDragEnd
 * either springs the card back or calls the fling listener and throwTop. throwTop advances the
 * position and rebuilds the stack first, then animates the old view off over it and reports the
 * exit and how many items remain.
 */
package com.torbelio.android.plan.view.swipecard;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.FrameLayout;

/**
 * A stack of cards from an Adapter, top card first. The top card can be dragged sideways; let go
 * far enough and the card leaves the stack: OnCardFlingListener.onCardExit(position) is called
 * first, and the listener may throw it itself with throwLeft/throwRight, otherwise it goes the
 * way it was dragged. A tap calls OnItemClickListener. The adapter's data is not changed;
 * getPosition tells which item is on top.
 */
public class SwipeCardView extends FrameLayout {

    /**
     * Number of cards built at once. The offset in dp is turned into pixels with the display
     * density, giving the shift per level of depth.
     */
    private static final int MAX_VISIBLE = 3;
    private static final float CARD_OFFSET_DP = 6f;

    private Adapter mAdapter;
    private int mPosition = 0;
    private OnCardFlingListener mFlingListener;
    private OnItemClickListener mOnItemClickListener;
    private View mTopView;

    /**
     * Down coordinates shared by interception and onTouchEvent; dx of every later event is
     * measured from them.
     */
    private float mDownX;
    private float mDownY;
    private boolean mDragging;
    /**
     * Horizontal movement must exceed this many pixels before a gesture counts as a drag rather
     * than a tap.
     */
    private final int mTouchSlop;

    /**
     * Any change or invalidation of the adapter's data rebuilds the cards at the unchanged
     * position.
     */
    private final DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            layoutCards();
        }

        @Override
        public void onInvalidated() {
            layoutCards();
        }
    };

    public SwipeCardView(Context context) {
        this(context, null);
    }

    public SwipeCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataSetObserver);
        }
        mAdapter = adapter;
        // A new adapter always starts from its first item. The old one is unregistered first, so
        // its changes no longer rebuild this stack.
        mPosition = 0;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataSetObserver);
        }
        layoutCards();
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    public void setFlingListener(OnCardFlingListener listener) {
        mFlingListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Adapter position of the card on top.
     */
    public int getPosition() {
        return mPosition;
    }

    /**
     * The view of the card on top, or null when the stack is empty.
     */
    public View getSelectedView() {
        return mTopView;
    }

    public void throwLeft() {
        throwTop(-1);
    }

    public void throwRight() {
        throwTop(1);
    }

    private int getCount() {
        return mAdapter == null ? 0 : mAdapter.getCount();
    }

    /**
     * Rebuilds the visible cards: the top card last (drawn above), each card below shifted down a
     * little.
     */
    private void layoutCards() {
        removeAllViews();
        mTopView = null;
        int count = getCount();
        // Index of the deepest card shown. For example, position 4 with 5 items gives min(5, 7) -
        // 1 = 4, so one card. With no items or a position past the end the loop doesn't run and
        // mTopView stays null.
        int last = Math.min(count, mPosition + MAX_VISIBLE) - 1;
        float offset = CARD_OFFSET_DP * getResources().getDisplayMetrics().density;
        // Cards are added from the deepest up, so the top card is added last and draws above the
        // rest. Each level down adds one offset and 4 percent less width, so depth 2 sits 12 dp
        // lower at 92 percent width.
        for (int i = last; i >= mPosition; i--) {
            // convertView is null, so the adapter builds a fresh view on every rebuild.
            View card = mAdapter.getView(i, null, this);
            int depth = i - mPosition;
            card.setTranslationY(offset * depth);
            card.setScaleX(1f - 0.04f * depth);
            addView(card, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (i == mPosition) {
                mTopView = card;
            }
        }
    }

    /**
     * Moves the top card out to the given side (-1 left, 1 right) and shows the next one.
     */
    private void throwTop(int direction) {
        // An empty stack, or a position already past the end, throws nothing and reports nothing.
        if (mTopView == null || mPosition >= getCount()) {
            return;
        }
        final View exiting = mTopView;
        // The item is read before the position advances, because the listener gets the data of the
        // card that leaves.
        final Object data = mAdapter.getItem(mPosition);
        mPosition++;
        layoutCards();
        // The leaving card slides out above the new stack.
        addView(exiting);
        // One and a half times the wider of the view and the card carries the card fully out of
        // sight; the direction's sign picks the side.
        float distance = Math.max(getWidth(), exiting.getWidth()) * 1.5f * direction;
        exiting.animate().translationX(distance).setDuration(200).withEndAction(new Runnable() {
            @Override
            public void run() {
                removeView(exiting);
            }
        }).start();
        if (mFlingListener != null) {
            if (direction < 0) {
                mFlingListener.onCardExitLeft(data);
            } else {
                mFlingListener.onCardExitRight(data);
            }
            // Items from the new position on. For example, 5 items with the position now 4 gives
            // 1; it is 0 once the last card has left.
            int left = getCount() - mPosition;
            if (left <= 1) {
                mFlingListener.onAdapterAboutToEmpty(left);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mTopView == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                // The gesture is taken from the children only when horizontal movement passes the
                // slop and beats vertical movement, so taps and vertical scrolls still reach the
                // card. The parent is asked not to intercept, so a scrolling container can't take
                // the drag away.
                if (Math.abs(ev.getX() - mDownX) > mTouchSlop && Math.abs(ev.getX() - mDownX) > Math.abs(ev.getY() - mDownY)) {
                    mDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mTopView == null) {
            return false;
        }
        // Computed before the switch; on ACTION_DOWN it is stale and unused.
        float dx = event.getX() - mDownX;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                // When no child took the down, this method gets the whole gesture and applies the
                // slop itself.
                if (!mDragging && Math.abs(dx) > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging) {
                    mTopView.setTranslationX(dx);
                    // Dragging a full view width tilts the card by 15 degrees. Math.max(1, ...)
                    // keeps a zero width from dividing by zero.
                    mTopView.setRotation(dx / Math.max(1, getWidth()) * 15f);
                    if (mFlingListener != null) {
                        // Progress is dx over half the width, clamped to -1 through 1. On a
                        // 1000-pixel view, a 250-pixel drag right gives 0.5, and anything past 500
                        // gives 1.
                        mFlingListener.onScroll(Math.max(-1f, Math.min(1f, dx / Math.max(1, getWidth() / 2))));
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    onDragEnd(dx);
                } else if (mOnItemClickListener != null && mPosition < getCount()) {
                    mOnItemClickListener.onItemClicked(mPosition, mAdapter.getItem(mPosition));
                }
                mDragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                resetTop();
                mDragging = false;
                return true;
            default:
                return true;
        }
    }

    /**
     * Past a third of the width the card leaves; otherwise it springs back.
     */
    private void onDragEnd(float dx) {
        // On a 1080-pixel-wide view the card must travel at least 360 pixels either way to leave.
        if (Math.abs(dx) < getWidth() / 3f) {
            resetTop();
            return;
        }
        int exitPosition = mPosition;
        if (mFlingListener != null) {
            // Called before anything moves, so the listener can throw the card itself with
            // throwLeft or throwRight.
            mFlingListener.onCardExit(exitPosition);
        }
        // The listener may already have thrown or cleared the card.
        if (mPosition == exitPosition && mTopView != null && mTopView.getParent() == this) {
            // If the position is unchanged and the top view is still a child, the card is thrown
            // here, on the side of the drag's sign. A listener's own throw therefore isn't
            // followed by a second advance.
            throwTop(dx < 0 ? -1 : 1);
        }
    }

    private void resetTop() {
        if (mTopView != null) {
            // The card returns to center, and onScroll(0) tells the listener so.
            mTopView.animate().translationX(0).rotation(0).setDuration(150).start();
        }
        if (mFlingListener != null) {
            mFlingListener.onScroll(0);
        }
    }

    public interface OnItemClickListener {
        void onItemClicked(int itemPosition, Object dataObject);
    }

    public interface OnCardFlingListener {
        void onCardExitLeft(Object dataObject);

        void onCardExitRight(Object dataObject);

        void onCardExitTop(Object dataObject);

        void onCardExitBottom(Object dataObject);

        void onCardExit(int position);

        void onAdapterAboutToEmpty(int itemsInAdapter);

        void onScroll(float scrollProgressPercent);
    }
}
