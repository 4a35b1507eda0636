/*
 * Adds attachToListView to the Material floating action button: it installs a scroll listener on
 * an AbsListView that hides the button as the list scrolls down and shows it as it scrolls up. The
 * direction comes from comparing the first visible position and its top offset with those seen on
 * the previous call.
 */
package com.rentalor.view.fab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;

/**
 * The Material floating action button that can follow a list: it hides while the list scrolls
 * down and shows again when it scrolls up.
 */
public class FloatingActionButton extends com.google.android.material.floatingactionbutton.FloatingActionButton {

    public FloatingActionButton(Context context) {
        super(context);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void attachToListView(AbsListView listView) {
        // Replaces any scroll listener the list already had, as an AbsListView holds only one.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int mLastFirst;
            private int mLastTop;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Top of the first visible child in px; 0 when the list shows no children.
                int top = view.getChildCount() > 0 ? view.getChildAt(0).getTop() : 0;
                boolean down;
                // Same first item: a smaller top means the content moved up, i.e. scrolled down;
                // e.g. -10 to -40 is down. An unchanged pair returns early without calling show or
                // hide.
                if (firstVisibleItem == mLastFirst) {
                    if (top == mLastTop) {
                        return;
                    }
                    down = top < mLastTop;
                } else {
                    // A new first item decides alone: a higher index means down.
                    down = firstVisibleItem > mLastFirst;
                }
                mLastFirst = firstVisibleItem;
                mLastTop = top;
                if (down) {
                    hide();
                } else {
                    show();
                }
            }
        });
    }
}
